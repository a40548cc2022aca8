/*
 * Comparator ordering itineraries by ascending inbound leg time from ItineraryUtil.getLegDate with
 * true as its flag, where the arrival comparator passes false; ItinerarySortPipeLine uses it as a
 * fallback key unless it is already primary.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.collect.Ordering;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

/**
 * This class orders the itineraries based on the Departure time of Inbound Leg
 */
public class ItineraryInboundDepartureComparator extends Ordering<DayViewItinerary> {
    private ItineraryUtil itineraryUtil;

    public ItineraryInboundDepartureComparator(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    public int compare(DayViewItinerary lhs, DayViewItinerary rhs) {
        Long legDatel = itineraryUtil.getLegDate(lhs.getItinerary(), Directionality.INBOUND, true);
        // Null becomes Long.MAX_VALUE so missing values sort last, and Long.compare avoids the
        // overflow a subtraction of such values would risk.
        long lDeparture = legDatel == null ? Long.MAX_VALUE : legDatel;
        Long legDater = itineraryUtil.getLegDate(rhs.getItinerary(), Directionality.INBOUND, true);
        return Long.compare(lDeparture, legDater == null ? Long.MAX_VALUE : legDater);
    }

}
