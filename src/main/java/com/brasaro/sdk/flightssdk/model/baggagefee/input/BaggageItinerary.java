package com.brasaro.sdk.flightssdk.model.baggagefee.input;

import java.io.Serializable;
import java.util.List;

/**
 * Encapsulates the information needed for an itinerary in a baggage fee lookup.
 *
 */
public class BaggageItinerary implements Serializable {

    private final String mId;
    private final List<BaggageFlightLegChunk> mLegChunks;

    /**
     * Create a new BaggageItinerary for providing to the {@link BaggageFeeInput} constructor
     * @param id                The id of the itinerary
     * @param legChunks         The BaggageFlightLegChunks that make up the itinerary
     */
    public BaggageItinerary(String id, List<BaggageFlightLegChunk> legChunks) {
        // The id and leg chunk list are stored as given. The list is shared with the caller and
        // may be null.
        mId = id;
        mLegChunks = legChunks;
    }

    public String getId() {
        return mId;
    }

    public List<BaggageFlightLegChunk> getLegChunks() {
        return mLegChunks;
    }
}
