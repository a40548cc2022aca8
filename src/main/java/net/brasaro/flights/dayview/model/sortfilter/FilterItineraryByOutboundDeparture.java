/*
 * Outbound departure filter. It is active whenever a minimum departure time is configured, and it
 * drops an itinerary when filterJourneyTime returns true, called for the OUTBOUND direction with
 * the flag true and that minimum.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryByOutboundDeparture extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryByOutboundDeparture(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        // Unlike the inbound filters, this ignores the itineraries and needs no second leg; a
        // non-null minimum alone turns it on.
        return configuration.getOutboundDepartureMinimumTime() != null;
    }

    @Override
    protected boolean isAllowed(DayViewItinerary itineraryModel, SortFilterConfiguration configuration) {
        Boolean isDateEarlierThanFilterDate = itineraryUtil.filterJourneyTime(itineraryModel.getItinerary(),
                Directionality.OUTBOUND, true, configuration.getOutboundDepartureMinimumTime());

        // We do not remove the item if the date cannot be read
        return isDateEarlierThanFilterDate == null || !isDateEarlierThanFilterDate;
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.OutboundDeparture;
    }

}
