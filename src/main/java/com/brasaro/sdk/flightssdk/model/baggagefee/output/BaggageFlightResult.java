/*
 * Baggage result for a single flight within a leg. It holds an id and, for each PassengerType, the
 * list of Baggage items that the map's name marks as cabin baggage. BaggageLegResult keeps a list
 * of these next to its own per-passenger map.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

import com.brasaro.sdk.flightssdk.model.baggagefee.input.PassengerType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaggageFlightResult implements Serializable {

    private final String mId;

    /**
     * Maps each passenger type to its Baggage entries, and keeps the reference exactly as it was
     * passed in.
     */
    private final Map<PassengerType, List<Baggage>> mPassengerTypeCabinBaggagesMap;

    public BaggageFlightResult(
            final String id,
            final Map<PassengerType, List<Baggage>> passengerTypeCabinBaggagesMap
            ) {
        this.mId = id;
        this.mPassengerTypeCabinBaggagesMap = passengerTypeCabinBaggagesMap;
    }

    public String getId() {
        return mId;
    }

    public Map<PassengerType, List<Baggage>> getPassengerTypeCabinBaggagesMap() {
        return mPassengerTypeCabinBaggagesMap;
    }

    @Override
    public String toString() {
        // Puts the id in single quotes so that an empty id still shows up in the output.
        return "BaggageFlightResult{" +
                "mId='" + mId + '\'' +
                ", mPassengerTypeCabinBaggagesMap=" + mPassengerTypeCabinBaggagesMap +
                '}';
    }
}
