/*
 * Airport exclusion filter. It is active when the excluded-airports set is non-empty, and it
 * rejects an itinerary if any airport code from getLegsEndAirportCodes is in that set.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import java.util.Set;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryByAirports extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryByAirports(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        Set<String> excludedAirports = configuration.getExcludedAirports();
        return excludedAirports != null && excludedAirports.size() > 0;
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        for (String airportCode : itineraryUtil.getLegsEndAirportCodes(itineraryModel.getItinerary())) {
            // This calls contains on the set directly, so the excluded set must be non-null, which
            // is what isFilterApply checks. With excluded {X}, leg end codes [Y, X] fail.
            if (configuration.getExcludedAirports().contains(airportCode)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.Airports;
    }

}
