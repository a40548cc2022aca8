/*
 * Duration filter. It is active when a maximum duration is configured, and it keeps an itinerary
 * whose longest leg, in minutes, does not exceed that maximum.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryByDuration extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryByDuration(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        Integer maximumDuration = configuration.getMaximumDuration();
        return maximumDuration != null;
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        Integer maxDuration = itineraryUtil.getMaxLegDurationInMinutes(itineraryModel.getItinerary());
        // An unknown leg duration becomes Integer.MIN_VALUE, which is below any maximum, so such
        // itineraries always pass. Otherwise, with a limit of 240, a longest leg of 180 passes and
        // one of 300 fails.
        maxDuration = maxDuration == null ? Integer.MIN_VALUE : maxDuration;
        return maxDuration <= configuration.getMaximumDuration();
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.Duration;
    }

}
