/*
 * Lookups, price deltas and state codes for the timetable converter. A state of 2 marks the
 * selected flight and 1 an available alternative. In retours, 0 marks a flight that has no valid
 * itinerary with the other selected leg. Each finder returns the first match in list order, or
 * null.
 */
package net.brasaro.flights.bookingdetails.converter;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.List;

import net.brasaro.platform.flights.util.ItineraryUtil;

public class BookingTimetableWidgetConverterHelper {
    private final ItineraryUtil mItineraryUtil;

    public BookingTimetableWidgetConverterHelper(ItineraryUtil itineraryUtil) {
        mItineraryUtil = itineraryUtil;
    }

    public int determineStateOneway(DetailedFlightLeg selectedLeg, DetailedFlightLeg actualLeg) {
        return actualLeg.equals(selectedLeg) ? 2 : 1;
    }

    Double getMinPrice(ItineraryV3 itinerary) {
        return itinerary != null ? itinerary.getMinPrice() : null;
    }

    /**
     * Both prices are rounded up before subtracting, so 99.10 and 120.01 become 100 and 121,
     * giving 21. Either price being null, or the itinerary missing, gives 0.
     */
    int getDeltaPrice(Double selectedMinPrice, ItineraryV3 actualItinerary) {
        int deltaPrice = 0;
        if (actualItinerary != null) {
            Double actualMinPrice = actualItinerary.getMinPrice();
            if (actualMinPrice != null && selectedMinPrice != null) {
                int actual = (int) Math.ceil(actualMinPrice);
                int selected = (int) Math.ceil(selectedMinPrice);
                deltaPrice = actual - selected;
            }
        }
        return deltaPrice;
    }

    int determineStateRetour(DetailedFlightLeg selectedLeg, DetailedFlightLeg actualLeg, boolean isPresent) {
        return actualLeg.equals(selectedLeg)? 2 : isPresent ? 1 : 0;
    }

    /**
     * Reads legs 0 and 1 of every itinerary, so each itinerary scanned needs at least two legs.
     */
    ItineraryV3 findValidRetourItinerary(List<ItineraryV3> allItineraries, DetailedFlightLeg outboundLeg, DetailedFlightLeg inboundLeg) {
        for (int i = 0 ; i < allItineraries.size();i++) {
            if (allItineraries.get(i).getLegs().get(0).equals(outboundLeg)
             && allItineraries.get(i).getLegs().get(1).equals(inboundLeg)) {
                return allItineraries.get(i);
            }
        }
        return null;
    }

    /**
     * Only the first leg is compared, so the first itinerary in the list that starts with this leg
     * wins.
     */
    ItineraryV3 findOnewayItinerary(List<ItineraryV3> allItineraries, DetailedFlightLeg findThisLeg) {
        for (int i = 0 ; i < allItineraries.size();i++) {
            if ((allItineraries.get(i).getLegs().get(0).equals(findThisLeg))) {
                return allItineraries.get(i);
            }
        }
        return null;
    }
}
