/*
 * Converts a version-3 flight price list DTO into the SDK's public itinerary model. The entry
 * point first indexes the response's segments, legs, places, agents and carriers by id, then walks
 * each itinerary and resolves the ids it holds into models through those indexes. Each index pairs
 * the raw DTOs with a cache of converted models, so a leg, segment, place, agent or carrier shared
 * by several itineraries is converted once per call and the same instance is reused. Date strings
 * are parsed with one UTC format held by the converter, and logo URLs are built from the prefixes
 * given at construction.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.AgentDto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.CarrierDto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.DetailedLegDto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.ItemDto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.ItineraryDto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.PlaceDto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.PriceListResultV3Dto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.PricingOptionDto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.SegmentDto;
import com.brasaro.sdk.flightssdk.model.Agent;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.AgentType;
import com.brasaro.sdk.flightssdk.model.enums.BookingItemPollingStatus;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;
import com.brasaro.sdk.flightssdk.model.enums.JourneyMode;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.BookingItemV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class PricingModelV3ConverterImpl extends ModelConverterBase implements PricingModelV3Converter {
    /**
     * Used only to tag each converted place name with the culture's locale.
     */
    private final CultureSettings mCultureSettings;
    /**
     * Prefix for agent logo URLs; the agent id and ".png" are appended to it.
     */
    private final String mAgentImageUrlBase;
    /**
     * Prefix for carrier logo URLs; the carrier's alt id and ".png" are appended to it.
     */
    private final String mCarrierImageUrlBase;
    /**
     * One format parses departure, arrival and last-updated strings alike. The pattern has no zone
     * field, so the zone set in the constructor decides how every timestamp is read.
     */
    private final DateFormat mDepartureArrivalUpdatedDateFormat;

    public PricingModelV3ConverterImpl(CultureSettings cultureSettings, String agentImageUrlBase, String carrierImageUrlBase) {
        this.mCultureSettings = cultureSettings;
        this.mAgentImageUrlBase = agentImageUrlBase;
        this.mCarrierImageUrlBase = carrierImageUrlBase;
        this.mDepartureArrivalUpdatedDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        // Without this the strings would be read in the device's default zone, shifting every
        // departure, arrival and quote age by that zone's offset.
        mDepartureArrivalUpdatedDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }


    @Override
    public PriceListResultV3 convertToPriceListResultModel(PriceListResultV3Dto priceListResultDto, String baseUrl) {
        // A null response yields null, while a response whose itinerary list is null or empty
        // yields a result with an empty list.
        if (priceListResultDto == null) return null;

        // All five indexes are built before any itinerary is touched, because itineraries, legs,
        // segments and booking items carry only ids and are resolved through these maps. Each Func
        // supplies the key for one DTO, and a null DTO gives a null key.
        final DtoHighLevelMap<SegmentDto, Flight, String> segmentMap = getMapFromList(priceListResultDto.getSegments(), new Func<String, SegmentDto>() {
            @Override
            public String getValue(SegmentDto input) {
                return input == null ? null : input.getId();
            }
        });

        final DtoHighLevelMap<DetailedLegDto, DetailedFlightLeg, String> legMap = getMapFromList(priceListResultDto.getLegs(), new Func<String, DetailedLegDto>() {
            @Override
            public String getValue(DetailedLegDto input) {
                return input == null ? null : input.getId();
            }
        });

        final DtoHighLevelMap<PlaceDto, Place, Integer> placesMap = getMapFromList(priceListResultDto.getPlaces(), new Func<Integer, PlaceDto>() {
            @Override
            public Integer getValue(PlaceDto input) {
                return input == null ? null : input.getId();
            }
        });

        final DtoHighLevelMap<AgentDto, Agent, String> agentMap = getMapFromList(priceListResultDto.getAgents(), new Func<String, AgentDto>() {
            @Override
            public String getValue(AgentDto input) {
                return input == null ? null : input.getId();
            }
        });

        final DtoHighLevelMap<CarrierDto, DetailedCarrier, Integer> carrierMap = getMapFromList(priceListResultDto.getCarriers(), new Func<Integer, CarrierDto>() {
            @Override
            public Integer getValue(CarrierDto input) {
                return input == null ? null : input.getId();
            }
        });

        // Null itineraries are skipped; every non-null one produces an entry, even when none of
        // its legs can be resolved.
        List<ItineraryDto> itineraryDtos = priceListResultDto.getItineraries();
        List<ItineraryV3> itineraries = new ArrayList<>();
        if (itineraryDtos != null) {
            for (ItineraryDto itinerary : itineraryDtos) {
                if (itinerary != null) {
                    ItineraryV3 newItinerary = convertToItineraryModel(itinerary, agentMap, legMap, placesMap, carrierMap, segmentMap, baseUrl);
                    itineraries.add(newItinerary);
                }
            }
        }

        // The indexes are local to this call, so converted models are shared within one response
        // but never across responses.
        return new PriceListResultV3(itineraries);
    }

    /**
     * Expects a non-null itinerary plus the indexes built by convertToPriceListResultModel. Legs
     * and segments converted here are written into those maps, so later itineraries in the same
     * response reuse the same instances.
     */
    public ItineraryV3 convertToItineraryModel(ItineraryDto itineraryDto,
                                               DtoHighLevelMap<AgentDto, Agent, String> agentMap,
                                               DtoHighLevelMap<DetailedLegDto, DetailedFlightLeg, String> legMap,
                                               DtoHighLevelMap<PlaceDto, Place, Integer> placesMap,
                                               DtoHighLevelMap<CarrierDto, DetailedCarrier, Integer> carrierMap,
                                               DtoHighLevelMap<SegmentDto, Flight, String> segmentMap, String baseUrl){
        List<String> legs = itineraryDto.getLeg_ids();
        List<DetailedFlightLeg> detailedLegs = new ArrayList<>();
        if (legs != null) {
            for (String legId : legs) {
                // Leg ids that are null, absent from the index, or whose leg dates fail to parse
                // are dropped, so the result may hold fewer legs than leg_ids lists.
                if (legId != null) {
                    DetailedFlightLeg leg = getOrConvertToDetailedFlightLegModel(legId, legMap, placesMap, carrierMap, segmentMap);
                    if (leg != null) {
                        detailedLegs.add(leg);
                    }
                }
            }
        }

        // Each non-null pricing option is converted and kept, in the order the response gives
        // them.
        List<PricingOptionDto> pricingOptions = itineraryDto.getPricing_options();
        List<PricingOptionV3> pricingOptionsList = new ArrayList<>();
        if (pricingOptions != null) {
            for (PricingOptionDto pricingOption : pricingOptions) {
                if (pricingOption != null) {
                    PricingOptionV3 newPricingOption = convertToPricingOptionModel(pricingOption, agentMap, segmentMap, placesMap, carrierMap, baseUrl);
                    pricingOptionsList.add(newPricingOption);
                }
            }
        }

        return new ItineraryV3(detailedLegs, pricingOptionsList);
    }

    private PricingOptionV3 convertToPricingOptionModel(PricingOptionDto pricingOptionDto,
                                                        DtoHighLevelMap<AgentDto, Agent, String> agentMap,
                                                        DtoHighLevelMap<SegmentDto, Flight, String> segmentMap,
                                                        DtoHighLevelMap<PlaceDto, Place, Integer> placesMap,
                                                        DtoHighLevelMap<CarrierDto, DetailedCarrier, Integer> carrierMap,
                                                        String baseUrl){
        // MAX_VALUE marks an unknown age: it remains when the price or its timestamp is missing or
        // the timestamp cannot be parsed.
        double quoteAgeInMinutes = Double.MAX_VALUE;
        if(pricingOptionDto.getPrice() != null && pricingOptionDto.getPrice().getLast_updated() != null) {
            Date now;
            Date updated;
            try {
                now = new Date();
                updated = this.mDepartureArrivalUpdatedDateFormat.parse(pricingOptionDto.getPrice().getLast_updated());
                // toMinutes truncates toward zero: an update 150 seconds ago gives 150000 ms and
                // an age of 2 minutes. A timestamp later than the current time gives a negative
                // age.
                quoteAgeInMinutes = TimeUnit.MILLISECONDS.toMinutes((now.getTime() - updated.getTime()));
            } catch (ParseException e) {
                // leave value as it is!
            }
        }

        // Null ids and ids not present in the agent index are skipped rather than added as null.
        List<Agent> agentList = new ArrayList<>();
        if(pricingOptionDto.getAgent_ids() != null) {
            for (String agentId : pricingOptionDto.getAgent_ids()) {
                if(agentId != null) {
                    Agent agentModel = getOrConvertToAgentModel(agentId, agentMap, mAgentImageUrlBase);
                    if (agentModel != null) {
                        agentList.add(agentModel);
                    }
                }
            }
        }

        // Stays null when the option has no price object; the amount itself may also be null.
        Double price = null;
        if(pricingOptionDto.getPrice() != null) {
            price = pricingOptionDto.getPrice().getAmount();
        }

        // Items that are null, or whose conversion returns null, are left out of the list.
        List<BookingItemV3> bookingItems = new ArrayList<>();
        if (pricingOptionDto.getItems() != null) {
            List<ItemDto> items = pricingOptionDto.getItems();
            for (ItemDto pricingOptionItem : items) {
                if (pricingOptionItem != null) {
                    BookingItemV3 newBookingOption = convertToBookingItem(pricingOptionItem, agentMap, segmentMap, placesMap, carrierMap, baseUrl);
                    if (newBookingOption != null) {
                        bookingItems.add(newBookingOption);
                    }
                }
            }
        }

        return new PricingOptionV3(bookingItems, agentList, quoteAgeInMinutes, price);
    }

    /**
     * Returns the cached leg when one exists, otherwise builds it from its DTO and caches it. It
     * returns null for an id absent from the index or for a leg whose departure or arrival does
     * not parse; such a leg is not cached, so every later request for it repeats the attempt.
     */
    private DetailedFlightLeg getOrConvertToDetailedFlightLegModel(String legId,
                                                                   DtoHighLevelMap<DetailedLegDto, DetailedFlightLeg, String> legMap,
                                                                   DtoHighLevelMap<PlaceDto, Place, Integer> placesMap,
                                                                   DtoHighLevelMap<CarrierDto, DetailedCarrier, Integer> carrierMap,
                                                                   DtoHighLevelMap<SegmentDto, Flight, String> segmentMap) {
        if (!legMap.containsKey(legId)) {
            return null;
        }

        if (legMap.getHighLevelMap().containsKey(legId)) {
            return legMap.getHighLevelMap().get(legId);
        }

        DetailedLegDto flightLegDetailedDto = legMap.getDtoMap().get(legId);
         Date departure = null;
         Date arrival = null;
         Place origin;
         Place destination;
         int duration;
         List<DetailedCarrier> carriers;
         List<DetailedCarrier> operatingCarriers;
         List<Flight> segments;
         List<Place> stops;
        try {
            // Both parses share one try, so when departure fails arrival is never parsed; either
            // way the null check below rejects the leg.
            departure = this.mDepartureArrivalUpdatedDateFormat.parse(flightLegDetailedDto.getDeparture());
            arrival = this.mDepartureArrivalUpdatedDateFormat.parse(flightLegDetailedDto.getArrival());
        } catch (ParseException e) {
            // leave value as it is!
        }

        if(departure == null || arrival == null){
            return null;
        }

        // Origin and destination are resolved through the place index and are null for ids it does
        // not hold.
        origin = getOrConvertToPlaceModel(flightLegDetailedDto.getOrigin_place_id(), placesMap);
        destination = getOrConvertToPlaceModel(flightLegDetailedDto.getDestination_place_id(), placesMap);
        duration = flightLegDetailedDto.getDuration();

        // Marketing and operating carriers are resolved the same way; null or unknown carrier ids
        // are skipped, so either list may be shorter than its id list.
        carriers = new ArrayList<>();
        if (flightLegDetailedDto.getMarketing_carrier_ids() != null) {
            for (Integer carrierId : flightLegDetailedDto.getMarketing_carrier_ids()) {
                if (carrierId != null) {
                    DetailedCarrier newCarrier = getOrConvertToDetailedCarrierModel(carrierId, carrierMap);
                    if (newCarrier != null) {
                        carriers.add(newCarrier);
                    }
                }
            }
        }

        operatingCarriers = new ArrayList<>();
        if (flightLegDetailedDto.getOperating_carrier_ids() != null) {
            for (Integer carrierId : flightLegDetailedDto.getOperating_carrier_ids()) {
                if (carrierId != null) {
                    DetailedCarrier newCarrier = getOrConvertToDetailedCarrierModel(carrierId, carrierMap);
                    if (newCarrier != null) {
                        operatingCarriers.add(newCarrier);
                    }
                }
            }
        }

        segments = new ArrayList<>();
        if (flightLegDetailedDto.getSegment_ids() != null) {
            for (String segmentId : flightLegDetailedDto.getSegment_ids()) {
                // Segments are cached in segmentMap, so a segment referenced by both a leg and a
                // booking item becomes one shared Flight instance.
                Flight newFlight = getOrConvertToFlightModel(segmentId, segmentMap, placesMap, carrierMap);
                if (newFlight != null) {
                    segments.add(newFlight);
                }
            }
        }

        // Only the first place id of each inner stop list is kept; for example [[12, 5], [7]]
        // yields the places for 12 and 7, and empty or null inner lists add nothing.
        stops = new ArrayList<>();
        if (flightLegDetailedDto.getStop_ids() != null) {
            List<List<Integer>> stop_ids = flightLegDetailedDto.getStop_ids();
            for (List<Integer> stopsByStops : stop_ids) {
                if (stopsByStops != null && !stopsByStops.isEmpty()) {
                    stops.add(getOrConvertToPlaceModel(stopsByStops.get(0), placesMap));
                }
            }
        }

        DetailedFlightLeg result =
                new DetailedFlightLeg(
                        origin,
                        destination,
                        departure,
                        legId,
                        duration,
                        Directionality.NON_APPLICABLE,
                        arrival,
                        flightLegDetailedDto.getStop_count(),
                        carriers,
                        operatingCarriers,
                        stops,
                        segments);

        // Caching happens only after a successful build, so the next lookup of this id returns
        // this same instance.
        legMap.getHighLevelMap().put(legId, result);
        return result;
    }

    /**
     * Follows the same lookup-then-cache pattern as legs: null for ids absent from the index, the
     * cached instance when present, otherwise a new Agent stored for reuse.
     */
    private Agent getOrConvertToAgentModel(String agentId,
                                           DtoHighLevelMap<AgentDto, Agent, String> agentMap,
                                           String agentImageUrlBase) {
        if (!agentMap.containsKey(agentId)) {
            return null;
        }

        if (agentMap.getHighLevelMap().containsKey(agentId)) {
            return agentMap.getHighLevelMap().get(agentId);
        }

        AgentDto agentDto = agentMap.getDtoMap().get(agentId);
        // The logo URL is prefix plus id plus ".png", e.g. prefix "img/" and id "abc" give
        // "img/abc.png". Agents flagged is_carrier become AIRLINE and all others TRAVELAGENT.
        Agent result = new Agent(
                agentId,
                agentDto.getName(),
                String.format("%s%s.png", agentImageUrlBase, agentId),
                agentDto.isOptimised_for_mobile(),
                agentDto.getBooking_number(),
                agentDto.is_carrier() ? AgentType.AIRLINE : AgentType.TRAVELAGENT,
                agentDto.isShow_logo());

        agentMap.getHighLevelMap().put(agentId, result);
        return result;
    }

    /**
     * Unknown segment ids give null. A missing departure or arrival string leaves that date null,
     * and a parse failure is printed and leaves the failing date, and any not yet parsed, null;
     * the Flight is still built and cached.
     */
    private Flight getOrConvertToFlightModel(String segmentId,
                                             DtoHighLevelMap<SegmentDto, Flight, String> segmentMap,
                                             DtoHighLevelMap<PlaceDto, Place, Integer> placesMap,
                                             DtoHighLevelMap<CarrierDto, DetailedCarrier, Integer> carrierMap) {
        if (!segmentMap.containsKey(segmentId)) {
            return null;
        }

        if (segmentMap.getHighLevelMap().containsKey(segmentId)) {
            return segmentMap.getHighLevelMap().get(segmentId);
        }

        SegmentDto segmentDto = segmentMap.getDtoMap().get(segmentId);

        Date departure = null;
        Date arrival = null;
        try {
            if(segmentDto.getDeparture() != null) {
                departure = mDepartureArrivalUpdatedDateFormat.parse(segmentDto.getDeparture());
            }

            if(segmentDto.getArrival() != null) {
                arrival = mDepartureArrivalUpdatedDateFormat.parse(segmentDto.getArrival());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        int duration = segmentDto.getDuration();

        Flight result =
                new Flight(
                        ""+segmentId,
                        getOrConvertToPlaceModel(segmentDto.getOrigin_place_id(), placesMap),
                        getOrConvertToPlaceModel(segmentDto.getDestination_place_id(), placesMap),
                        arrival,
                        departure,
                        duration,
                        segmentDto.getMarketing_flight_number(),
                        convertStringToJourneyMode(segmentDto.getMode()),
                        Directionality.NON_APPLICABLE,
                        getOrConvertToDetailedCarrierModel(segmentDto.getMarketing_carrier_id(), carrierMap),
                        getOrConvertToDetailedCarrierModel(segmentDto.getOperating_carrier_id(), carrierMap));

        // Once cached, the Flight is returned as-is on later lookups, including any null dates it
        // was built with.
        segmentMap.getHighLevelMap().put(segmentId, result);
        return result;
    }

    /**
     * Builds one bookable item per call; items are not cached, unlike legs, segments, agents,
     * carriers and places.
     */
    private BookingItemV3 convertToBookingItem(ItemDto bookingItemDto, DtoHighLevelMap<AgentDto, Agent,
            String> agentMap, DtoHighLevelMap<SegmentDto, Flight, String> segmentMap,
                                                                       DtoHighLevelMap<PlaceDto, Place, Integer> placesMap,
                                                                       DtoHighLevelMap<CarrierDto, DetailedCarrier, Integer> carrierMap, String baseUrl) {
        // The agent stays null when the item has no agent id or the id is not in the agent index.
        Agent agent = null;
        if(bookingItemDto.getAgent_id() != null) {
            agent = getOrConvertToAgentModel(bookingItemDto.getAgent_id(), agentMap, mAgentImageUrlBase);
        }

        Double price;
        if(bookingItemDto.getPrice() != null && bookingItemDto.getPrice().getAmount() != null) {
            price = bookingItemDto.getPrice().getAmount();
        } else {
            price = null;
        }

        BookingItemPollingStatus pollingStatus;
        // With no price object the status is UNKNOWN; otherwise the update_status string is mapped
        // case-insensitively.
        if(bookingItemDto.getPrice() != null) {
            pollingStatus = convertStringToBookingItemPollingStatus(bookingItemDto.getPrice().getUpdate_status());
        } else {
            pollingStatus = BookingItemPollingStatus.UNKNOWN;
        }

        List<Flight> segments = new ArrayList<>();
        if(bookingItemDto.getSegment_ids() != null) {
            for (String segmentId : bookingItemDto.getSegment_ids()) {
                if(segmentId != null) {
                    // The converted segment is added without a null check, so an id missing from
                    // the segment index leaves a null entry in the list.
                    segments.add(getOrConvertToFlightModel(segmentId, segmentMap, placesMap, carrierMap));
                }
            }
        }

        BookingItemV3.TransferProtection protection;
        // Matching here is exact and case-sensitive, unlike the status, place type and journey
        // mode mappings; any other value, including null, gives UNKNOWN.
        if("self-transfer".equals(bookingItemDto.getTransfer_protection())){
            protection = BookingItemV3.TransferProtection.SELF_TRANSFER;
        } else if("protected-self-transfer".equals(bookingItemDto.getTransfer_protection())){
            protection = BookingItemV3.TransferProtection.PROTECTED_SELF_TRANSFER;
        } else {
            protection = BookingItemV3.TransferProtection.UNKNOWN;
        }

        // The item's url is appended to baseUrl as-is, with no separator inserted between them.
        return new BookingItemV3(agent,
                price,
                pollingStatus,
                baseUrl + bookingItemDto.getUrl(),
                segments, bookingItemDto.is_facilitated(),
                bookingItemDto.is_npt(),
                protection);
    }

    /**
     * Case-insensitive mapping: "Current", "current" and "CURRENT" all give CURRENT, and
     * "notavailable" gives NOTAVAILABLE; null or any unlisted text gives UNKNOWN.
     */
    public BookingItemPollingStatus convertStringToBookingItemPollingStatus(String status) {
        if (status == null) {
            return BookingItemPollingStatus.UNKNOWN;
        } else if ("current".equalsIgnoreCase(status)) {
            return BookingItemPollingStatus.CURRENT;
        } else if ("pending".equalsIgnoreCase(status)) {
            return BookingItemPollingStatus.PENDING;
        } else if ("estimated".equalsIgnoreCase(status)) {
            return BookingItemPollingStatus.ESTIMATED;
        } else if ("notAvailable".equalsIgnoreCase(status)) {
            return BookingItemPollingStatus.NOTAVAILABLE;
        } else if ("failed".equalsIgnoreCase(status)) {
            return BookingItemPollingStatus.FAILED;
        } else {
            return BookingItemPollingStatus.UNKNOWN;
        }
    }

    /**
     * Carriers are cached by their numeric id, which also becomes the model's string id. A null
     * name becomes an empty string, and the logo URL uses alt_id, e.g. prefix "img/" and alt id
     * "XY" give "img/XY.png".
     */
    private DetailedCarrier getOrConvertToDetailedCarrierModel(Integer carrierId, DtoHighLevelMap<CarrierDto, DetailedCarrier, Integer> carrierMap) {
        if (!carrierMap.containsKey(carrierId)) {
            return null;
        }

        if (carrierMap.getHighLevelMap().containsKey(carrierId)) {
            return carrierMap.getHighLevelMap().get(carrierId);
        }

        CarrierDto carrierDto = carrierMap.getDtoMap().get(carrierId);


        DetailedCarrier result =
                new DetailedCarrier(
                        ""+carrierId,
                        carrierDto.getName() != null?carrierDto.getName():"",
                        carrierDto.getAlt_id(),
                        String.format("%s%s.png", mCarrierImageUrlBase, carrierDto.getAlt_id()),
                        carrierDto.getDisplay_code());

        carrierMap.getHighLevelMap().put(carrierId, result);
        return result;
    }

    /**
     * Unlike the other lookups this consults the DTO map directly: an unknown id returns null and
     * nothing is cached for it, so it is looked up again each time.
     */
    private Place getOrConvertToPlaceModel(int placeId, DtoHighLevelMap<PlaceDto, Place, Integer> placesMap) {
        Place place;

        if (placesMap.getHighLevelMap().containsKey(placeId)) {
            place = placesMap.getHighLevelMap().get(placeId);
        } else{
            PlaceDto placeDto = placesMap.getDtoMap().get(placeId);
            if(placeDto == null){
                place = null;
            } else {
                Place.Builder builder = new Place.Builder();
                // The parent is resolved recursively before this place is cached, so a chain such
                // as airport, city, country is built from the top down, and the walk ends at a
                // parent id the index does not hold.
                Place parent = getOrConvertToPlaceModel(placeDto.getParent_id(), placesMap);
                // The model's id is the DTO's alt_id, while the cache stays keyed by the numeric
                // id used in the response.
                place = builder.setId(placeDto.getAlt_id())
                        .setName(placeDto.getName())
                        .setNameLocale(mCultureSettings.getLocale())
                        .setType(convertStringToPlaceType(placeDto.getType()))
                        .setParent(parent).build();

                placesMap.getHighLevelMap().put(placeId, place);
            }
        }

        return place;
    }

    /**
     * Case-insensitive, so "airport" and "AIRPORT" both give AIRPORT; null and unlisted types give
     * UNKNOWN.
     */
    PlaceType convertStringToPlaceType(String placeType) {
        if (placeType == null) {
            return PlaceType.UNKNOWN;
        } else if ("Airport".equalsIgnoreCase(placeType)) {
            return PlaceType.AIRPORT;
        }else if ("City".equalsIgnoreCase(placeType)) {
            return PlaceType.CITY;
        }else if ("Country".equalsIgnoreCase(placeType)) {
            return PlaceType.COUNTRY;
        } else {
            return PlaceType.UNKNOWN;
        }
    }

    /**
     * Case-insensitive: "flight", "rail" and "mixed" in any case map to their modes, and anything
     * else, including null, maps to UNKNOWN.
     */
    public JourneyMode convertStringToJourneyMode(String journeyMode) {
        if (journeyMode == null) {
            return JourneyMode.UNKNOWN;
        }else if ("Flight".equalsIgnoreCase(journeyMode)) {
            return JourneyMode.FLIGHT;
        }else if ("Rail".equalsIgnoreCase(journeyMode)) {
            return JourneyMode.RAIL;
        }
        else if("Mixed".equalsIgnoreCase(journeyMode)){
            return JourneyMode.MIXED;
        }  else {
            return JourneyMode.UNKNOWN;
        }
    }

}
