/*
 * Callback that delivers a hotel details model to a detail tab. The base class passes true when
 * the mediator is not polling.
 */
package com.brasaro.attachments.hotels.details.UI.interfaces;

import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;

public interface HotelDetailsDataListener {
    void onHotelDetailsData(HotelDetailsViewModel model, boolean isPolling);
}
