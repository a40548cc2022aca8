package net.brasaro.facilitatedbooking.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Indeterminate progress dialog that callers show and later hide through the returned fragment.
 */
public final class FacilitatedBookingProgressDialogFragment extends DialogFragment {

    public static final String PROGRESS_DIALOG = "PROGRESS_DIALOG";
    public static final String CONTENT_MESSAGE_KEY = "CONTENT_MESSAGE";

    /**
     * Shows a progress dialog on top of the given AppCompatActivity. Returns the fragment
     * which can be used to hide the dialog at a later stage.
     *
     * @param activity AppCompatActivity to show the dialog on
     */
    public static FacilitatedBookingProgressDialogFragment show(AppCompatActivity activity) {
        FacilitatedBookingProgressDialogFragment fragment = new FacilitatedBookingProgressDialogFragment();
        // Showing after the activity has saved its state throws IllegalStateException. That case
        // is logged, and the fragment is still returned even though nothing is shown.
        try {
            fragment.show(activity.getSupportFragmentManager(), PROGRESS_DIALOG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Shows a progress dialog on top of the given AppCompatActivity with the given message.
     * Returns the fragment which can be used to hide the dialog at a later stage.
     *
     * @param activity AppCompatActivity to show the dialog on
     * @param message  Text to be displayed in the progress dialog
     */
    public static FacilitatedBookingProgressDialogFragment show(AppCompatActivity activity, String message) {
        Bundle args = new Bundle();
        args.putString(CONTENT_MESSAGE_KEY, message);

        FacilitatedBookingProgressDialogFragment fragment = new FacilitatedBookingProgressDialogFragment();
        fragment.setArguments(args);
        try {
            fragment.show(activity.getSupportFragmentManager(), PROGRESS_DIALOG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // progress(true, …) makes the progress indeterminate. A touch outside does not dismiss the
        // dialog.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .progress(true, 100)
                .canceledOnTouchOutside(false);

        MaterialDialog progressDialog;
        // Arguments are only set by the message overload. A missing message becomes empty content.
        if (getArguments() != null) {
            String content = getArguments().getString(CONTENT_MESSAGE_KEY, "");
            progressDialog = builder.content(content).build();
        } else {
            progressDialog = builder.build();
        }

        return progressDialog;
    }

}
