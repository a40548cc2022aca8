/*
 * Contract for the holder of day-view search state: the current and a temporary
 * AccommodationConfig, the price type, the last Stats, the filter groups by key, and whether
 * polling or the pre-search phase is active. Callers report config, sort-and-filter and price-type
 * changes through its on* methods.
 */
package com.brasaro.attachments.hotels.results.UI.listener;

import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortAndFilterConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.FilterGroup;
import com.brasaro.sdk.hotelssdk.model.accommodations.Stats;

import java.util.Map;

public interface HotelsDayviewStateMediator {
    AccommodationConfig getAccommodationConfig();
    AccommodationConfig getTempAccommodationConfig();
    void onAccommodationConfigChanged(AccommodationConfig config);
    void onSortAndFilterConfigChanged(SortAndFilterConfig sortAndFilterConfig);

    PriceType getPriceType();
    void onPriceTypeChanged(PriceType priceType);

    boolean isBeforeSearch();
    Stats getLastStats();
    Map<String, FilterGroup> getFiltersMap();
    boolean isPolling();

}
