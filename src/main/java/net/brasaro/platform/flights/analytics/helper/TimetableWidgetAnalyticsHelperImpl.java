/*
 * Flattens one TimetableWidgetDescriptor into six analytics properties: the direct result count,
 * the direct and mixed carrier counts with their total, whether the widget is hidden, and whether
 * a non-direct cheapest itinerary exists. Each call builds and returns a new HashMap.
 */
package net.brasaro.platform.flights.analytics.helper;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.platform.flights.model.timetable.MultipleCarriersGroup;
import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;

public class TimetableWidgetAnalyticsHelperImpl implements TimetableWidgetAnalyticsHelper {

    private static final String PROPERTY_TIMETABLE_GROUPS_COUNT = "NumberOfTimeTableGroups";
    private static final String PROPERTY_CARRIER_DIRECT_AIRLINES_GROUPS_COUNT = "NumberOfTimeTableDirectAirlinesGroups";
    private static final String PROPERTY_MULTIPLE_CARRIER_GROUPS_COUNT = "NumberOfTimeTableMixedAirlineGroups";
    private static final String PROPERTY_DIRECT_RESULTS_OF_CARRIERS_NUMBER = "NumberOfTimetableDirectResults";
    private static final String PROPERTY_IS_NON_DIRECT_CHEAPEST_ITINERARY_PRESENT = "IsNonDirectCheapestItineraryPresent";
    private static final String PROPERTY_IS_SHOWN = "TimetableWidgetIsHidden";

    @Override
    public Map<String, Object> processTimetableWidgetDescriptor(TimetableWidgetDescriptor timetableWidgetDescriptor) {
        Map<String, Object> timetableProperties = new HashMap<>();

        timetableProperties.put(PROPERTY_DIRECT_RESULTS_OF_CARRIERS_NUMBER, timetableWidgetDescriptor.getDirectResultsOfCarriersNumber());
        // Stores the negation of isShown under the hidden key, so a shown widget records false.
        timetableProperties.put(PROPERTY_IS_SHOWN, !timetableWidgetDescriptor.isShown());
        int directCarriersCount = timetableWidgetDescriptor.getCarrierGroups().size();
        // Counts the carriers inside the single mixed-carrier group, not groups. It stays 0 when
        // that group is absent or its carrier list is null.
        int directMultipleCarriersCount = 0;
        Optional<MultipleCarriersGroup> multipleCarriersGroupOptional = timetableWidgetDescriptor.getMultipleCarriersGroup();
        if (multipleCarriersGroupOptional.isPresent()) {
            MultipleCarriersGroup multipleCarriersGroup = multipleCarriersGroupOptional.get();
            if (multipleCarriersGroup.getCarriers() != null) {
                directMultipleCarriersCount = multipleCarriersGroup.getCarriers().size();
            }
        }
        // Example: three carrier groups and a mixed group holding two carriers give 3 here, 2 for
        // the mixed count and 5 for the total put below.
        timetableProperties.put(PROPERTY_CARRIER_DIRECT_AIRLINES_GROUPS_COUNT, directCarriersCount);
        timetableProperties.put(PROPERTY_MULTIPLE_CARRIER_GROUPS_COUNT, directMultipleCarriersCount);

        timetableProperties.put(PROPERTY_IS_NON_DIRECT_CHEAPEST_ITINERARY_PRESENT, timetableWidgetDescriptor.getNonDirectCheapestItinerary().isPresent());

        // Total
        timetableProperties.put(PROPERTY_TIMETABLE_GROUPS_COUNT, directCarriersCount + directMultipleCarriersCount);

        return timetableProperties;
    }
}
