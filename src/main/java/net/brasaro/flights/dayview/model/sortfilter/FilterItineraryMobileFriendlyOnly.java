/*
 * Mobile-friendly filter. It is active only when the configuration flag is Boolean true, and it
 * removes itineraries whose best option is reported as not optimised for mobile.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryMobileFriendlyOnly extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryMobileFriendlyOnly(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        Boolean isMobileFriendlyOnly = configuration.isIsMobileFriendlyOnly();
        // A null flag leaves the filter off, the same as false.
        return isMobileFriendlyOnly != null && isMobileFriendlyOnly;
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        Boolean isMobileFriendly = itineraryUtil.isBestOptionIsOptimizedForMobile(itineraryModel.getItinerary());
        // Only an explicit false removes an itinerary; a null answer from
        // isBestOptionIsOptimizedForMobile keeps it.
        return isMobileFriendly == null || isMobileFriendly;
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.MobileFriendly;
    }
}
