/*
 * Airline exclusion filter. It is active when the configuration lists any excluded airline, and it
 * rejects an itinerary as soon as any of its marketing carriers is excluded and not also in the
 * included set.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import java.util.Set;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryByAirlines extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryByAirlines(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        Set<String> excludedAirlines = configuration.getExcludedAirlines();
        return excludedAirlines != null && excludedAirlines.size() > 0;
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        for (String carrierCode : itineraryUtil.getMarketingCarrierCodes(itineraryModel.getItinerary())) {
            // Inclusion overrides exclusion: with excluded {A, B} and included {B}, carriers [B]
            // pass, while [A, B] fail on A.
            if (contains(carrierCode, configuration.getExcludedAirlines())
                    && !contains(carrierCode, configuration.getIncludedAirlines())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.Airlines;
    }

}
