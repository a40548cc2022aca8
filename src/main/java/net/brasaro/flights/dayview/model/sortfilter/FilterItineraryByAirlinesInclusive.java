/*
 * Airline inclusion filter. It is active when the included-airlines set is non-empty, and it keeps
 * an itinerary only if every one of its marketing carriers is in that set.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import java.util.Set;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryByAirlinesInclusive extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryByAirlinesInclusive(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        Set<String> inclusiveAirlines = configuration.getIncludedAirlines();
        return inclusiveAirlines != null && inclusiveAirlines.size() > 0;
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        for (String carrierCode : itineraryUtil.getMarketingCarrierCodes(itineraryModel.getItinerary())) {
            // A single carrier outside the set rejects the itinerary: with included {A}, carriers
            // [A] pass and [A, B] fail. An itinerary with no carrier codes passes.
            if (!contains(carrierCode, configuration.getIncludedAirlines())) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.AirlinesInclusive;
    }

}
