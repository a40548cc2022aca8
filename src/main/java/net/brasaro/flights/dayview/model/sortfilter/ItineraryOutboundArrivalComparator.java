/*
 * Comparator that orders itineraries by ascending outbound leg time from ItineraryUtil.getLegDate
 * with false as its flag; ItinerarySortPipeLine adds it only when OUTBOUND_ARRIVAL is the chosen
 * sort type, never as a fallback.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.collect.Ordering;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

/**
 * This class orders the itineraries based on the Arrival time of Outbound Leg
 */
public class ItineraryOutboundArrivalComparator extends Ordering<DayViewItinerary> {
    private ItineraryUtil itineraryUtil;

    public ItineraryOutboundArrivalComparator(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    public int compare(DayViewItinerary lhs, DayViewItinerary rhs) {
        Long legDatel = itineraryUtil.getLegDate(lhs.getItinerary(), Directionality.OUTBOUND, false);
        // Null maps to Long.MAX_VALUE, so an itinerary lacking this time compares after any dated
        // one, and two missing values return 0.
        long lArrival = legDatel == null ? Long.MAX_VALUE : legDatel;
        Long legDater = itineraryUtil.getLegDate(rhs.getItinerary(), Directionality.OUTBOUND, false);
        return Long.compare(lArrival, legDater == null ? Long.MAX_VALUE : legDater);
    }

}
