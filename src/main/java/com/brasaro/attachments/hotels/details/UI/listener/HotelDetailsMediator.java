/*
 * Contract that a host activity must implement for the detail fragments. It holds the current
 * details model, the price type and the prices config, reports whether polling is ongoing, and
 * toggles the room options drawer. HotelDetailsContainerBaseFragment enforces it in onAttach.
 */
package com.brasaro.attachments.hotels.details.UI.listener;

import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.sdk.hotelssdk.config.PricesConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;

public interface HotelDetailsMediator {

    void setPriceType(PriceType priceType);

    PricesConfig getPricesConfig();

    HotelDetailsViewModel getHotelDetailsViewModel();

    PriceType getPriceType();

    Accommodation getAccommodationFromDayview();

    void onRoomOptionsDrawerToggle();

    boolean isPolling();
}
