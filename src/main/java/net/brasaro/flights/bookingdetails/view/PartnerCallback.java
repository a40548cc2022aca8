/*
 * Receives the pricing option a user picks from a partner list.
 */
package net.brasaro.flights.bookingdetails.view;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

public interface PartnerCallback {
    void onPartnerSelected(PricingOptionV3 localPricingOption);
}
