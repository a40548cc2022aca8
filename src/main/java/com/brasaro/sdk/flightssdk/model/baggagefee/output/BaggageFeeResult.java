/*
 * Top-level baggage fee result that wraps the per-itinerary results, which nest legs and flights
 * down to per-passenger Baggage lists.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

import java.io.Serializable;
import java.util.List;

public class BaggageFeeResult implements Serializable {

    private final List<BaggageItineraryResult> mItineraries;

    public BaggageFeeResult(final List<BaggageItineraryResult> itineraries){
        // Keeps the caller's list reference rather than a copy.
        this.mItineraries = itineraries;
    }

    public List<BaggageItineraryResult> getItineraries() {
        return mItineraries;
    }

    @Override
    public String toString() {
        return "BaggageFeeResult{" +
                "mItineraries=" + mItineraries +
                '}';
    }
}
