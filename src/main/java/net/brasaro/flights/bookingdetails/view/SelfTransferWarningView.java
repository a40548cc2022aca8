/*
 * Shows a self-transfer warning block inflated from its layout, which is visible only when
 * setDataModel is told a leg is non-protected. Each constructor runs init, which sets padding and
 * blanks the lead-in text when it has no translation.
 */
package net.brasaro.flights.bookingdetails.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;

/**
 * Self transfer warning view
 */
public class SelfTransferWarningView extends GoLinearLayout {

    public SelfTransferWarningView(Context context) {
        super(context);
        init();
    }

    public SelfTransferWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelfTransferWarningView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Sets the data models that will determine if extra transfer info is shown or not.
     *
     * @param nonProtectedFlightLeg True if any of the legs is non protected, false otherwise.
     * @return The nonProtectedFlightLeg param.
     */
    public boolean setDataModel(boolean nonProtectedFlightLeg) {
        setVisibility(nonProtectedFlightLeg ? View.VISIBLE : View.GONE);
        return nonProtectedFlightLeg;
    }

    /**
     * All three constructors call this, so the layout, padding and translation check apply however
     * the view is created.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_self_transfer_warning, this);
        LocalizationManager localizationManager = PlatformUiUtil.getLocalizationManager(getContext());
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        handleMissingTranslations(localizationManager);
    }

    /**
     * The raw resource string is used as the key into the localization manager. If the lookup
     * returns empty or returns the key itself, which is treated as untranslated, the lead-in
     * TextView is cleared so the key text is not displayed.
     */
    private void handleMissingTranslations(LocalizationManager localizationManager) {

        String selfTransferReadBeforeBooking = getResources().getString(R.string.booking_selftransferreadbeforebooking);
        String transferLeadIn = localizationManager.getLocalizedString(selfTransferReadBeforeBooking);
        if (TextUtils.isEmpty(transferLeadIn) || transferLeadIn.equals(selfTransferReadBeforeBooking)) {
            TextView leadInTextView = (TextView) findViewById(R.id.selfTransferReadBeforeBooking);
            leadInTextView.setText("");
        }
    }
}
