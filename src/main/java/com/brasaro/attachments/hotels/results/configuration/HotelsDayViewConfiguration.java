/*
 * Both getters return one identical constant string, so the store name and the key within it are
 * the same.
 */
package com.brasaro.attachments.hotels.results.configuration;

public class HotelsDayViewConfiguration {
    public String getHotelsDayViewSearchConfigSharedPrefName() {
        return "hotels_day_view_search_config";
    }

    public String getHotelsDayViewSearchConfigSharedPrefKey() {
        return "hotels_day_view_search_config";
    }
}
