package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.collect.Ordering;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;

/**
 * This class orders the itineraries based on whether an itinerary is multi-ticket; multi-ticket itineraries come last.
 */
public class ItineraryMultiTicketComparator extends Ordering<DayViewItinerary> {

    @Override
    public int compare(DayViewItinerary lhs, DayViewItinerary rhs) {
        // A null itinerary counts as not multi-ticket. Boolean.compare puts false before true, so
        // multi-ticket itineraries sort last.
        boolean lIsMultiTicket = lhs.getItinerary() != null && lhs.getItinerary().isMultiTicket() ? true : false;
        return Boolean.compare(lIsMultiTicket, rhs.getItinerary() != null && rhs.getItinerary().isMultiTicket());
    }

}
