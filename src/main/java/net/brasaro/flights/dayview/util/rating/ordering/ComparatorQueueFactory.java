/*
 * Builds the ordered list of itinerary comparators used for sorting. The caller's chosen
 * comparator comes first, followed by fixed tie-breakers for price, multi-ticket, outbound
 * departure, inbound departure and duration. The price or duration tie-breaker is left out when
 * the chosen sort type already is that criterion, so neither is compared twice. Position in the
 * list is precedence when the list is read front to back, as ComparatorQueueOrdering does.
 */
package net.brasaro.flights.dayview.util.rating.ordering;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.brasaro.flights.dayview.model.sortfilter.ItineraryDurationComparator;
import net.brasaro.flights.dayview.model.sortfilter.ItineraryInboundDepartureComparator;
import net.brasaro.flights.dayview.model.sortfilter.ItineraryMultiTicketComparator;
import net.brasaro.flights.dayview.model.sortfilter.ItineraryOutboundDepartureComparator;
import net.brasaro.flights.dayview.model.sortfilter.ItineraryPriceComparator;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class ComparatorQueueFactory {

    public List<Comparator<DayViewItinerary>> createComparatorQueue(SortType sortType, Comparator<DayViewItinerary> sortComparator, ItineraryUtil itineraryUtil) {
        List<Comparator<DayViewItinerary>> comparatorQueue = new ArrayList<>();
        comparatorQueue.add(sortComparator);
        // For PRICE the result has five entries (sortComparator, multi-ticket, outbound, inbound,
        // duration). For DURATION it also has five (sortComparator, price, multi-ticket, outbound,
        // inbound). Any other type gets all six.
        if (sortType != SortType.PRICE) {
            comparatorQueue.add(new ItineraryPriceComparator(itineraryUtil));
        }
        comparatorQueue.add(new ItineraryMultiTicketComparator());
        comparatorQueue.add(new ItineraryOutboundDepartureComparator(itineraryUtil));
        comparatorQueue.add(new ItineraryInboundDepartureComparator(itineraryUtil));
        if (sortType != SortType.DURATION) {
            comparatorQueue.add(new ItineraryDurationComparator(itineraryUtil));
        }
        return comparatorQueue;
    }
}
