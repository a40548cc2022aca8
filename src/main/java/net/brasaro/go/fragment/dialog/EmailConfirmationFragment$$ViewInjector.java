/*
 * Binds the email confirmation fragment's four view fields to views looked up by id in a source,
 * and clears them again. In inject, findRequiredView throws when an id is absent, and its message
 * names the field. In reset, every field is set to null so the fragment holds no views once its
 * layout is gone.
 */
package net.brasaro.go.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class EmailConfirmationFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, EmailConfirmationFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.email_validation_input, "field 'mEmailTextEntry'");
        target.mEmailTextEntry = (EditText) view;
        view = finder.findRequiredView(source, R.id.email_validation_input_ok_button, "field 'mSubmitButton'");
        target.mSubmitButton = (Button) view;
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = view;
        view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) view;
    }

    /**
     * After this runs, inject must be called again before any of the four fields is used.
     */
    public static void reset(EmailConfirmationFragment target) {
        target.mEmailTextEntry = null;
        target.mSubmitButton = null;
        target.mContent = null;
        target.mProgressBar = null;
    }
}
