/*
 * Outbound arrival filter. It is active whenever a maximum arrival time is configured, with no
 * check on the itineraries. It drops an itinerary when filterJourneyTime returns true, called for
 * the OUTBOUND direction with the flag false and that maximum.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryByOutboundArrival extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryByOutboundArrival(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        Integer maxArrivalTime = configuration.getOutboundArrivalMaximumTime();
        return maxArrivalTime != null;
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        Boolean isDateLaterThanFilterDate = itineraryUtil.filterJourneyTime(itineraryModel.getItinerary(),
                Directionality.OUTBOUND, false, configuration.getOutboundArrivalMaximumTime());

        // Only an explicit true removes the itinerary; a null result keeps it, as false does.
        return isDateLaterThanFilterDate == null || !isDateLaterThanFilterDate;
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.OutboundArrival;
    }

}
