/*
 * Asks the user to confirm a price alert, offers a direct-only switch, and reports the choice to a
 * callback. newInstance puts the direct-flight flag and an analytics name into the fragment
 * arguments. onAttach picks the listener and the localization manager, and onCreateDialog reads
 * the arguments back to build the MaterialDialog, whose two buttons call the listener.
 */
package net.brasaro.platform.flights.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import net.brasaro.go.core.analytics.core.parentpicker.FragmentParentPicker;
import net.brasaro.go.core.fragment.dialog.GoButtonDialogCallback;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;

public class PriceAlertConfirmationDialog extends DialogFragment {
    public final static String TAG = PriceAlertConfirmationDialog.class.getSimpleName();

    //Constants for arguments
    private static String KEY_HAS_DIRECT = "has_direct";
    private static final String KEY_ANALYTICS_NAME = "AnalyticsName";

    /**
     * Stays null when neither the target fragment nor the activity implements the callback; both
     * button handlers check for this and then do nothing.
     */
    PriceAlertConfirmationCallback mListener;
    LocalizationManager mLocalizationManager;

    /**
     * The values go into the arguments Bundle instead of fields, so the framework restores them
     * when it re-creates the fragment; onCreateDialog reads them back.
     */
    public static PriceAlertConfirmationDialog newInstance(boolean pHasDirect, String analyticsName) {
        PriceAlertConfirmationDialog dialog = new PriceAlertConfirmationDialog();
        Bundle b = new Bundle();
        b.putBoolean(KEY_HAS_DIRECT, pHasDirect);
        b.putString(KEY_ANALYTICS_NAME, analyticsName);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fetched here because onAttach runs before onCreateDialog, which needs it for the title
        // and both button labels.
        mLocalizationManager = CoreUiUtil.getLocalizationManager(activity);
        // The target fragment wins over the activity: if both implement the callback, only the
        // target fragment receives the result.
        if (getTargetFragment() != null && getTargetFragment() instanceof PriceAlertConfirmationCallback) {
            mListener = (PriceAlertConfirmationCallback) getTargetFragment();
        } else if (activity instanceof PriceAlertConfirmationCallback) {
            mListener = (PriceAlertConfirmationCallback) activity;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateDialog has built the dialog, so getDialog() is not null here.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads false when the key is missing; getArguments() is null unless the dialog came from
        // newInstance or had arguments set some other way.
        final boolean hasDirect = getArguments().getBoolean(KEY_HAS_DIRECT);


        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_price_alert_confirmation, null, false);

        final SwitchCompat directOnlySwitch = (SwitchCompat) contentView.findViewById(R.id.directOnlySwitch);
        // With no direct flights the switch is forced off and locked, so a positive press reports
        // directOnly false; with direct flights the switch keeps the layout's initial state.
        if (!hasDirect) {
            directOnlySwitch.setChecked(false);
            directOnlySwitch.setEnabled(false);
        }


        return new MaterialDialog.Builder(getActivity())
                .title(mLocalizationManager.getLocalizedString(R.string.pricealert_title))
                .customView(contentView, true)
                .positiveText(mLocalizationManager.getLocalizedString(R.string.pricealert_createcaps))
                .negativeText(mLocalizationManager.getLocalizedString(R.string.pricealert_nocaps))
                .callback(new GoButtonDialogCallback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (mListener != null) {
                            // Example: hasDirect true with the switch turned on sends true;
                            // hasDirect false always sends false.
                            mListener.onPriceAlertRequested(directOnlySwitch != null && directOnlySwitch.isChecked());
                        }
                    }


                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        if (mListener != null) {
                            mListener.onPriceAlertCancelled();
                        }
                    }
                }, new FragmentParentPicker(this, null), getArguments().getString(KEY_ANALYTICS_NAME), null, getActivity()))
        .build();
    }

    public interface PriceAlertConfirmationCallback {
        void onPriceAlertRequested(boolean directOnly);

        void onPriceAlertCancelled();
    }


}
