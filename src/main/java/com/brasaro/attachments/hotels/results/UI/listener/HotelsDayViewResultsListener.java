/*
 * Callback contract that tells the hotels day view about new accommodation results together with
 * the config that produced them, about price type changes, and about the start and end of polling
 * for a config.
 */
package com.brasaro.attachments.hotels.results.UI.listener;

import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;

public interface HotelsDayViewResultsListener {

    void onHotelResults(AccommodationsResult accommodationsResult, AccommodationConfig accommodationConfig);
    void onPriceTypeChanged(PriceType priceType);
    void onPollingStarted(AccommodationConfig hotelsConfig);
    void onPollingComplete(AccommodationConfig hotelsConfig);
}
