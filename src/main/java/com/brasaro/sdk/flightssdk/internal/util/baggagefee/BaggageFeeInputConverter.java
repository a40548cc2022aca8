/*
 * Turns one priced itinerary into baggage-fee request input. The itinerary's legs become leg
 * chunks, and each leg's Flight segments become baggage segments, in the same order. The single
 * resulting itinerary is wrapped in a list with fixed passenger counts and cabin class. A null leg
 * or segment list is passed on as null rather than as an empty list. The converter holds no state.
 */
package com.brasaro.sdk.flightssdk.internal.util.baggagefee;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageFeeInput;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageFlightLegChunk;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageItinerary;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageSegment;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaggageFeeInputConverter {
    public BaggageFeeInput convert(ItineraryV3 itinerary) {
        // The itinerary's createId() result becomes the baggage itinerary's identifier.
        BaggageItinerary baggageItinerary = new BaggageItinerary(itinerary.createId(),
                convertToLegs(itinerary.getLegs()));
        return convert(Collections.singletonList(baggageItinerary));
    }

    /**
     * Builds the input with fixed passenger counts and economy cabin class.
     */
    private BaggageFeeInput convert(List<BaggageItinerary> itineraries) {
        // Every conversion gets the same counts and ECONOMY, whatever the source itinerary
        // contains.
        return new BaggageFeeInput(itineraries, 1, 0, 0, CabinClass.ECONOMY);
    }
    
    private List<BaggageFlightLegChunk> convertToLegs(List<DetailedFlightLeg> legs) {
        List<BaggageFlightLegChunk> baggageFlightLegChunks = null;
        // Null legs give a null chunk list, while an empty list gives an empty one.
        if (legs != null) {
            baggageFlightLegChunks = new ArrayList<>();
            for(DetailedFlightLeg leg : legs) {
                baggageFlightLegChunks.add(convertToBaggageLeg(leg));
            }
        }

        return baggageFlightLegChunks;
    }

    private BaggageFlightLegChunk convertToBaggageLeg(DetailedFlightLeg leg) {

        List<BaggageSegment> baggageSegments = null;
        if (leg.getSegments() != null) {
            baggageSegments = new ArrayList<>();

            for(Flight flight : leg.getSegments()) {
                baggageSegments.add(convertToBaggageSegment(flight));
            }
        }

        // Origin, destination, departure date and id are copied straight from the leg; only the
        // segments are transformed.
        return new BaggageFlightLegChunk(
                leg.getOrigin(),
                leg.getDestination(),
                leg.getDepartureDate(),
                leg.getId(),
                baggageSegments);
    }

    private BaggageSegment convertToBaggageSegment(Flight flight) {
        // Places contribute their ids and carriers their alternative ids, not getId(). A null
        // origin, destination, carrier or operating carrier throws NullPointerException here.
        return new BaggageSegment(
                flight.getId(),
                flight.getDepartureDate(),
                flight.getArrivalDate(),
                flight.getOrigin().getId(),
                flight.getDestination().getId(),
                flight.getCarrier().getAlternativeId(),
                flight.getOperatingCarrier().getAlternativeId()
        );
    }
}
