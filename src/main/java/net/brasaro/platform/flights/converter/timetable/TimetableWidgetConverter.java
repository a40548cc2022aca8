/*
 * Builds the timetable widget model from a search's itineraries, using only those where every leg
 * has a single segment. One pass groups these by the set of carriers they fly, collects distinct
 * legs per leg position and tracks the cheapest single-carrier price. A second pass turns each
 * single-carrier set into a CarrierGroup and picks the cheapest mixed-carrier set that undercuts
 * every single carrier. Counts, an average duration, the cheapest non-direct itinerary and the
 * caller's selection map are then packed into one TimetableWidgetDescriptor.
 */
package net.brasaro.platform.flights.converter.timetable;

import com.google.common.base.Optional;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.BookingItemV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.brasaro.platform.flights.model.timetable.CarrierGroup;
import net.brasaro.platform.flights.model.timetable.MultipleCarriersGroup;
import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;
import net.brasaro.platform.flights.util.ItineraryUtil;

import rx.functions.Func3;

public class TimetableWidgetConverter implements Func3<Collection<ItineraryV3>, Boolean, Map<String, ItineraryV3>, TimetableWidgetDescriptor> {

    private final ItineraryUtil mItineraryUtil;

    public TimetableWidgetConverter(ItineraryUtil itineraryUtil){
        mItineraryUtil = itineraryUtil;
    }

