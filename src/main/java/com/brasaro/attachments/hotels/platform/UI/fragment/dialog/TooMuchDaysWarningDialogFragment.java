/*
 * Warning dialog with no custom view that shows a night count in its title, a localized message
 * and a single OK button. newInstance stores the count in the arguments, onCreate reads it back
 * from the arguments or from saved state, and setDialogDetails formats it into the title.
 * Injection goes through the hotels attachment component returned by createViewScopedComponent.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelDialogFragmentBase;
import com.brasaro.attachments.hotels.platform.di.HotelsAttachmentComponent;
import com.brasaro.attachments.hotels.platform.di.HotelsCommonComponentProvider;

import net.brasaro.go.core.dagger.CoreComponent;

public class TooMuchDaysWarningDialogFragment extends HotelDialogFragmentBase{
    public static final String TAG = TooMuchDaysWarningDialogFragment.class.getSimpleName();
    private static final String KEY_DAYS_TO_BE_RESERVED = "KEY_DAYS_TO_BE_RESERVED";

    private int mDaysToBeReserved;

    /**
     * Putting the count in the arguments lets it survive when the framework recreates the fragment
     * with its no-argument constructor.
     */
    public static TooMuchDaysWarningDialogFragment newInstance(int daysToBeReserved) {
        final TooMuchDaysWarningDialogFragment fragment = new TooMuchDaysWarningDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(KEY_DAYS_TO_BE_RESERVED, daysToBeReserved);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null state means first creation; after recreation the value comes from
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            mDaysToBeReserved = getArguments().getInt(KEY_DAYS_TO_BE_RESERVED);
        } else {
            mDaysToBeReserved = savedInstanceState.getInt(KEY_DAYS_TO_BE_RESERVED);
        }
    }

    /**
     * The cast holds because createViewScopedComponent returns a HotelsAttachmentComponent.
     */
    @Override
    protected void inject() {
        ((HotelsAttachmentComponent)getViewScopedComponent()).inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_DAYS_TO_BE_RESERVED, mDaysToBeReserved);
    }

    @Override
    public void onLayoutInflated(View view) {
        //No custom view
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        // The count is passed as a format argument to the localized title; OK is set as the
        // negative button, so it is handled in onNegative.
        builder.title(mLocalizationManager.getLocalizedString("LABEL_COMMON_Nights_format_updated",mDaysToBeReserved))
                .content(mLocalizationManager.getLocalizedString("LABEL_CALENDAR_Limit_updated2"))
                .negativeText(mLocalizationManager.getLocalizedString("LABEL_COMMON_Ok"));
    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        // Only the negative (OK) button is handled, and it dismisses the dialog explicitly.
        return new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dismiss();
            }
        };
    }

    @Override
    protected HotelsAttachmentComponent createViewScopedComponent(CoreComponent coreComponent) {
        // The given coreComponent is ignored, and the component comes from the shared provider
        // instead.
        return HotelsCommonComponentProvider.getHotelsAttachmentComponent();
    }

    @Override
    protected boolean hasCustomView() {
        // Returning false tells the base class to build the dialog without a custom view, which
        // matches the empty onLayoutInflated.
        return false;
    }
}
