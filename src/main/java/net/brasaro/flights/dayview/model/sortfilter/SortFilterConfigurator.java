/*
 * Builds a fixed chain of itinerary filters and one sort pipeline, then applies them to a stream
 * of itinerary lists paired with their configuration. Each emission is filtered first. Only the
 * filtered list, still paired with the same configuration, reaches the sort pipeline, which turns
 * the stream into FilterResult emissions.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import java.util.ArrayList;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

import rx.Observable;
import rx.functions.Func1;

public class SortFilterConfigurator {
    private final FilterCollection<DayViewItinerary> filterCollection;
    private final ItinerarySortPipeLine sortPipeLine;

    public SortFilterConfigurator(ItineraryUtil itineraryUtil){
        // The eleven filters are handed to FilterCollection in this order, and all of them share
        // the ItineraryUtil passed to the constructor.
        ArrayList<IFilter<DayViewItinerary>> filterList = new ArrayList<IFilter<DayViewItinerary>>();

        filterList.add(new FilterItineraryByOutboundDeparture(itineraryUtil));
        filterList.add(new FilterItineraryByOutboundArrival(itineraryUtil));
        filterList.add(new FilterItineraryByInboundDeparture(itineraryUtil));
        filterList.add(new FilterItineraryByInboundArrival(itineraryUtil));
        filterList.add(new FilterItineraryByDuration(itineraryUtil));
        filterList.add(new FilterItineraryByStops(itineraryUtil));
        filterList.add(new FilterItineraryMobileFriendlyOnly(itineraryUtil));
        filterList.add(new FilterItineraryNonGuaranteedEnabled(itineraryUtil));
        filterList.add(new FilterItineraryByAirlinesInclusive(itineraryUtil));
        filterList.add(new FilterItineraryByAirlines(itineraryUtil));
        filterList.add(new FilterItineraryByAirports(itineraryUtil));
        filterCollection = new FilterCollection<>(filterList);

        sortPipeLine = new ItinerarySortPipeLine(itineraryUtil);
    }

    /**
     * The same filterCollection and sortPipeLine instances are reused for every emission and every
     * call. The filtering step runs inside map, so each upstream item is filtered before the sort
     * pipeline sees it.
     */
    public Observable<FilterResult<DayViewItinerary>> sortFilter(Observable<ItineraryListAndConfig> itineraryAndConfig) {
        return sortPipeLine.sort(itineraryAndConfig.map(new Func1<ItineraryListAndConfig, ItineraryListAndConfig>() {
            @Override
            public ItineraryListAndConfig call(ItineraryListAndConfig listAndConfig) {
                // A new ItineraryListAndConfig is built because only the itinerary list changes.
                // The configuration is passed through unchanged, so the sort step sees the same
                // settings the filters used.
                return new ItineraryListAndConfig(filterCollection.filter(listAndConfig.getItineraries(), listAndConfig.getConfiguration()), listAndConfig.getConfiguration());
            }
        }));
    }
}
