/*
 * Two-button confirmation dialog whose arguments carry the title, message and button labels. show
 * builds the argument Bundle and displays the dialog under the CONFIRM_DIALOG tag. onAttach
 * requires the host activity to implement AlertClickEvent, each button reports back through that
 * callback with a boolean, and onDetach drops the reference.
 */
package net.brasaro.facilitatedbooking.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * An alert dialog that has two buttons; that calls back the parent ACTIVITY through AlertClickEvent interface
 */
public class FacilitatedBookingConfirmAlertDialogFragment extends DialogFragment {
    /**
     * Host activities implement this to learn which button was pressed.
     */
    public interface AlertClickEvent {
        void onAlertClickEvent(boolean positive);
    }

    public final static String KEY_TITLE = "title";
    public final static String KEY_MESSAGE= "message";
    public final static String KEY_POSITIVE= "positive_text";
    public final static String KEY_NEGATIVE = "negative_text";

    AlertClickEvent callback;

    public final static String CONFIRM_DIALOG = "CONFIRM_DIALOG";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails as soon as the dialog attaches to a host that lacks AlertClickEvent,
            // and the rethrow names the activity in its message.
            callback = (AlertClickEvent) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement interface AlertClickEvent");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment keeps no reference to an activity it has left.
        callback = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing or null arguments become empty strings, so the builder never gets null text.
        final String title = getArguments().getString(KEY_TITLE, "");
        final String message = getArguments().getString(KEY_MESSAGE, "");
        final String positive = getArguments().getString(KEY_POSITIVE, "");
        final String negative = getArguments().getString(KEY_NEGATIVE, "");

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onAlertClickEvent(false);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onAlertClickEvent(true);
                    }
                })
                .create();
    }

    public static FacilitatedBookingConfirmAlertDialogFragment show(AppCompatActivity activity, String title, String message, String positive, String negative) {
        FacilitatedBookingConfirmAlertDialogFragment f = new FacilitatedBookingConfirmAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positive);
        args.putString(KEY_NEGATIVE, negative);
        f.setArguments(args);
        // show commits a fragment transaction, which throws IllegalStateException once the
        // activity has saved its state; the error is printed, the dialog is not shown, and the
        // fragment is still returned.
        try {
            f.show(activity.getSupportFragmentManager(), CONFIRM_DIALOG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return f;
    }
}
