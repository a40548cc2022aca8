package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.collect.Ordering;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;

/**
 * This class orders the itineraries based on their Rating, highest first; itineraries without rating come last
 */
public class ItineraryRatingComparator extends Ordering<DayViewItinerary> {
    @Override
    public int compare(DayViewItinerary lhs, DayViewItinerary rhs) {
        // The arguments to Double.compare are swapped to sort descending. A null rating yields 1
        // or -1, so it goes last.
        return lhs.getRating() == null && rhs.getRating() == null ? 0 :
                lhs.getRating() == null ? 1 :
                rhs.getRating() == null ? -1 :
        Double.compare(rhs.getRating(), lhs.getRating());
    }
}
