/*
 * Non-guaranteed booking filter. It applies when non-guaranteed booking is not enabled, with null
 * counting as not enabled, and then removes itineraries that have a non-protected booking option.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryNonGuaranteedEnabled extends SingleFilterBase {

    private ItineraryUtil mItineraryUtil;

    public FilterItineraryNonGuaranteedEnabled(ItineraryUtil itineraryUtil) {
        this.mItineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        Boolean isNonGuaranteedEnabled = configuration.isNonguaranteedEnabled();
        // The check is inverted: a true flag turns the filter off so every itinerary stays, while
        // null or false turns it on.
        return isNonGuaranteedEnabled == null || !isNonGuaranteedEnabled;
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        //hide itinerary if has non guaranteed booking
        return !itineraryModel.getItinerary().hasNonprotectedBookingOption();
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.NonGuaranteed;
    }
}
