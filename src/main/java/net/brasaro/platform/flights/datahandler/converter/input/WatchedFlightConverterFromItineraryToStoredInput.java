/*
 * Pairs an itinerary with the search config it was found under, as one input for conversion into a
 * stored watched flight. Both references are final, are returned as given, and are not checked for
 * null.
 */
package net.brasaro.platform.flights.datahandler.converter.input;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import net.brasaro.platform.flights.parameter.SearchConfig;

/**
 * Input of watched flight conversion from an itinerary and its search config
 */
public class WatchedFlightConverterFromItineraryToStoredInput {
    private final ItineraryV3 mItinerary;
    private final SearchConfig mSearchConfig;

    public WatchedFlightConverterFromItineraryToStoredInput(ItineraryV3 itinerary, SearchConfig searchConfig) {
        mItinerary = itinerary;
        mSearchConfig = searchConfig;
    }

    public ItineraryV3 getItinerary() {
        return mItinerary;
    }

    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }
}
