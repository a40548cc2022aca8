/*
 * Stop-type filter. It is active whenever a set of filtered stop types is configured, and it
 * rejects an itinerary if any of its legs matches any of those types.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.brasaro.sdk.flightssdk.model.enums.StopType;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryByStops extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryByStops(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        return configuration.getFilteredStopTypes() != null;
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        // An empty set still turns the filter on but rejects nothing. A null match result counts
        // as no match, so with types {T} and anyLegMatchStopType returning null, the itinerary
        // passes.
        for (StopType type : configuration.getFilteredStopTypes()) {

            Boolean anyLegMatch = itineraryUtil.anyLegMatchStopType(itineraryModel.getItinerary(), type);
            if (anyLegMatch != null && anyLegMatch)
                return false;
        }
        return true;
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.StopTypes;
    }

}
