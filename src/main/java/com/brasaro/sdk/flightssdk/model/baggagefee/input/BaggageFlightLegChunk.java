package com.brasaro.sdk.flightssdk.model.baggagefee.input;

import com.brasaro.sdk.flightssdk.model.FlightLegBase;
import com.brasaro.sdk.flightssdk.model.Place;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Encapsulates the information needed for a flight leg chunk in a baggage fee lookup.
 *
 */
public class BaggageFlightLegChunk extends FlightLegBase implements Serializable {

    /**
     * These fields are package-private and not final, so code in this package can reassign them
     * after construction.
     */
    String mId;
    List<BaggageSegment> mSegments;

    /**
     * Create a new BaggageFlightLegChunk for a baggage fee lookup
     * @param origin                The flight's origin
     * @param destination           The flight's destination
     * @param departureDate         The flight's departure date-time
     * @param id                    The id of the leg referred to
     * @param segments              The segments in this flight
     */
    public BaggageFlightLegChunk(Place origin, Place destination, Date departureDate, String id, List<BaggageSegment> segments) {
        super(origin, destination, departureDate);
        // The id and segment list are stored as given, and the list is shared with the caller.
        mId = id;
        mSegments = segments;

    }

    public String getId() {
        return mId;
    }
    public List<BaggageSegment> getSegments() {
        return mSegments;
    }
}
