/*
 * Shows a one-button alert whose message and button label are passed in through newInstance and
 * kept across recreation, first in the fragment arguments and then in the saved state.
 */
package net.brasaro.go.contest.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class AppNotFoundDialog extends DialogFragment {
    /**
     * Both keys are used for the arguments bundle and the saved-state bundle alike.
     */
    static final String KEY_MESSAGE = "key_title";
    static final String KEY_POSITIVE = "key_positive";

    String mMessage;
    String mPositiveButton;

    public static AppNotFoundDialog newInstance(String message, String positiveButton) {
        AppNotFoundDialog dialog = new AppNotFoundDialog();

        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positiveButton);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state takes precedence over arguments when it is present. The else branch relies
        // on arguments set by newInstance.
        if (savedInstanceState != null) {
            mMessage = savedInstanceState.getString(KEY_MESSAGE);
            mPositiveButton = savedInstanceState.getString(KEY_POSITIVE);
        } else {
            mMessage = getArguments().getString(KEY_MESSAGE);
            mPositiveButton = getArguments().getString(KEY_POSITIVE);
        }

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());

        b.setMessage(mMessage);
        // With a null listener, the button only dismisses the dialog.
        b.setPositiveButton(mPositiveButton, null);
        return b.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_MESSAGE, mMessage);
        outState.putString(KEY_POSITIVE, mPositiveButton);
    }
}
