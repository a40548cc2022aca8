/*
 * Shows a booking price, a "via" line beneath it, and a progress wheel while price polling runs.
 * initViews, reached from every constructor, inflates the layout and calls onPollRestart, so the
 * view starts grey with a spinning wheel. The polling callbacks onPollRestart and onComplete
 * switch between that loading state and the current state. bindData builds both texts from a
 * polling status, an agent name, an agent count and a multi-provider flag. applyColorScheme gives
 * the price and the wheel the scheme's dark colour, but later calls to setPriceCurrent or
 * setPriceOutdated overwrite the price colour with fixed greys.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.brasaro.sdk.flightssdk.model.enums.BookingItemPollingStatus;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.view.v2.BookingPriceListener;
import net.brasaro.flights.bookingdetails.view.v2.BookingThemedView;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.util.colorscheme.BookingColorScheme;

public class PriceView extends GoLinearLayout implements BookingPriceListener, BookingThemedView {

    //Views
    GoTextView mLabel;
    GoTextView mPrice;
    GoTextView mVia;
    ProgressWheel mPriceProgress;

    LocalizationManager mLocalizationManager;

    public PriceView(Context context) {
        super(context);
        initViews();
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void bindData(
            String agent,
            BookingItemPollingStatus pollingStatus,
            String agentPriceString,
            Integer agentsNumber,
            boolean multiProvider,
            boolean facilitatedBooking) {

        StringBuilder viaText = new StringBuilder();
        StringBuilder priceText = new StringBuilder();

        // Resets the via colour on every bind, so the red from an earlier multi-booking bind does
        // not remain.
        mVia.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_tertiary));

        // The status sets the via text, the wheel and the price colour. A null status or any other
        // value puts the check-price text into priceText instead and leaves the wheel and price
        // colour unchanged.
        if (pollingStatus != null) {
            switch (pollingStatus) {
                case CURRENT:
                    viaText.append(getBookViaText(agent, facilitatedBooking));
                    setPriceCurrent();
                    mPriceProgress.stopSpinning();
                    mPriceProgress.setVisibility(INVISIBLE);
                    break;
                case PENDING:
                    viaText.append(mLocalizationManager.getLocalizedString(R.string.booking_loading));
                    mPriceProgress.setVisibility(VISIBLE);
                    mPriceProgress.spin();
                    setPriceOutdated();
                    break;
                case ESTIMATED:
                    String bookingText = getBookViaText(agent, facilitatedBooking);
                    viaText.append(mLocalizationManager.getLocalizedString(R.string.booking_priceestimated, new String[]{bookingText}));
                    setPriceCurrent();
                    mPriceProgress.stopSpinning();
                    mPriceProgress.setVisibility(INVISIBLE);
                    break;
                default:
                    priceText.append(mLocalizationManager.getLocalizedString(R.string.booking_checkprice));
                    break;
            }
        } else {
            priceText.append(mLocalizationManager.getLocalizedString(R.string.booking_checkprice));
        }

        // The agent price is used only when no check-price text was added. For example, PENDING
        // with "£120" shows "£120" in grey while the wheel spins.
        if (agentPriceString != null && priceText.length() == 0) {
            priceText.append(agentPriceString);
        }

        // An agent count above one, or the multiProvider flag, replaces any via text from the
        // status with a red multi-booking message; the count wins when both apply. For example,
        // agentsNumber 3 fills booking_number_bookings with 3.
        if (agentsNumber != null && agentsNumber > 1) {
            int color = ContextCompat.getColor(getContext(), R.color.text_negative_tag);
            mVia.setTextColor(color);
            viaText = new StringBuilder(mLocalizationManager.getLocalizedString(R.string.booking_number_bookings, new Integer[]{agentsNumber}));
        } else if (multiProvider) {
            int color = ContextCompat.getColor(getContext(), R.color.text_negative_tag);
            mVia.setTextColor(color);
            viaText = new StringBuilder(mLocalizationManager.getLocalizedString(R.string.booking_multiple_bookings));
        }


        mPrice.setText(priceText);
        mVia.setText(viaText);
    }

    private String getBookViaText(String agent, boolean facilitatedBooking) {
        return facilitatedBooking
                ? mLocalizationManager.getLocalizedString(R.string.booking_bookonskyscanner)
                : mLocalizationManager.getLocalizedString(R.string.booking_bookviaprovider, new String[]{agent});
    }

    /**
     * Binds as PENDING with the last price formatted by the localization manager, no agent count
     * and no facilitated booking; an absent agent becomes an empty string.
     */
    public void bindData(BookingDetailsParameters bookingParameters) {

        bindData(bookingParameters.getAgent().isPresent() ? bookingParameters.getAgent().get() : "",
                BookingItemPollingStatus.PENDING,
                mLocalizationManager.getLocalizedCurrency(bookingParameters.getLastPrice(), true, 0),
                null, bookingParameters.isMultiBooking(), false);
    }

    @Override
    public void applyColorScheme(BookingColorScheme bookingColorScheme) {
        mPrice.setTextColor(bookingColorScheme.getDarkColor());
        mPriceProgress.setBarColor(bookingColorScheme.getDarkColor());
    }

    @Override
    public void setColorScheme(BookingColorScheme bookingColorScheme) {

    }

    /**
     * Overwrites the via text with the loading message and resets its colour, but leaves the price
     * text as it is.
     */
    @Override
    public void onPollRestart() {
        setPriceOutdated();
        mPriceProgress.setVisibility(VISIBLE);
        mPriceProgress.spin();
        mVia.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_tertiary));
        mVia.setText(mLocalizationManager.getLocalizedString(R.string.booking_loading));

    }

    /**
     * Restores the price colour and hides the wheel, but leaves the via text, so a loading message
     * stays until the next bindData.
     */
    @Override
    public void onComplete() {
        setPriceCurrent();
        mPriceProgress.stopSpinning();
        mPriceProgress.setVisibility(INVISIBLE);
    }

    private void setPriceOutdated() {
        mPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_tertiary));
    }

    private void setPriceCurrent() {
        mPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_primary));
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_v2_price, this);

        // The analytics name comes from plain getString, not from the localization manager.
        setAnalyticsName(getContext().getString(R.string.analytics_name_booking_price));

        mLabel = (GoTextView) v.findViewById(R.id.price_label);
        mPrice = (GoTextView) v.findViewById(R.id.price_price);
        mVia = (GoTextView) v.findViewById(R.id.price_via);
        mPriceProgress = (ProgressWheel) v.findViewById(R.id.price_progress);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        // The manager must be assigned before onPollRestart runs, because that method reads it.
        mLabel.setText(mLocalizationManager.getLocalizedString(R.string.booking_price));

        // Start in the loading state
        onPollRestart();
    }


}