    @Override
    public TimetableWidgetDescriptor call(Collection<ItineraryV3> input, Boolean isTimetableShown, Map<String, ItineraryV3> lastSelectedItineraries) {
        // A null collection yields no descriptor, while an empty one still yields a descriptor
        // with zero counts and no groups.
        if (input == null) {
            return null;
        }

        int directItineraryResultsCount = 0;
        int sumLegDuration = 0;
        // Cheapest total of any single-carrier direct itinerary. It stays at Double.MAX_VALUE when
        // there is none, so then any priced mixed set qualifies below.
        double minOneCarrierPrice = Double.MAX_VALUE;

        // Keys are carrier sets, so an itinerary flown by A then B and one flown by B then A share
        // a group. Grouping relies on DetailedCarrier's equals and hashCode.
        Map<Set<DetailedCarrier>, List<ItineraryV3>> carrierMap = new HashMap<>();

        // For each carrier set, holds one set of distinct legs per leg index (index 0 and 1 for a
        // two-leg itinerary), sized by the first itinerary seen for that set.
        Map<Set<DetailedCarrier>, List<Set<DetailedFlightLeg>>> segmentMap = new HashMap<>();

        // Distinct legs per leg index across single-carrier itineraries only, used just for the
        // maximum count.
        List<Set<DetailedFlightLeg>> directResultsOfCarriers = new ArrayList<>();

        for (ItineraryV3 itineraryV3 : input) {
            if (!isAllDirect(itineraryV3)) {
                continue;
            }

            directItineraryResultsCount++;
            // Adds this itinerary's average leg length, not its total, so the final figure is a
            // mean of per-itinerary means.
            sumLegDuration +=(getAvgLegDuration(itineraryV3.getLegs()));

            Set<DetailedCarrier> carrierSet = getCarrierSet(itineraryV3.getLegs());

            if (!carrierMap.containsKey(carrierSet)) {
                carrierMap.put(carrierSet, new ArrayList<ItineraryV3>());
            }

            if (carrierSet.size() == 1) {
                minOneCarrierPrice = getMinPrice(minOneCarrierPrice, itineraryV3);
            }

            carrierMap.get(carrierSet).add(itineraryV3);

            if (!segmentMap.containsKey(carrierSet)) {
                List<Set<DetailedFlightLeg>> value = new ArrayList<>(itineraryV3.getLegs().size());
                for (int i = 0; i<itineraryV3.getLegs().size(); i++) {
                    value.add(new HashSet<DetailedFlightLeg>());
                }
                segmentMap.put(carrierSet, value);
            }

            setUpLegNumberOfDirectResults(directResultsOfCarriers, itineraryV3);

            List<Set<DetailedFlightLeg>> segmentList = segmentMap.get(carrierSet);
            for (int i = 0; i < itineraryV3.getLegs().size(); i++) {
                DetailedFlightLeg leg = itineraryV3.getLegs().get(i);

                // Null legs or legs without segments are left out of the per-index sets, matching
                // how isAllDirect skips them.
                if (leg == null || leg.getSegments() == null) {
                    continue;
                }

                segmentList.get(i).add(leg);

                if (carrierSet.size() == 1) {
                    directResultsOfCarriers.get(i).add(leg);
                }
            }
        }

        // Orders carriers by alternative id, so the mixed-carrier list does not follow HashSet
        // iteration order.
        Comparator<DetailedCarrier> carrierComparator = new Comparator<DetailedCarrier>() {
            public int compare(DetailedCarrier lhs, DetailedCarrier rhs) {
            return lhs.getAlternativeId().compareTo(rhs.getAlternativeId());
            }
        };

        // Orders legs by departure date, earliest first, placing legs with no date before all
        // dated ones.
        Comparator<DetailedFlightLeg> segmentComparator = new Comparator<DetailedFlightLeg>() {
            @Override
            public int compare(DetailedFlightLeg lhs, DetailedFlightLeg rhs) {
                if (lhs.getDepartureDate() == null) {
                    return rhs.getDepartureDate() == null ? 0 : -1;
                }
                if (rhs.getDepartureDate() == null) {
                    return 1;
                }
                return lhs.getDepartureDate().compareTo(rhs.getDepartureDate());
            }
        };

        List<CarrierGroup> carrierGroups = new ArrayList<>(carrierMap.size());

        double multipleCarriersMinPrice = Double.MAX_VALUE;

        Set<DetailedCarrier> multipleCarriersSet = new HashSet<>();

        for (Map.Entry<Set<DetailedCarrier>, List<ItineraryV3>> entry : carrierMap.entrySet()) {

            double minPrice = getMinPrice(entry.getValue());
            // A mixed set is kept only if its cheapest price is strictly below both the best
            // single-carrier price and any mixed set kept so far. Example: with a single-carrier
            // minimum of 120, {A,B} at 100 and {A,C} at 90 keep {A,C} at 90 in either order. Two
            // sets tied at 90 keep whichever the HashMap yields first.
            if (entry.getKey().size() > 1 && minPrice < minOneCarrierPrice && minPrice < multipleCarriersMinPrice) {
                multipleCarriersMinPrice = Math.min(multipleCarriersMinPrice, minPrice);
                multipleCarriersSet.clear();
                multipleCarriersSet.addAll(entry.getKey());
            }

            // Only single-carrier sets become CarrierGroups. Mixed sets appear only through the
            // single MultipleCarriersGroup.
            if (entry.getKey().size() == 1) {
                carrierGroups.add(new CarrierGroup(entry.getKey().iterator().next(), entry.getValue(), convertToListOfLists(segmentMap.get(entry.getKey()), segmentComparator), minPrice));
            }
        }

        List<DetailedCarrier> multipleCarriersList = new ArrayList<>(multipleCarriersSet.size());
        multipleCarriersList.addAll(multipleCarriersSet);

        Collections.sort(multipleCarriersList, carrierComparator);

        Comparator<CarrierGroup> carrierGroupComparator = new Comparator<CarrierGroup>() {
            public int compare(CarrierGroup lhs, CarrierGroup rhs) {
                return Double.compare(lhs.getMinPrice(), rhs.getMinPrice());
            }
        };

        // Cheapest group first, then numbered from 1, so the indexes follow price order.
        Collections.sort(carrierGroups, carrierGroupComparator);

        for (int i = 0; i <carrierGroups.size(); i++) {
            carrierGroups.get(i).setGroupIndex(i + 1);
        }

        int maxDirectResultsOfCarriersCount = getMaxDirectResultsOfCarriersCount(directResultsOfCarriers);

        // Integer division: per-itinerary averages of 90 and 121 minutes give 211 / 2 = 105.
        int averageDuration = directItineraryResultsCount != 0 ? sumLegDuration / directItineraryResultsCount : 0;

        // The mixed-carrier group is present only when some mixed set passed the test above and
        // moved the price off Double.MAX_VALUE.
        return new TimetableWidgetDescriptor(directItineraryResultsCount
                , maxDirectResultsOfCarriersCount
                , averageDuration
                , (multipleCarriersMinPrice != Double.MAX_VALUE) ? Optional.of(new MultipleCarriersGroup(multipleCarriersList, multipleCarriersMinPrice)) : Optional.<MultipleCarriersGroup>absent()
                , getMinPriceNonDirectItineraryOptional(input)
                , carrierGroups
                , false
                , isTimetableShown
                , lastSelectedItineraries);
    }

    /**
     * Returns the itinerary that ItineraryUtil reports as cheapest over the whole input, but only
     * when it is not all-direct. If the cheapest is direct, the result is absent; it does not fall
     * back to the next cheapest non-direct itinerary.
     */
    private Optional<ItineraryV3> getMinPriceNonDirectItineraryOptional(Collection<ItineraryV3> input) {
        Optional<ItineraryV3> minPriceNonDirectItineraryOptional = Optional.absent();

        ItineraryV3 minPriceNonDirectItinerary = mItineraryUtil.getMinPriceItinerary(input);
        if (minPriceNonDirectItinerary != null && !isAllDirect(minPriceNonDirectItinerary)) {
            minPriceNonDirectItineraryOptional = Optional.of(minPriceNonDirectItinerary);
        }

        return minPriceNonDirectItineraryOptional;
    }

