/*
 * Derives prices, durations, stop counts, carrier and airport summaries and filter answers from
 * flight itineraries. Each itinerary holds an ordered list of legs, where index 0 is read as the
 * outbound leg and index 1, when present, as the inbound leg. Every price lookup goes through
 * getBestOption, which takes the minimum pricing option under a comparator that ranks unpriced
 * options last; getMinPrice builds on it and feeds the itinerary pickers and the airline and
 * airport summaries. The airline and airport collectors work at three levels (leg, itinerary, list
 * of itineraries), each merging HashMaps keyed by carrier or place id, so output order is not
 * defined. The only shared state is one UTC calendar reused for time-of-day checks.
 */
package net.brasaro.platform.flights.util;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.Agent;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;
import com.brasaro.sdk.flightssdk.model.enums.StopType;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;
import net.brasaro.platform.flights.model.AirportsModel;

public class ItineraryUtilImpl implements ItineraryUtil {

    /**
     * Reused by getLegTimeInMinutes on every call and fixed to UTC, so the hour and minute read
     * from a leg date do not depend on the JVM's default time zone.
     */
    private GregorianCalendar mCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

    private Comparator<PricingOptionV3> mPricingOptionComparator = new Comparator<PricingOptionV3>() {
        @Override
        public int compare(PricingOptionV3 lhs, PricingOptionV3 rhs) {
            // A null option or a null price on the right gives -1, so the left side wins;
            // otherwise a null on the left gives 1. Under Collections.min, unpriced options only
            // win when nothing has a price, e.g. prices [null, 80.0, 65.0] pick 65.0.
            return rhs == null || rhs.getPrice() == null ? -1 : lhs == null || lhs.getPrice() == null ? 1 : Double.compare(lhs.getPrice(), rhs.getPrice());
        }
    };

    @Override
    public Double getMinPriceForStopType(Iterable<ItineraryV3> itineraries, StopType stopType) {
        // With no stop-type match, getMinPriceItinerary returns null and getMinPrice(null) then
        // yields null. Passing null as the third argument disables the non-guaranteed filter.
        return (itineraries != null) ? getMinPrice(getMinPriceItinerary(itineraries, stopType, null)) : null;
    }

