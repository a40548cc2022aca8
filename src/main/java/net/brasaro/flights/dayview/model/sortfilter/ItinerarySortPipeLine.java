package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.platform.flights.util.ItineraryUtil;

import rx.Observable;
import rx.functions.Func1;

/**
 * This class is responsible for sorting an itinerary list
 * It uses the sort type of the configuration to determine the sort hierarchy
 * If the sort type is the same as a comparator later in the queue it is not included
 */
public class ItinerarySortPipeLine {
    private ItineraryUtil itineraryUtil;

    public ItinerarySortPipeLine(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    /**
     * Maps each list and config to a sorted FilterResult. The input collection is left unsorted,
     * and the statistics map is passed through unchanged.
     */
    Observable<FilterResult<DayViewItinerary>> sort(Observable<ItineraryListAndConfig> input) {
        return input
            .map(new Func1<ItineraryListAndConfig, FilterResult<DayViewItinerary>>() {
                @Override
                public FilterResult<DayViewItinerary> call(final ItineraryListAndConfig listAndConfig) {
                    //Comparator queue executed in order; later comparators only break ties of the earlier ones
                    final ArrayList<Comparator<DayViewItinerary>> comparatorQueue = new ArrayList<>();
                    //The first sort type is the one from the config if it is not set to null (None)
                    SortType sortType = listAndConfig.getConfiguration().getSortType();
                    // A null sort type adds no primary comparator, so price leads the queue. A
                    // sort type with no case in the switch does the same.
                    if (sortType != null) {
                        switch (sortType) {
                            case RATING:
                                comparatorQueue.add(new ItineraryRatingComparator());
                                break;
                            case DURATION:
                                comparatorQueue.add(new ItineraryDurationComparator(itineraryUtil));
                                break;
                            case PRICE:
                                comparatorQueue.add(new ItineraryPriceComparator(itineraryUtil));
                                break;
                            case OUTBOUND_DEPARTURE:
                                comparatorQueue.add(new ItineraryOutboundDepartureComparator(itineraryUtil));
                                break;
                            case OUTBOUND_ARRIVAL:
                                comparatorQueue.add(new ItineraryOutboundArrivalComparator(itineraryUtil));
                                break;
                            case INBOUND_DEPARTURE:
                                comparatorQueue.add(new ItineraryInboundDepartureComparator(itineraryUtil));
                                break;
                            case INBOUND_ARRIVAL:
                                comparatorQueue.add(new ItineraryInboundArrivalComparator(itineraryUtil));
                                break;
                        }
                    }
                    //The next sort type is price if it is not already the primary sort type
                    if (sortType != SortType.PRICE) {
                        // A fallback is skipped when it equals the primary sort, since repeating
                        // it would only compare a key already tied. For PRICE the queue is price,
                        // multi-ticket, outbound departure, inbound departure, duration. For
                        // RATING it is rating, price, multi-ticket, then those three.
                        comparatorQueue.add(new ItineraryPriceComparator(itineraryUtil));
                    }
                    // Multi ticket are ranked below normal tickets
                    comparatorQueue.add(new ItineraryMultiTicketComparator());
                    //Fallbacks: outbound departure, inbound departure, then duration
                    if (sortType != SortType.OUTBOUND_DEPARTURE) {
                        comparatorQueue.add(new ItineraryOutboundDepartureComparator(itineraryUtil));
                    }
                    if (sortType != SortType.INBOUND_DEPARTURE) {
                        comparatorQueue.add(new ItineraryInboundDepartureComparator(itineraryUtil));
                    }
                    if (sortType != SortType.DURATION) {
                        comparatorQueue.add(new ItineraryDurationComparator(itineraryUtil));
                    }
                    //Sort a copy of the collection with the chained comparators
                    ArrayList<DayViewItinerary> inputList = Lists.newArrayList(listAndConfig.getItineraries().getCollection().getCollection());
                    // ComparisonChain ignores later comparators once one returns non-zero, so
                    // queue order is priority order. Collections.sort is stable, so items tied on
                    // every comparator keep their input order.
                    Collections.sort(inputList, new Comparator<DayViewItinerary>() {
                        @Override
                        public int compare(DayViewItinerary lhs, DayViewItinerary rhs) {
                            ComparisonChain comparisonChain = ComparisonChain.start();
                            for (Comparator<DayViewItinerary> comparator : comparatorQueue) {
                                comparisonChain = comparisonChain.compare(lhs, rhs, comparator);
                            }
                            return comparisonChain.result();
                        }
                    });
                    // The result keeps the input collection's completed and dirty flags and takes
                    // the configuration's dirty flag.
                    return new FilterResult<>(new StatefulCollection<>(inputList,
                            listAndConfig.getItineraries().getCollection().isCompleted(),
                            listAndConfig.getConfiguration().isDirty(),
                            listAndConfig.getItineraries().getCollection().isDirty()),
                            listAndConfig.getItineraries().getStatistics());
                }
            });

    }
}