    /**
     * Grows the list only when the itinerary has more legs than there are sets, and then appends
     * one set per leg of the itinerary. From 0 sets, a two-leg itinerary gives 2; a later
     * three-leg one gives 5.
     */
    private void setUpLegNumberOfDirectResults(List<Set<DetailedFlightLeg>> directResultsOfCarriers, ItineraryV3 itineraryV3) {
        if (directResultsOfCarriers.size() < itineraryV3.getLegs().size()) {
            for (int i = 0; i<itineraryV3.getLegs().size(); i++) {
                directResultsOfCarriers.add(new HashSet<DetailedFlightLeg>());
            }
        }
    }

    private int getMaxDirectResultsOfCarriersCount(List<Set<DetailedFlightLeg>> directResultsOfCarriers) {
        int maxDirectResultsOfCarriersCount = 0;

        for (Set<DetailedFlightLeg> directResult : directResultsOfCarriers) {
            if (directResult.size() > maxDirectResultsOfCarriersCount) {
                maxDirectResultsOfCarriersCount = directResult.size();
            }
        }
        return maxDirectResultsOfCarriersCount;
    }

    private List<List<DetailedFlightLeg>> convertToListOfLists(List<Set<DetailedFlightLeg>> sets, Comparator<DetailedFlightLeg> segmentComparator) {
        List<List<DetailedFlightLeg>> retVal = new ArrayList<>(sets.size());

        for (int i = 0; i < sets.size(); i ++) {
            ArrayList<DetailedFlightLeg> flights = new ArrayList<>(sets.get(i).size());
            flights.addAll(sets.get(i));
            Collections.sort(flights, segmentComparator);
            retVal.add(flights);
        }

        return retVal;
    }

    private Set<DetailedCarrier> getCarrierSet(List<DetailedFlightLeg> legs) {

        Set<DetailedCarrier> carriers = new HashSet<>();

        for (int i = 0; i < legs.size(); i++) {
            DetailedFlightLeg leg = legs.get(i);
            if (leg.getCarriers() != null) {
                carriers.addAll(leg.getCarriers());
            }
        }

        return carriers;
    }

    /**
     * Integer mean of the legs' durations, truncated: legs of 61 and 60 minutes give 60.
     */
    private int getAvgLegDuration(List<DetailedFlightLeg> legs) {
        int duration = 0;

        for (int i = 0; i < legs.size(); i++) {
            duration += legs.get(i).getDurationMinutes();
        }

        return duration / legs.size();
    }

    /**
     * False for a null itinerary or a null leg list. Otherwise true unless some non-null leg with
     * a segment list has other than one segment, so an empty leg list counts as direct.
     */
    private boolean isAllDirect(ItineraryV3 itineraryV3) {
        boolean allDirect = false;

        if (itineraryV3 != null) {
            List<DetailedFlightLeg> legs = itineraryV3.getLegs();
            if (legs != null) {
                allDirect = true;
                for (int i = 0; i < legs.size(); i++) {
                    DetailedFlightLeg leg = legs.get(i);
                    if (leg == null || leg.getSegments() == null) {
                        continue;
                    }

                    allDirect &= leg.getSegments().size() == 1;
                }
            }
        }

        return allDirect;
    }

    private double getMinPrice(List<ItineraryV3> itineraries) {
        double minPrice = Double.MAX_VALUE;

        for (ItineraryV3 itinerary : itineraries) {
            minPrice = getMinPrice(minPrice, itinerary);
        }

        return minPrice;
    }

    /**
     * Folds each pricing option's summed booking-item prices into the running minimum. Options
     * with no booking-item list are ignored, while an empty list sums to 0.
     */
    private double getMinPrice(double minPrice, ItineraryV3 itinerary) {
        if (itinerary.getPricingOptions() == null) {
            return minPrice;
        }

        for (PricingOptionV3 pricingOptionV3 : itinerary.getPricingOptions()) {
            if (pricingOptionV3.getBookingItems() == null) {
                continue;
            }

            double actualMinPrice = 0;
            for (BookingItemV3 bookingItemV3 : pricingOptionV3.getBookingItems()) {
                // The sentinel replaces any sum built from earlier items rather than adding to it,
                // and later priced items still add onto it.
                if (bookingItemV3.getPrice() == null) {
                    // half of Double.MAX_VALUE, so later additions cannot overflow
                    actualMinPrice = 8.988465674311579E307;
                } else {
                    actualMinPrice += bookingItemV3.getPrice();
                }
            }

            minPrice = Math.min(minPrice, actualMinPrice);
        }

        return minPrice;
    }
}
