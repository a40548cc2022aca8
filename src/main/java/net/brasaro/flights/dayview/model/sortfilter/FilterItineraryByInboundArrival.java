/*
 * Inbound arrival filter. It applies only when a maximum arrival time is configured and at least
 * one itinerary has a non-null second leg. It drops an itinerary when filterJourneyTime returns
 * true, called for the INBOUND direction with the flag false and that maximum.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryByInboundArrival extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryByInboundArrival(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        Integer maxArrivalTime = configuration.getInboundArrivalMaximumTime();
        // If every itinerary has a single leg, Iterables.any finds no second leg and the filter
        // stays off even with a maximum set. A null itinerary list also turns it off.
        return maxArrivalTime != null
                && itineraries != null
                && Iterables.any(itineraries, new Predicate<DayViewItinerary>() {
            @Override
            public boolean apply(DayViewItinerary itineraryModel) {
                return itineraryModel.getItinerary() != null
                        && itineraryModel.getItinerary().getLegs() != null
                        && itineraryModel.getItinerary().getLegs().size() > 1
                        && itineraryModel.getItinerary().getLegs().get(1) != null;
            }
        });
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        Boolean isDateLaterThanFilterDate = itineraryUtil.filterJourneyTime(itineraryModel.getItinerary(),
                Directionality.INBOUND, false, configuration.getInboundArrivalMaximumTime());

        // Only an explicit true removes the itinerary; a null answer keeps it, as false does.
        return isDateLaterThanFilterDate == null || !isDateLaterThanFilterDate;
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.InboundArrival;
    }

}
