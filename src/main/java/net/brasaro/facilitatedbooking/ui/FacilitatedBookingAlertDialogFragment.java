/*
 * Shows a one-button alert whose title, message, button text and int id travel in the fragment's
 * arguments bundle. The static show method fills that bundle, and onCreateDialog and the close
 * path read it back. The host activity becomes the listener in onAttach and is cleared in
 * onDetach, so a close only reaches an activity that is still attached. The button path and the
 * cancel path both end in notifyDismissed, which passes the stored id to that listener.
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
 * An alert dialog that has one button; closing it, by the button or by going back, calls back the
 * parent ACTIVITY, when it implements DismissListener, with the id the alert was shown with.
 */
public class FacilitatedBookingAlertDialogFragment extends DialogFragment {
    /**
     * Hosts that act on the closing implement this (the summary and processing screens); for any
     * other host (a form screen showing a plain error) the alert just closes.
     */
    public interface DismissListener {
        void onDismissAlert(int id);
    }

    public final static String KEY_TITLE = "title";
    public final static String KEY_MESSAGE = "message";
    public final static String KEY_BUTTON = "button_text";
    public final static String KEY_ID = "id";

    /**
     * Null when the host does not implement DismissListener or after onDetach; notifyDismissed
     * checks for null before calling.
     */
    DismissListener callback;

    /**
     * Tag under which show adds the fragment to the support fragment manager.
     */
    public final static String ALERT_DIALOG = "ALERT_DIALOG";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The instanceof test avoids a ClassCastException for hosts without the interface; such
        // hosts get no callback.
        callback = activity instanceof DismissListener ? (DismissListener) activity : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        callback = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments show as empty strings.
        final String title = getArguments().getString(KEY_TITLE, "");
        final String message = getArguments().getString(KEY_MESSAGE, "");
        final String button = getArguments().getString(KEY_BUTTON, "");

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyDismissed();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or a touch outside the dialog comes through here; the positive button dismisses
        // without calling onCancel, so one close gives one callback.
        notifyDismissed();
    }

    private void notifyDismissed() {
        if (callback != null) {
            callback.onDismissAlert(getArguments().getInt(KEY_ID));
        }
    }

    /**
     * Callers get the instance even when showing fails.
     */
    public static FacilitatedBookingAlertDialogFragment show(AppCompatActivity activity, String title, String message, String button, int id) {
        FacilitatedBookingAlertDialogFragment f = new FacilitatedBookingAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_BUTTON, button);
        args.putInt(KEY_ID, id);
        // Kept in the arguments rather than in fields, so the values are still there when the
        // system recreates the fragment.
        f.setArguments(args);
        // show throws IllegalStateException after the activity has saved its state. The exception
        // is only printed, and the dialog is then not shown.
        try {
            f.show(activity.getSupportFragmentManager(), ALERT_DIALOG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return f;
    }
}
