/*
 * Shows a single-line text input dialog built with MaterialDialog, taking its title, subtitle and
 * input hint from the fragment arguments written by newInstace. On attach it looks up an
 * InputDialogCallback from the context. On create it injects the localization and analytics
 * managers through a component that depends on CollaborationComponent. When the positive button is
 * pressed, the typed text goes to that callback if one is set, and the dialog is dismissed.
 * onDestroy clears the callback reference.
 */
package net.brasaro.go.collaboration.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import dagger.Component;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;

/*
 * Presents the user with a dialog for entering a single string,
 * which is passed to the attached InputDialogCallback.
 */

public class StringInputDialog extends GoDialogFragmentBase {
    /**
     * A fragment-scoped component whose only dependency is CollaborationComponent;
     * createViewScopedComponent builds one for each dialog.
     */
    @FragmentScope
    @Component(
            dependencies = {
                    CollaborationComponent.class
            }
    )
    public interface StringInputDialogComponent extends FragmentComponent<StringInputDialog> {
    }

    // tag
    public static final String TAG = StringInputDialog.class.getSimpleName();
    /**
     * Argument keys shared by newInstace, which writes them, and setDialogDetails, which reads
     * them back.
     */
    static final String KEY_TITLE = "key_input_title";
    static final String KEY_HINT = "key_input_hint";
    static final String KEY_SUBTITLE = "key_input_subtitle";

    /**
     * Set in onAttach and cleared in onDestroy; the positive-button handler checks it for null
     * before using it.
     */
    InputDialogCallback mCallback;

    // construct with params
    public static StringInputDialog newInstace(String title, String subtitle, String inputHint) {
        // The values are stored in the arguments bundle rather than in fields, so the platform
        // restores them when the fragment is recreated.
        StringInputDialog dialog = new StringInputDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_SUBTITLE, subtitle);
        args.putString(KEY_HINT, inputHint);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = getFragmentListener(context, InputDialogCallback.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the base onCreate, the view-scoped component injects mLocalizationManager, which
        // setDialogDetails later needs for the button labels.
        super.onCreate(savedInstanceState);

        ((StringInputDialogComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected StringInputDialogComponent createViewScopedComponent(CoreComponent appComponent) {
        // appComponent has to be a CollaborationComponent at runtime, or this cast throws
        // ClassCastException.
        return DaggerStringInputDialog_StringInputDialogComponent
                .builder()
                .collaborationComponent((CollaborationComponent) appComponent)
                .build();
    }

    @Override
    protected View getInflatedView() {
        return null;
    }

    @Override
    public void onLayoutInflated(View view) {

    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        builder.title(getArguments().getString(KEY_TITLE));
        builder.content(getArguments().getString(KEY_SUBTITLE));
        // The input starts empty, and the true argument lets the user confirm an empty entry.
        builder.input(getArguments().getString(KEY_HINT), "", true, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
            }
        });

        // The button labels are looked up through the injected localization manager, so injection
        // in onCreate must already have run.
        builder.positiveText(mLocalizationManager.getLocalizedString(R.string.common_okcaps));
        builder.negativeText(mLocalizationManager.getLocalizedString(R.string.common_cancelcaps));

        // click listeners
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The text is read from the input field at click time; for example, typing abc and
                // pressing OK passes "abc" to the callback. The dialog is dismissed whether or not
                // a callback is set.
                if (mCallback != null) {
                    mCallback.onStringInputSelected(dialog.getInputEditText().getText().toString());
                }
                dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is dropped after the base teardown, so the dialog no longer holds the host
        // listener once it is destroyed.
        mCallback = null;
    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return null;
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Implemented by the host that getFragmentListener returns in onAttach; it receives the
     * entered text.
     */
    public interface InputDialogCallback {
        void onStringInputSelected(String url);
    }
}
