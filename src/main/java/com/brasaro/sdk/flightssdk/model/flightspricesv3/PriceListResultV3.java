/*
 * Holds the ItineraryV3 list of one price result and returns that same list reference from its
 * getter.
 */
package com.brasaro.sdk.flightssdk.model.flightspricesv3;

import java.util.List;

public class PriceListResultV3 {

    private final List<ItineraryV3> mItineraries;

    public PriceListResultV3(List<ItineraryV3> itineraries) {
        mItineraries = itineraries;
    }

    public List<ItineraryV3> getItineraries() {
        return mItineraries;
    }
}