    @Override
    public ItineraryV3 getMinPriceItinerary(Iterable<ItineraryV3> itineraries, StopType stopType, final Boolean nonGuaranteedFlight) {
        if (itineraries == null) {
            return null;
        }

        ItineraryV3 result = null;
        Double resultPrice = null;

        Iterable<ItineraryV3> filteredItineraries;
        // A null stopType skips filtering, so every itinerary is a candidate.
        if (stopType != null) {
            filteredItineraries = filterByStopType(itineraries, stopType);
        } else {
            filteredItineraries = itineraries;
        }

        for (ItineraryV3 itinerary : filteredItineraries) {
            // A non-null flag keeps only itineraries whose hasNonprotectedBookingOption() equals
            // it, and null keeps both kinds.
            if (nonGuaranteedFlight != null) {
                boolean isNonGuaranteed = itinerary.hasNonprotectedBookingOption();
                if (isNonGuaranteed != nonGuaranteedFlight) {
                    continue;
                }
            }

            Double minPrice = getMinPrice(itinerary);
            // Itineraries without a usable price are skipped rather than treated as zero.
            if (minPrice != null) {
                if (result == null) {
                    result = itinerary;
                    resultPrice = minPrice;
                } else {
                    // The comparison is strict, so ties keep the earliest itinerary: prices 120,
                    // 90, 90 return the second one.
                    if (minPrice < resultPrice) {
                        result = itinerary;
                        resultPrice = minPrice;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public ItineraryV3 getMinPriceItinerary(Iterable<ItineraryV3> itineraries) {
        // No stop-type filter and no non-guaranteed filter: the cheapest priced itinerary overall.
        return getMinPriceItinerary(itineraries, null, null);
    }

    @Override

    public ItineraryV3 getMinPriceNonDirectItinerary(Iterable<ItineraryV3> itineraries, final Boolean nonGuaranteedFlight) {
        if (itineraries == null) {
            return null;
        }

        ItineraryV3 result = null;
        Double resultPrice = null;
        int stopsCount;

        for (ItineraryV3 itinerary : itineraries) {
            if(nonGuaranteedFlight != null) {
                boolean isNonGuaranteed = itinerary.hasNonprotectedBookingOption();
                if (isNonGuaranteed != nonGuaranteedFlight) {
                    continue;
                }
            }
            // Stops are summed over all legs, so one leg with a stop is enough. Outbound 0 stops
            // plus inbound 1 stop gives 1, and the itinerary qualifies even though its outbound
            // leg is direct.
            stopsCount = 0;
            for (int i = 0; i < itinerary.getLegs().size(); i++) {
                DetailedFlightLeg detailedFlightLeg = itinerary.getLegs().get(i);
                stopsCount += detailedFlightLeg.getStopsCount();
            }

            // Only itineraries with at least one stop in total compete on price; fully direct ones
            // are ignored.
            if (stopsCount != 0) {
                Double minPrice = getMinPrice(itinerary);
                if (minPrice != null) {
                    if (result == null) {
                        result = itinerary;
                        resultPrice = minPrice;
                    } else {
                        if (minPrice < resultPrice) {
                            result = itinerary;
                            resultPrice = minPrice;
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    public Iterable<ItineraryV3> filterByStopType(Iterable<ItineraryV3> itineraries, final StopType stopType) {
        // Guava returns a lazy view, so the predicate runs on each iteration and the source must
        // not be null.
        return Iterables.filter(itineraries, new Predicate<ItineraryV3>() {
            @Override
            public boolean apply(ItineraryV3 input) {
                return bothLegWithStopType(input, stopType);
            }
        });
    }

    /**
     * Requires every non-null leg to match, so a round trip with a direct outbound and a one-stop
     * inbound matches neither DIRECT nor ONESTOP.
     */
    private boolean bothLegWithStopType(ItineraryV3 itinerary, StopType stopType) {
        boolean stopsOfBothLegs = false;
        // An itinerary with no legs never matches, so the flag starts at false and only becomes
        // true once legs exist.
        if (itinerary != null && itinerary.getLegs().size() != 0) {
            stopsOfBothLegs = true;

            for (int i = 0; i < itinerary.getLegs().size(); i++) {
                DetailedFlightLeg detailedFlightLeg = itinerary.getLegs().get(i);

                // Null legs are skipped and do not count against the match; if all legs are null
                // the result stays true.
                if (detailedFlightLeg != null) {
                    stopsOfBothLegs &= isLegWithStopType(detailedFlightLeg, stopType);
                }
            }
        }

        return stopsOfBothLegs;
    }

    private boolean isLegWithStopType(DetailedFlightLeg leg, StopType stopType) {
        return leg != null && matchStopsWithStopType(leg.getStopsCount(), stopType);
    }

    private boolean matchStopsWithStopType(int stopsCount, StopType stopType) {
        // Counts below 1 map to DIRECT, exactly 1 to ONESTOP, and above 1 to TWOORMORESTOPS, so
        // each count matches exactly one stop type.
        return stopsCount < 1 ? stopType == StopType.DIRECT : (stopsCount == 1 && stopType == StopType.ONESTOP || stopsCount > 1 && stopType == StopType.TWOORMORESTOPS);
    }

    @Override
    public Integer getMaxDuration(Iterable<ItineraryV3> itineraries) {
        if (itineraries == null) {
            return null;
        } else {
            Integer result = null;
            for (ItineraryV3 itinerary : itineraries) {
                Integer maxLegDurationInMinutes = getMaxLegDurationInMinutes(itinerary);
                if (maxLegDurationInMinutes != null) {
                    if (result == null) {
                        result = maxLegDurationInMinutes;
                    } else {
                        result = Math.max(result, maxLegDurationInMinutes);
                    }
                }

            }
            return result;
        }
    }

    @Override
    public Integer getMinDuration(Iterable<ItineraryV3> itineraries) {
        if (itineraries == null) {
            return null;
        } else {
            Integer result = null;
            for (ItineraryV3 itinerary : itineraries) {
                Integer minLegDurationInMinutes = getMinLegDurationInMinutes(itinerary);

                if (minLegDurationInMinutes != null) {
                    if (result == null) {
                        result = minLegDurationInMinutes;
                    } else {
                        result = Math.min(result, minLegDurationInMinutes);
                    }
                }
            }
            return result;
        }
    }

    @Override
    public String getMinPriceAgentName(ItineraryV3 itinerary) {
        // Collections.min throws on an empty list, so the size check has to come before
        // getBestOption.
        if (itinerary != null && itinerary.getPricingOptions().size() >= 1) {
            PricingOptionV3 pricingOption = getBestOption(itinerary.getPricingOptions());
            if (pricingOption != null) {
                StringBuilder sb = new StringBuilder();
                // The agents' names are joined with ", ". With no agents the
                // result is an empty string, not null.
                for (int i = 0; i < pricingOption.getAgents().size(); i++) {
                    if (i != 0) {
                        sb.append(", ");
                    }
                    sb.append(pricingOption.getAgents().get(i).getName());
                }

                return sb.toString();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public Collection<AirlinesAndAirportsModel> getFoundAirlines(Iterable<ItineraryV3> itineraries, boolean mergeMultiple) {
        if (itineraries == null) {
            return new ArrayList<>();
        } else {
            Map<String, AirlinesAndAirportsModel> result = new HashMap<>();

            for (ItineraryV3 itinerary : itineraries) {
                Map<String, AirlinesAndAirportsModel> foundAirlines = getFoundAirlines(itinerary, getMinPrice(itinerary));
                Set<String> foundAirlinesKeys = foundAirlines.keySet();

                for (String key : foundAirlinesKeys) {
                    AirlinesAndAirportsModel current = foundAirlines.get(key);

                    // The merge decision is per itinerary, so the same carrier can appear both
                    // inside the merged entry and as its own entry when it also flies alone on
                    // another itinerary.
                    if (foundAirlinesKeys.size() > 1 && mergeMultiple) { //if multiple airlines then we will show them as one airline
                        updateMergedAirline(result, current);
                    } else {
                        updateDistinctAirline(result, current);
                    }
                }
            }

            return result.values();
        }
    }

    private void updateMergedAirline(Map<String, AirlinesAndAirportsModel> airlinesMap, AirlinesAndAirportsModel withAirline) {
        // The merged entry accumulates the ids of every carrier folded into it. Its price is
        // replaced when the stored model compares greater than the incoming one under
        // AirlinesAndAirportsModel.compareTo.
        AirlinesAndAirportsModel stored = airlinesMap.get("MultipleAirlines");
        if (stored != null) {
            stored.addIds(Arrays.asList(withAirline.getIds()));
            if (stored.compareTo(withAirline) > 0) {
                stored.setPrice(withAirline.getPrice());
            }
        } else {
            // The merged entry is always created as OUTBOUND, whatever leg its carriers came from.
            airlinesMap.put(
                    "MultipleAirlines",
                    AirlinesAndAirportsModel.newMultipleAirlinesInstance(
                            AirlinesAndAirportsModel.TravelType.OUTBOUND,
                            withAirline.getPrice(),
                            withAirline.getIds()
                    )
            );
        }
    }

    private void updateDistinctAirline(Map<String, AirlinesAndAirportsModel> airlinesMap, AirlinesAndAirportsModel withAirline) {
        AirlinesAndAirportsModel stored = airlinesMap.get(withAirline.getKey());

        if (stored != null) {
            // A later model replaces the stored one only when the stored one compares greater, so
            // the kept model depends on AirlinesAndAirportsModel.compareTo and not on arrival
            // order.
            if (stored.compareTo(withAirline) > 0) {
                airlinesMap.put(withAirline.getKey(), withAirline);
            }
        } else {
            airlinesMap.put(withAirline.getKey(), withAirline);
        }
    }

    private Map<String, AirlinesAndAirportsModel> getFoundAirlines(ItineraryV3 itinerary, Double minPrice) {
        Map<String, AirlinesAndAirportsModel> result = new HashMap<>();

        // Only legs 0 and 1 are read. Carriers on any further legs are not collected.
        if (itinerary != null && !itinerary.getLegs().isEmpty()) {
            Map<String, String> foundAirlinesOutbound = getFoundAirlines(itinerary.getLegs().get(0));
            for (String key : foundAirlinesOutbound.keySet()) {
                result.put(
                        key,
                        new AirlinesAndAirportsModel(
                                key,
                                foundAirlinesOutbound.get(key),
                                AirlinesAndAirportsModel.TravelType.OUTBOUND,
                                minPrice
                        )
                );
            }

            if (itinerary.getLegs().size() > 1) {
                // Inbound entries are written after outbound ones, so a carrier flying both legs
                // ends up keyed once with travel type INBOUND.
                Map<String, String> foundAirlinesInbound = getFoundAirlines(itinerary.getLegs().get(1));
                for (String key : foundAirlinesInbound.keySet()) {
                    result.put(
                            key,
                            new AirlinesAndAirportsModel(
                                    key,
                                    foundAirlinesInbound.get(key),
                                    AirlinesAndAirportsModel.TravelType.INBOUND,
                                    minPrice
                            )
                    );
                }
            }
        }

        return result;
    }

    private Map<String, String> getFoundAirlines(DetailedFlightLeg leg) {
        Map<String, String> result = new HashMap<>();

        if (leg != null) {
            for (DetailedCarrier detailedCarrier : leg.getCarriers()) {
                // Carriers without a name are left out. When two carriers share an id, the later
                // one's name wins.
                if (detailedCarrier != null && detailedCarrier.getName() != null) {
                    result.put(detailedCarrier.getId(), detailedCarrier.getName());
                }
            }
        }

        return result;
    }

    @Override
    public Collection<AirlinesAndAirportsModel> getFoundAirports(Iterable<ItineraryV3> itineraries) {
        Map<String, AirlinesAndAirportsModel> result = new HashMap<>();

        if (itineraries == null) {
            return new ArrayList<>();
        } else {
            for (ItineraryV3 itinerary : itineraries) {
                Map<String, AirlinesAndAirportsModel> foundAirports = getFoundAirports(itinerary);
                for (String key : foundAirports.keySet()) {
                    result.put(key, foundAirports.get(key));
                }
            }

            return result.values();
        }
    }

    private Map<String, AirlinesAndAirportsModel> getFoundAirports(ItineraryV3 itinerary) {
        Map<String, AirlinesAndAirportsModel> result = new HashMap<>();

        if (itinerary != null && !itinerary.getLegs().isEmpty()) {
            // getMinPrice is evaluated separately for each leg, but it gives the same value both
            // times because the itinerary does not change.
            Map<String, AirlinesAndAirportsModel> foundAirportsOutbound = getFoundAirports(itinerary.getLegs().get(0), getMinPrice(itinerary));
            for (String key : foundAirportsOutbound.keySet()) {
                result.put(
                        key,
                        foundAirportsOutbound.get(key)
                );
            }

            if (itinerary.getLegs().size() > 1) {
                Map<String, AirlinesAndAirportsModel> foundAirportsInbound = getFoundAirports(itinerary.getLegs().get(1), getMinPrice(itinerary));
                for (String key : foundAirportsInbound.keySet()) {
                    AirlinesAndAirportsModel model = foundAirportsInbound.get(key);

                    // Inbound models have their travel type flipped. For outbound A to B and
                    // inbound B to A, leg 1 produces B as OUTBOUND and A as INBOUND, flipped to B
                    // INBOUND and A OUTBOUND, which matches what leg 0 already wrote.
                    if (model.getTravelType() == AirlinesAndAirportsModel.TravelType.INBOUND) {
                        model.setTravelType(AirlinesAndAirportsModel.TravelType.OUTBOUND);
                    } else {
                        model.setTravelType(AirlinesAndAirportsModel.TravelType.INBOUND);
                    }

                    result.put(
                            key,
                            model
                    );
                }
            }
        }

        return result;
    }

    /**
     * Origin is tagged OUTBOUND and destination INBOUND. Places missing an id or a name are
     * skipped, and if both share an id the destination entry overwrites the origin.
     */
    private Map<String, AirlinesAndAirportsModel> getFoundAirports(DetailedFlightLeg leg, Double minPrice) {
        Map<String, AirlinesAndAirportsModel> result = new HashMap<>();

        if (leg != null) {
            Place p = leg.getOrigin();
            if (p != null && p.getId() != null && p.getName() != null) {
                result.put(p.getId(), new AirportsModel(p.getId(), p.getName(), AirlinesAndAirportsModel.TravelType.OUTBOUND, p, minPrice));
            }

            p = leg.getDestination();
            if (p != null && p.getId() != null && p.getName() != null) {
                result.put(p.getId(), new AirportsModel(p.getId(), p.getName(), AirlinesAndAirportsModel.TravelType.INBOUND, p, minPrice));
            }
        }

        return result;
    }

    @Override
    public Iterable<String> getMarketingCarrierCodes(ItineraryV3 itinerary) {
        // Keys are the carrier ids found on legs 0 and 1. The price argument only feeds the
        // discarded models.
        return getFoundAirlines(itinerary, getMinPrice(itinerary)).keySet();
    }

    @Override
    public Iterable<String> getLegsEndAirportCodes(ItineraryV3 itinerary) {
        // Place ids of the origins and destinations of legs 0 and 1, without duplicates.
        return getFoundAirports(itinerary).keySet();
    }

    @Override
    public Boolean anyLegMatchStopType(ItineraryV3 itinerary, final StopType stopType) {
        if (itinerary == null || itinerary.getLegs().isEmpty()) {
            return false;
        }

        for (int i = 0; i < itinerary.getLegs().size(); i++) {
            // Stops out by the first leg that matches, so a one-stop outbound with a direct
            // inbound matches both ONESTOP and DIRECT.
            if (itinerary.getLegs().get(i) != null && matchStopsWithStopType(itinerary.getLegs().get(i).getStopsCount(), stopType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Boolean filterJourneyTime(ItineraryV3 itinerary, Directionality directionality, boolean isDeparture, Integer timeInMinutes) {
        if (itinerary == null || itinerary.getLegs().isEmpty()) {
            return false;
        } else if (directionality == Directionality.OUTBOUND && itinerary.getLegs().get(0) != null) {
            return filterJourneyTime(itinerary.getLegs().get(0), isDeparture, timeInMinutes);
        } else if (directionality == Directionality.INBOUND) {
            return itinerary.getLegs().size() > 1 && itinerary.getLegs().get(1) != null ? filterJourneyTime(itinerary.getLegs().get(1), isDeparture, timeInMinutes) : null;
        } else {
            return false;
        }
    }

    private Boolean filterJourneyTime(DetailedFlightLeg leg, boolean isDeparture, Integer timeInMinutes) {
        if (isDeparture) {
            if (leg.getDepartureDate() == null) {
                return null;
            } else {
                int legTimeInMinutes = getLegTimeInMinutes(leg.getDepartureDate());
                // Departure passes when the leg leaves strictly before the threshold: 08:30 UTC is
                // 510 minutes, so a threshold of 600 gives true and 510 gives false. timeInMinutes
                // is unboxed here, so it must be non-null.
                return legTimeInMinutes < timeInMinutes;
            }
        } else {
            if (leg.getArrivalDate() == null) {
                return null;
            } else {
                int legTimeInMinutes = getLegTimeInMinutes(leg.getArrivalDate());
                // Arrival passes when the leg lands strictly after the threshold, the opposite
                // direction from the departure check.
                return legTimeInMinutes > timeInMinutes;
            }
        }
    }

    /**
     * Minutes since UTC midnight, ignoring the date: 14:05 becomes 14 * 60 + 5 = 845.
     */
    private int getLegTimeInMinutes(Date date) {
        this.mCalendar.setTime(date);
        int hours = this.mCalendar.get(Calendar.HOUR_OF_DAY);
        int minutes = this.mCalendar.get(Calendar.MINUTE);
        return hours * 60 + minutes;
    }

    @Override
    public Integer getMaxLegDurationInMinutes(ItineraryV3 itinerary) {
        if (itinerary != null && itinerary.getLegs().size() != 0) {
            // Integer.MIN_VALUE marks "no leg seen", so an itinerary whose legs are all null
            // returns null rather than a number.
            int max = Integer.MIN_VALUE;

            for (int i = 0; i < itinerary.getLegs().size(); i++) {
                if (itinerary.getLegs().get(i) != null) {
                    max = Math.max(max, itinerary.getLegs().get(i).getDurationMinutes());
                }
            }

            if (max != Integer.MIN_VALUE) {
                return max;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public Integer getMinLegDurationInMinutes(ItineraryV3 itinerary) {
        if (itinerary != null && itinerary.getLegs().size() != 0) {
            // Integer.MAX_VALUE marks "no leg seen" in the same way, turning an itinerary with
            // only null legs into null.
            int min = Integer.MAX_VALUE;

            for (int i = 0; i < itinerary.getLegs().size(); i++) {
                if (itinerary.getLegs().get(i) != null) {
                    min = Math.min(min, itinerary.getLegs().get(i).getDurationMinutes());
                }
            }

            if (min != Integer.MAX_VALUE) {
                return min;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public Boolean isBestOptionIsOptimizedForMobile(ItineraryV3 itinerary) {
        if (itinerary == null) {
            return null;
        }

        List<Agent> bestAgent = getBestAgents(itinerary.getPricingOptions());

        if (bestAgent == null || bestAgent.size() < 1) {
            return null;
        }

        boolean result = true;
        for (Agent agent : bestAgent) {
            result = result && agent.isOptimizedForMobile();
        }
        return result;
    }

    /**
     * Null stands for both an empty option list and a best option with no agents, so callers need
     * only one check.
     */
    private List<Agent> getBestAgents(List<PricingOptionV3> pricingOptions) {
        if (pricingOptions == null || pricingOptions.size() < 1) {
            return null;
        }

        PricingOptionV3 pricingOption = getBestOption(pricingOptions);

        if (pricingOption == null || pricingOption.getAgents().size() < 1) {
            return null;
        }

        return pricingOption.getAgents();
    }

    /**
     * Returns the PricingOptionV3 with the lowest price; options without a price come last.
     */
    private PricingOptionV3 getBestOption(List<PricingOptionV3> pricingOptions) {
        // Callers must pass a non-empty list, since Collections.min throws NoSuchElementException
        // on an empty collection.
        return Collections.min(pricingOptions, this.mPricingOptionComparator);
    }

    @Override
    public Integer getSumLegDuration(ItineraryV3 itinerary) {
        if (itinerary != null && itinerary.getLegs().size() != 0) {
            int sum = 0;

            for (int i = 0; i < itinerary.getLegs().size(); i++) {
                if (itinerary.getLegs().get(i) != null) {
                    sum += itinerary.getLegs().get(i).getDurationMinutes();
                }
            }

            // A total of 0 minutes, whether from zero durations or only null legs, is reported as
            // null rather than 0.
            return sum != 0 ? sum : null;
        } else {
            return null;
        }
    }

    @Override
    public Long getLegDate(ItineraryV3 itinerary, Directionality directionality, boolean isDeparture) {
        if (itinerary == null || itinerary.getLegs().size() == 0) {
            return null;
        }

        Long legDate = null;
        if (directionality == Directionality.OUTBOUND) {
            legDate = getLegDate(itinerary.getLegs().get(0), isDeparture);
        } else if (directionality == Directionality.INBOUND && itinerary.getLegs().size() > 1) {
            legDate = getLegDate(itinerary.getLegs().get(1), isDeparture);
        }
        return legDate;
    }

    private Long getLegDate(DetailedFlightLeg leg, boolean isDeparture) {
        Long legDate = null;
        if (leg != null) {
            if (isDeparture) {
                if (leg.getDepartureDate() != null) {
                    legDate = leg.getDepartureDate().getTime();
                }
            } else {
                if (leg.getArrivalDate() != null) {
                    legDate = leg.getArrivalDate().getTime();
                }
            }
        }
        return legDate;
    }

    @Override
    public Double getMinPrice(ItineraryV3 itinerary) {
        Double minPrice = null;
        // Null when there are no pricing options or when the winning option itself has no price,
        // which happens only if no option is priced.
        if (itinerary != null && itinerary.getPricingOptions().size() >= 1) {
            PricingOptionV3 pricingOption = getBestOption(itinerary.getPricingOptions());
            if (pricingOption != null) {
                minPrice = pricingOption.getPrice();
            }
        }
        return minPrice;
    }

    @Override
    public boolean isItineraryMatch(String outboundLeg, String inboundLeg, ItineraryV3 itinerary) {
        // A null leg id acts as a wildcard. For outboundLeg "X" with a null inboundLeg, any
        // itinerary whose first leg id is "X" matches, one-way or not.
        if (itinerary == null || itinerary.getLegs().size() == 0 || outboundLeg != null && itinerary.getLegs().get(0) == null || outboundLeg != null && !outboundLeg.equals(itinerary.getLegs().get(0).getId())) {
            return false;
        }

        // A requested inbound id needs a non-null second leg with exactly that id, so one-way
        // itineraries never match it.
        if (inboundLeg != null && (itinerary.getLegs().size() <= 1 || itinerary.getLegs().get(1) == null || !inboundLeg.equals(itinerary.getLegs().get(1).getId()))) {
            return false;
        }

        return true;
    }

    @Override
    public Integer getSumStopsCount(ItineraryV3 itinerary) {
        // Unlike getSumLegDuration, a missing or empty itinerary counts as 0 stops rather than
        // null, and null legs add nothing.
        if (itinerary != null && itinerary.getLegs().size() != 0) {
            int sumStopsCount = 0;
            for (int i = 0; i < itinerary.getLegs().size(); i++) {
                if (itinerary.getLegs().get(i) != null) {
                    sumStopsCount += itinerary.getLegs().get(i).getStopsCount();
                }
            }
            return sumStopsCount;
        } else {
            return 0;
        }
    }

    @Override
    public int getMinStopsCount(ItineraryV3 itinerary) {
        if (itinerary != null && itinerary.getLegs().size() != 0) {
            int min = Integer.MAX_VALUE;
            for (int i = 0; i < itinerary.getLegs().size(); i++) {
                if (itinerary.getLegs().get(i) != null) {
                    min = Math.min(min, itinerary.getLegs().get(i).getStopsCount());
                }
            }

            // When every leg is null the sentinel is still present, so the result falls back to 0,
            // the same as a direct itinerary.
            return min == Integer.MAX_VALUE? 0 : min;
        } else {
            return 0;
        }
    }
}
