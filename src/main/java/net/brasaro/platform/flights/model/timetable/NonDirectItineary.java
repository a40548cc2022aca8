/*
 * Wraps a single ItineraryV3, stored as given and returned unchanged; it adds no other state or
 * behaviour.
 */
package net.brasaro.platform.flights.model.timetable;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

public class NonDirectItineary {
    private final ItineraryV3 mItineraryV3;

    public NonDirectItineary(ItineraryV3 itineraryV3) {
        mItineraryV3 = itineraryV3;
    }

    public ItineraryV3 getItineraryV3() {
        return mItineraryV3;
    }
}
