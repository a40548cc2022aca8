/*
 * Comparator that ranks itineraries by ascending summed leg duration from ItineraryUtil;
 * ItinerarySortPipeLine uses it as the primary key for DURATION and otherwise as the last
 * tie-breaker.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.collect.Ordering;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

/**
 * This class orders the itineraries based on the sum of their leg durations
 */
public class ItineraryDurationComparator extends Ordering<DayViewItinerary> {
    private ItineraryUtil itineraryUtil;

    public ItineraryDurationComparator(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    public int compare(DayViewItinerary lhs, DayViewItinerary rhs) {
        Integer maxSumLegDurationl = itineraryUtil.getSumLegDuration(lhs.getItinerary());
        // A null duration becomes Integer.MAX_VALUE so such itineraries sort last; e.g. 300
        // against null gives -1, and two nulls compare equal.
        int lDuration = maxSumLegDurationl == null ? Integer.MAX_VALUE : maxSumLegDurationl;
        Integer maxSumLegDurationr = itineraryUtil.getSumLegDuration(rhs.getItinerary());
        return Integer.compare(lDuration, maxSumLegDurationr == null ? Integer.MAX_VALUE : maxSumLegDurationr);
    }

}
