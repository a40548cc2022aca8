/*
 * Pairs a filtered itinerary result with its configuration so both travel as one item through
 * ItinerarySortPipeLine.sort, which reads the sort type and dirty flag from the configuration and
 * the collection and statistics from the result.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;

/**
 * This class contains a filter result of itineraries and the sort/filter configuration
 */
public class ItineraryListAndConfig {
    private FilterResult<DayViewItinerary> itineraries;
    private SortFilterConfiguration configuration;

    public ItineraryListAndConfig(FilterResult<DayViewItinerary> itineraries, SortFilterConfiguration configuration) {
        this.itineraries = itineraries;
        this.configuration = configuration;
    }

    public FilterResult<DayViewItinerary> getItineraries() {
        return itineraries;
    }

    public SortFilterConfiguration getConfiguration() {
        return configuration;
    }
}
