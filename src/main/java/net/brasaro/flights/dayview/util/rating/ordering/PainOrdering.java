package net.brasaro.flights.dayview.util.rating.ordering;

import com.google.common.collect.Ordering;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;

/**
 * A Guava Ordering that is sorting itineraries based on their DayView pain score.
 */
public class PainOrdering extends Ordering<DayViewItinerary> {
    @Override
    public int compare(DayViewItinerary left, DayViewItinerary right) {
        // Ascending, so lower pain sorts first. A null pain on the left throws.
        return left.getPain().compareTo(right.getPain());
    }
}
