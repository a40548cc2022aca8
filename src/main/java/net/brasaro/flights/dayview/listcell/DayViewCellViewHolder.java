/*
 * Contract for the holder of one itinerary cell in the day view list. It sets the cell's alpha,
 * binds the itinerary's legs and pricing, its tag and its bottom panel, and accepts a tag click
 * listener and an analytics context provider.
 */
package net.brasaro.flights.dayview.listcell;

import android.view.View;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.Date;
import java.util.List;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.localization.manager.model.Currency;

public interface DayViewCellViewHolder {
    void setAlpha(float multiplier);

    void bindItineraryData(List<DetailedFlightLeg> legs, double price, Currency currency, String agentName, int carrierIds, boolean isSchedulableOrBookable, Date referenceDate, boolean isBestOption, boolean isNonGuaranteed, boolean isPinnedItem, int searchLimit);

    void bindTagData(DayViewItinerary itinerary);

    /**
     * Takes the same values as bindItineraryData except the legs and the pinned flag, and adds
     * whether the best agent is mobile friendly.
     */
    void bindBottomPanelData(double price, Currency currency, String agentName, int carrierIds, boolean isSchedulableOrBookable, Date referenceDate, boolean isBestOption, boolean isNonGuaranteedBooking, boolean isBestAgentMobileFriendly, int searchLimit);

    void setTagOnClickListener(View.OnClickListener onClickListener);

    void setAnalyticsContextProvider(ExtensionDataProvider analyticsContextProvider);
}
