/*
 * Shows a yes/no MaterialDialog and reports the user's choice to a listener, together with the
 * target request code. The factories put the optional title, description, button texts and
 * analytics name into the arguments. onAttach then picks the listener, and onCreateDialog builds
 * the dialog and wraps its buttons in GoButtonDialogCallback for analytics. The dialog does not
 * close itself on a button tap, so the handlers dismiss it themselves. onStart makes the dialog
 * cancelable by back or an outside touch, and it installs the listeners that report dismissal and
 * back presses.
 */
package net.brasaro.go.core.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;

import net.brasaro.go.core.analytics.core.parentpicker.FragmentParentPicker;

public class QuestionDialog extends DialogFragment {

    public static final String TAG = "QuestionDialog";
    public static final String KEY_TITLE = "Title";
    public static final String KEY_DESCRIPTION = "Description";
    public static final String KEY_POSITIVE_TEXT = "PositiveText";
    public static final String KEY_NEGATIVE_TEXT = "NegativeText";
    private static final String KEY_ANALYTICS_NAME = "AnalyticsName";

    /**
     * Package-private and set only in onAttach; it stays null when no candidate implements the
     * interface, so every report checks it first.
     */
    QuestionDialogListener mListener = null;

    /**
     * Has no negative key, so onCreateDialog shows only the positive button.
     */
    public static QuestionDialog newInstanceTitleDescriptionAndPositiveText(String title, String description, String positiveText, String name) {
        QuestionDialog fragment = new QuestionDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_DESCRIPTION, description);
        arguments.putString(KEY_POSITIVE_TEXT, positiveText);
        arguments.putString(KEY_ANALYTICS_NAME, name);
        fragment.setArguments(arguments);

        return fragment;
    }

    public static QuestionDialog newInstance(String title, String description, String positiveText, String negativeText, String name) {
        QuestionDialog fragment = new QuestionDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_DESCRIPTION, description);
        arguments.putString(KEY_POSITIVE_TEXT, positiveText);
        arguments.putString(KEY_NEGATIVE_TEXT, negativeText);
        arguments.putString(KEY_ANALYTICS_NAME, name);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Leaves out the title key, so the dialog has no title.
     */
    public static QuestionDialog newInstance(String description, String positiveText, String negativeText, String name) {
        QuestionDialog fragment = new QuestionDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_DESCRIPTION, description);
        arguments.putString(KEY_POSITIVE_TEXT, positiveText);
        arguments.putString(KEY_NEGATIVE_TEXT, negativeText);
        arguments.putString(KEY_ANALYTICS_NAME, name);
        fragment.setArguments(arguments);

        return fragment;
    }

    public QuestionDialog() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Candidates are tried in order: target fragment, then parent fragment, then activity. The
        // first one that implements the listener wins.
        if (getTargetFragment() != null && QuestionDialogListener.class.isInstance(getTargetFragment())) {
            mListener = QuestionDialogListener.class.cast(getTargetFragment());
        } else if (getParentFragment() != null && QuestionDialogListener.class.isInstance(getParentFragment())) {
            mListener = QuestionDialogListener.class.cast(getParentFragment());
        } else if (QuestionDialogListener.class.isInstance(activity)) {
            mListener = QuestionDialogListener.class.cast(activity);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

        String title;
        // Checks containsKey before reading because one factory stores no title; a title stored as
        // null is skipped as well.
        if (args.containsKey(KEY_TITLE)) {
            title = args.getString(KEY_TITLE);
            if (title != null) {
                builder.title(title);
            }
        }

        String description = args.getString(KEY_DESCRIPTION);
        if (description != null) {
            builder.content(description);
        }

        String positiveText = args.getString(KEY_POSITIVE_TEXT);
        if (positiveText != null) {
            builder.positiveText(positiveText);
        }

        String negativeText;
        // Only newInstance variants store this key, so with the title-description-positive factory
        // there is no negative button.
        if (args.containsKey(KEY_NEGATIVE_TEXT)) {
            negativeText = args.getString(KEY_NEGATIVE_TEXT);
            if (negativeText != null) {
                builder.negativeText(negativeText);
            }
        }

        // Button taps do not close the dialog on their own; each handler below calls dismiss(), so
        // leaving out that call would keep the dialog open.
        builder.autoDismiss(false);

        MaterialDialog.ButtonCallback buttonCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                // The negative handler reports before dismissing, while the positive handler
                // dismisses first. In both cases the dismiss also reaches the listener set in
                // onStart, so a button tap is followed by onQuestionDialogDismissed.
                super.onNegative(dialog);
                if (mListener != null) {
                    // getTargetRequestCode() is 0 when no target fragment was set.
                    mListener.onQuestionDialogNegativeClick(getTargetRequestCode());
                }
                dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dismiss();
                if (mListener != null) {
                    mListener.onQuestionDialogPositiveClick(getTargetRequestCode());
                }
            }
        };

        FragmentParentPicker parentPicker = new FragmentParentPicker(this, null);

        builder.callback(new GoButtonDialogCallback(buttonCallback, parentPicker, args.getString(KEY_ANALYTICS_NAME), null, getActivity()));
        return builder.build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both an outside touch and back cancel the dialog; a cancel also dismisses it, so the
        // dismiss listener below reports it.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        // Every dismissal goes through here, whether it comes from a button, back or an outside
        // touch, and each one reports the same request code.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialogInterface) {
                if (mListener != null) {
                    mListener.onQuestionDialogDismissed(getTargetRequestCode());
                }
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                // Returns false so the key is never consumed, which means the default handling
                // still cancels the dialog after the listener is told about the back press.
                if (keyCode == KeyEvent.KEYCODE_BACK && mListener != null) {
                    mListener.onQuestionDialogBackPressed();
                }
                return false;
            }
        }
        );
    }

    public interface QuestionDialogListener {
        void onQuestionDialogDismissed(int requestCode);

        void onQuestionDialogPositiveClick(int requestCode);

        void onQuestionDialogNegativeClick(int requestCode);

        void onQuestionDialogBackPressed();
    }
}
