/*
 * Result for one leg of an itinerary, sitting between BaggageItineraryResult and
 * BaggageFlightResult. It has its own id and status, the flights that make up the leg, and a map
 * from passenger type to Baggage. The leg map is named for checked baggage and each flight's map
 * for cabin baggage, so checked allowances are read here and cabin allowances on the flights.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

import com.brasaro.sdk.flightssdk.model.baggagefee.input.PassengerType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaggageLegResult implements Serializable {

    private final String mId;

    private final BaggageStatus mStatus;

    private final List<BaggageFlightResult> mFlights;

    /**
     * Same shape as the flight-level map, PassengerType to a list of Baggage, and it is stored by
     * reference.
     */
    private final Map<PassengerType, List<Baggage>> mPassengerTypeCheckedBaggagesMap;

    public BaggageLegResult(
            final String id,
            final BaggageStatus status,
            final List<BaggageFlightResult> flights,
            final Map<PassengerType, List<Baggage>> passengerTypeCheckedBaggagesMap
            ){
        this.mId = id;
        this.mStatus = status;
        this.mFlights = flights;
        this.mPassengerTypeCheckedBaggagesMap = passengerTypeCheckedBaggagesMap;
    }

    public String getId() {
        return mId;
    }

    public BaggageStatus getStatus() {
        return mStatus;
    }

    public List<BaggageFlightResult> getFlights() {
        return mFlights;
    }

    public Map<PassengerType, List<Baggage>> getPassengerTypeCheckedBaggagesMap() {
        return mPassengerTypeCheckedBaggagesMap;
    }

    @Override
    public String toString() {
        // Prints the nested flights and the map through their own toString methods, so the output
        // grows with every flight in the leg.
        return "BaggageLegResult{" +
                "mId='" + mId + '\'' +
                ", mStatus=" + mStatus +
                ", mFlights=" + mFlights +
                ", mPassengerTypeCheckedBaggagesMap=" + mPassengerTypeCheckedBaggagesMap +
                '}';
    }

}
