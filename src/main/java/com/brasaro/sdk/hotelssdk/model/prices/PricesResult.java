/*
 * Wraps a single HotelDetailsViewModel, which stays null until set, and prints it inside
 * PricesResult{...} in toString.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

public class PricesResult {
    private HotelDetailsViewModel mHotelDetailsViewModel;

    public HotelDetailsViewModel getHotelDetailsViewModel() {
        return mHotelDetailsViewModel;
    }

    public void setHotelDetailsViewModel(HotelDetailsViewModel hotelDetailsViewModel) {
        this.mHotelDetailsViewModel = hotelDetailsViewModel;
    }

    @Override
    public String toString() {
        // String concatenation prints null when no model is set.
        return "PricesResult{" +
                "mHotelDetailsViewModel=" + mHotelDetailsViewModel +
                '}';
    }
}
