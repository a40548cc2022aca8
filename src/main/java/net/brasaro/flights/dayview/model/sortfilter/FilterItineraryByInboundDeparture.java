/*
 * Inbound departure filter. It applies only when a minimum departure time is configured and at
 * least one itinerary has a non-null second leg. It drops an itinerary when filterJourneyTime
 * returns true, called for the INBOUND direction with the flag true and that minimum.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterItineraryByInboundDeparture extends SingleFilterBase {

    private ItineraryUtil itineraryUtil;

    public FilterItineraryByInboundDeparture(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    protected boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> itineraries) {
        Integer minimumDepartureTime = configuration.getInboundDepartureMinimumTime();
        return minimumDepartureTime != null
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
        // Unlike the inbound arrival filter, this call passes true as the flag and uses the
        // minimum departure time.
        Boolean isDateEarlierThanFilterDate = itineraryUtil.filterJourneyTime(itineraryModel.getItinerary(),
                Directionality.INBOUND, true, configuration.getInboundDepartureMinimumTime());

        // We do not remove the item if the date cannot be read
        return isDateEarlierThanFilterDate == null || !isDateEarlierThanFilterDate;
    }

    @Override
    protected SimpleFilterType getType() {
        return SimpleFilterType.InboundDeparture;
    }

}
