/*
 * Comparator that orders itineraries by ascending outbound leg time from ItineraryUtil.getLegDate
 * with true as its flag; ItinerarySortPipeLine uses it as the primary key for OUTBOUND_DEPARTURE
 * and otherwise as the first fallback after price and multi-ticket.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.collect.Ordering;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

/**
 * This class orders the itineraries based on the Departure time of Outbound Leg
 */
public class ItineraryOutboundDepartureComparator extends Ordering<DayViewItinerary> {
    private ItineraryUtil itineraryUtil;

    public ItineraryOutboundDepartureComparator(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    public int compare(DayViewItinerary lhs, DayViewItinerary rhs) {
        Long legDatel = itineraryUtil.getLegDate(lhs.getItinerary(), Directionality.OUTBOUND, true);
        // Null becomes Long.MAX_VALUE, so undated itineraries move to the end: a value of 1000
        // against null yields -1.
        long lDeparture = legDatel == null ? Long.MAX_VALUE : legDatel;
        Long legDater = itineraryUtil.getLegDate(rhs.getItinerary(), Directionality.OUTBOUND, true);
        return Long.compare(lDeparture, legDater == null ? Long.MAX_VALUE : legDater);
    }

}
