/*
 * Turns browse-service DTOs into SDK result models for three browse views: calendar price
 * estimates, cheapest quotes grouped by calendar day, and cheapest quotes grouped by route. The
 * grouped conversions first index places, carriers, agents and calendars or routes by id through
 * getMapFromArray. Each calendar or route is converted once and cached in its high-level map. Each
 * quote then builds its legs from those indexes, is appended to its owning calendar or route, and
 * lowers that owner's minimum price. Metadata is copied alongside, and the culture settings given
 * to the constructor supply the locale for every place name.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import android.util.SparseArray;

import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.AgentDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByDateDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByPlaceDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.CalendarDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.CarrierDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.ExperimentAssignmentDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.MetadataDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.PlaceDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.PropertyDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.QuoteDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.RouteDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates.CalendarEstimatesDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates.CategoryDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates.EstimatesDto;
import com.brasaro.sdk.flightssdk.model.Agent;
import com.brasaro.sdk.flightssdk.model.Calendar;
import com.brasaro.sdk.flightssdk.model.Carrier;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForDatesResult;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForPlacesResult;
import com.brasaro.sdk.flightssdk.model.EstimatedQuote;
import com.brasaro.sdk.flightssdk.model.Metadata;
import com.brasaro.sdk.flightssdk.model.MetadataExperimentAssignment;
import com.brasaro.sdk.flightssdk.model.MetadataProperty;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;
import com.brasaro.sdk.flightssdk.model.SimpleFlightLeg;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.browse.BrowseCalendarEstimatesResult;
import com.brasaro.sdk.flightssdk.model.browse.CalendarEstimate;
import com.brasaro.sdk.flightssdk.model.browse.PriceCategory;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BrowseClientModelConverterImpl extends ModelConverterBase implements BrowseClientModelConverter {

    /**
     * Only its locale is read, to tag each converted Place and its city or country parents.
     */
    private CultureSettings cultureSettings;

    public BrowseClientModelConverterImpl(final CultureSettings cultureSettings) {
        this.cultureSettings = cultureSettings;
    }

    @Override
    public BrowseCalendarEstimatesResult convertToBrowseCalendarEstimatesResult(CalendarEstimatesDto calendarEstimatesDto) throws ParseException {

        // Categories are indexed by id so that each estimate can look up its category in constant
        // time. They are also kept in a list in input order for the result.
        SparseArray<PriceCategory> sparseCategories = new SparseArray<>(calendarEstimatesDto.categories.length);
        List<PriceCategory> categories = new ArrayList<>(calendarEstimatesDto.categories.length);
        for (int i = 0; i < calendarEstimatesDto.categories.length; i++) {

            CategoryDto tmpCategoryDto = calendarEstimatesDto.categories[i];
            PriceCategory tmpCategory = new PriceCategory(
                    tmpCategoryDto.categoryId,
                    tmpCategoryDto.count,
                    tmpCategoryDto.currencyId,
                    tmpCategoryDto.minPrice,
                    tmpCategoryDto.maxPrice
            );

            // If two categories share an id, the later one replaces the earlier one in the index,
            // but both stay in the list.
            sparseCategories.put(tmpCategoryDto.categoryId, tmpCategory);
            categories.add(tmpCategory);
        }

        // Calendars are indexed by id only to resolve each estimate's date and direct flag. They
        // are never converted to models themselves.
        SparseArray<CalendarDto> sparseCalendars = new SparseArray<>(calendarEstimatesDto.calendar.length);
        for (int i = 0; i < calendarEstimatesDto.calendar.length; i++) {
            CalendarDto tmpCalendarDto = calendarEstimatesDto.calendar[i];
            sparseCalendars.put(tmpCalendarDto.calendarId, tmpCalendarDto);
        }

        // Day strings are parsed in UTC with an English locale, so a date string gives midnight
        // UTC of that day whatever the device settings. A malformed string throws ParseException
        // out of this method.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        List<CalendarEstimate> estimates = new ArrayList<>(calendarEstimatesDto.estimates.length);
        for (int i = 0; i < calendarEstimatesDto.estimates.length; i++) {

            EstimatesDto tmpEstimateDto = calendarEstimatesDto.estimates[i];

            // An estimate whose calendar id is not in the index gets a null here and is skipped
            // below, so it does not appear in the result.
            CalendarDto calendarDto = sparseCalendars.get(tmpEstimateDto.calendarId);

            if (calendarDto != null) {
                // The category is not checked, so an estimate with an unknown category id keeps a
                // null category.
                PriceCategory category = sparseCategories.get(tmpEstimateDto.categoryId);
                Date date = sdf.parse(calendarDto.date);

                CalendarEstimate estimate = new CalendarEstimate(
                        date,
                        tmpEstimateDto.currencyId,
                        tmpEstimateDto.price,
                        category,
                        calendarDto.direct
                );

                estimates.add(estimate);
            }
        }

        // Estimates are ordered by ascending date. Collections.sort is stable, so estimates that
        // share a date keep their input order.
        Collections.sort(estimates, new Comparator<CalendarEstimate>() {
            @Override
            public int compare(CalendarEstimate lhs, CalendarEstimate rhs) {
                return lhs.getDate().compareTo(rhs.getDate());
            }
        });

        // Both lists are wrapped as unmodifiable before being handed to the result.
        BrowseCalendarEstimatesResult browseCalendarEstimatesResult = new BrowseCalendarEstimatesResult(Collections.unmodifiableList(categories), Collections.unmodifiableList(estimates));

        return browseCalendarEstimatesResult;
    }

    @Override
    public CheapestRoutesForDatesResult convertToCheapestRoutesForDatesResult(BrowseByDateDto browseByDateDto) throws ParseException {
        CheapestRoutesForDatesResult result = new CheapestRoutesForDatesResult();
        // When the DTO, its places or its calendar are null, an empty result is returned with no
        // calendars and no metadata set.
        if (browseByDateDto != null && browseByDateDto.getPlaces() != null && browseByDateDto.getCalendar() != null) {
            // Cache each type of object
            DtoHighLevelMap<PlaceDto, Place, String> placeMap = getMapFromArray(browseByDateDto.getPlaces(), new Func<String, PlaceDto>() {
                @Override
                public String getValue(PlaceDto input) {
                    return input == null ? null : input.getPlaceId(); // the key
                }
            });
            DtoHighLevelMap<CarrierDto, Carrier, String> carrierMap = getMapFromArray(browseByDateDto.getCarriers(), new Func<String, CarrierDto>() {
                @Override
                public String getValue(CarrierDto input) {
                    return input == null ? null : input.getCarrierId(); // the key
                }
            });
            DtoHighLevelMap<AgentDto, Agent, String> agentMap = getMapFromArray(browseByDateDto.getAgents(), new Func<String, AgentDto>() {
                @Override
                public String getValue(AgentDto input) {
                    return input == null ? null : input.getAgentId(); // the key
                }
            });
            DtoHighLevelMap<CalendarDto, Calendar, Integer> calendarMap = getMapFromArray(browseByDateDto.getCalendar(), new Func<Integer, CalendarDto>() {
                @Override
                public Integer getValue(CalendarDto input) {
                    return input == null ? null : input.calendarId; // the key
                }
            });

            // Translate all Calendars
            for (CalendarDto calendarDto : calendarMap.getDtoMap().values()) {
                // Every calendar is converted before any quote is read. A calendar with no quotes
                // therefore still appears in the result, with an empty quote list and a null
                // minimum price.
                getOrConvertToCalendarModel(calendarMap, calendarDto.calendarId);
            }
            // Add Simple Flights to appropriate Calendar
            for (QuoteDto quoteDto : browseByDateDto.getQuotes()) {
                // Each quote becomes one EstimatedQuote. A leg is built only when its departure
                // date is present, so a one-way quote has no inbound leg.
                EstimatedQuote eq = new EstimatedQuote();
                eq.setMinimumPrice(quoteDto.getPrice());
                eq.setDirect(quoteDto.isDirect());

                if (quoteDto.getOutbound_DepartureDate() != null) {
                    SkyDate outboundDate = convertTimeZoneDateToSkyDate(quoteDto.getOutbound_DepartureDate());
                    eq.setOutboundLeg(convertToSimpleFlightLeg(placeMap, carrierMap, agentMap, quoteDto.getOutbound_AgentIds(),
                            quoteDto.getOutbound_CarrierIds(), quoteDto.getOutbound_FromStationId(),
                            quoteDto.getOutbound_ToStationId(), outboundDate));
                }
                if (quoteDto.getInbound_DepartureDate() != null) {
                    SkyDate inboundDate = convertTimeZoneDateToSkyDate(quoteDto.getInbound_DepartureDate());
                    eq.setInboundLeg(convertToSimpleFlightLeg(placeMap, carrierMap, agentMap, quoteDto.getInbound_AgentIds(),
                            quoteDto.getInbound_CarrierIds(), quoteDto.getInbound_FromStationId(),
                            quoteDto.getInbound_ToStationId(), inboundDate));
                }

                // A quote whose calendar id is null or unknown gets a null calendar and is
                // dropped. Its legs are still built first.
                Calendar calendar = getOrConvertToCalendarModel(calendarMap, quoteDto.getCalendarId());
                if (calendar != null) {
                    calendar.getQuotes().add(eq);
                    // The first quote seeds the minimum and later quotes can only lower it. For
                    // example, prices 120 and then 95 leave a minimum of 95.
                    if (calendar.getMinPrice() != null) {
                        calendar.setMinPrice(Math.min(calendar.getMinPrice(), quoteDto.getPrice()));
                    } else {
                        calendar.setMinPrice(quoteDto.getPrice());
                    }
                }
            }
            // The result list is copied from the cached calendar models. Every calendar was
            // converted above, so each one in the DTO is included.
            List<Calendar> calendarList = new ArrayList<Calendar>();
            calendarList.addAll(calendarMap.getHighLevelMap().values());
            result.setCalendars(calendarList);
            result.setMetadata(convertMetadata(browseByDateDto.getMetadata()));
        }

        return result;
    }

    /**
     * Returns the cached Calendar for the id, building and caching it on first request. Repeat
     * lookups therefore return the same instance, which lets quotes accumulate on it. Returns null
     * for a null id, a null map, or an id the map does not contain.
     */
    private Calendar getOrConvertToCalendarModel(DtoHighLevelMap<CalendarDto, Calendar, Integer> calendarMap,
                                                 Integer calendarId) {
        Calendar result = null;
        if (calendarId != null && calendarMap != null && calendarMap.containsKey(calendarId)) {
            if (calendarMap.getHighLevelMap().containsKey(calendarId)) {
                result = calendarMap.getHighLevelMap().get(calendarId);
            } else {
                CalendarDto calendarDto = calendarMap.getDtoMap().get(calendarId);
                result = new Calendar();
                result.setMinPrice(null);
                result.setQuotes(new ArrayList<EstimatedQuote>());
                // A null date, or one that convertStringToSkyDate cannot parse, leaves the
                // calendar without a date instead of failing the whole conversion.
                if (calendarDto.date != null) {
                    try {
                        result.setDate(convertStringToSkyDate(calendarDto.date));
                    } catch (ParseException e) {
                        // Do nothing, calendar date won't be set
                    }
                }
                // Caching here is what makes the first-pass conversion and the later per-quote
                // lookups share one object.
                calendarMap.getHighLevelMap().put(calendarId, result);
            }
        }
        return result;
    }

    @Override
    public CheapestRoutesForPlacesResult convertToCheapestRoutesForPlacesResult(BrowseByPlaceDto browseByPlaceDto) throws ParseException {
        CheapestRoutesForPlacesResult result = new CheapestRoutesForPlacesResult();

        // This mirrors the by-date conversion with routes in place of calendars. Missing places or
        // routes yield an empty result.
        if (browseByPlaceDto != null && browseByPlaceDto.getPlaces() != null && browseByPlaceDto.getRoutes() != null) {
            // Cache each type of object
            DtoHighLevelMap<PlaceDto, Place, String> placeMap = getMapFromArray(browseByPlaceDto.getPlaces(), new Func<String, PlaceDto>() {
                @Override
                public String getValue(PlaceDto input) {
                    return input == null ? null : input.getPlaceId(); // the key
                }
            });
            DtoHighLevelMap<CarrierDto, Carrier, String> carrierMap = getMapFromArray(browseByPlaceDto.getCarriers(), new Func<String, CarrierDto>() {
                @Override
                public String getValue(CarrierDto input) {
                    return input == null ? null : input.getCarrierId(); // the key
                }
            });
            DtoHighLevelMap<AgentDto, Agent, String> agentMap = getMapFromArray(browseByPlaceDto.getAgents(), new Func<String, AgentDto>() {
                @Override
                public String getValue(AgentDto input) {
                    return input == null ? null : input.getAgentId(); // The key
                }
            });
            DtoHighLevelMap<RouteDto, Route, Integer> routeMap = getMapFromArray(browseByPlaceDto.getRoutes(), new Func<Integer, RouteDto>() {
                @Override
                public Integer getValue(RouteDto input) {
                    return input == null ? null : input.getRouteId(); // The key
                }
            });

            // Translate all Routes
            for (RouteDto routeDto : routeMap.getDtoMap().values()) {
                // Every route is converted up front, so routes with no quotes still appear with an
                // empty quote list and a null minimum price.
                getOrConvertToRouteModel(placeMap, routeMap, routeDto.getRouteId());
            }

            // Add Simple Flights to appropriate Route
            for (QuoteDto quoteDto : browseByPlaceDto.getQuotes()) {
                EstimatedQuote eq = new EstimatedQuote();
                eq.setMinimumPrice(quoteDto.getPrice());
                eq.setDirect(quoteDto.isDirect());

                if (quoteDto.getOutbound_DepartureDate() != null) {
                    SkyDate outboundDate = convertTimeZoneDateToSkyDate(quoteDto.getOutbound_DepartureDate());
                    eq.setOutboundLeg(convertToSimpleFlightLeg(placeMap, carrierMap, agentMap, quoteDto.getOutbound_AgentIds(),
                            quoteDto.getOutbound_CarrierIds(), quoteDto.getOutbound_FromStationId(),
                            quoteDto.getOutbound_ToStationId(), outboundDate));
                }
                if (quoteDto.getInbound_DepartureDate() != null) {
                    SkyDate inboundDate = convertTimeZoneDateToSkyDate(quoteDto.getInbound_DepartureDate());
                    eq.setInboundLeg(convertToSimpleFlightLeg(placeMap, carrierMap, agentMap, quoteDto.getInbound_AgentIds(),
                            quoteDto.getInbound_CarrierIds(), quoteDto.getInbound_FromStationId(),
                            quoteDto.getInbound_ToStationId(), inboundDate));
                }

                // A quote whose route id is null or unknown is discarded after its legs are built.
                Route route = getOrConvertToRouteModel(placeMap, routeMap, quoteDto.getRouteId());
                if (route != null) {
                    route.getQuotes().add(eq);
                    // This keeps the running minimum across all quotes on the route. For example,
                    // prices 80, 60 and 70 leave 60.
                    if (route.getMinPrice() != null) {
                        route.setMinPrice(Math.min(route.getMinPrice(), quoteDto.getPrice()));
                    } else {
                        route.setMinPrice(quoteDto.getPrice());
                    }
                }
            }

            List<Route> routeList = new ArrayList<Route>();
            routeList.addAll(routeMap.getHighLevelMap().values());
            result.setRoutes(routeList);
            result.setMetadata(convertMetadata(browseByPlaceDto.getMetadata()));
        }

        return result;
    }

    /**
     * Returns null when there is no metadata DTO. Otherwise, null assignment or property arrays
     * become empty lists, and null entries inside them are skipped.
     */
    private Metadata convertMetadata(MetadataDto pMetadataDto) {
        Metadata metadata = null;
        if (pMetadataDto != null) {
            metadata = new Metadata();
            metadata.setMachineName(pMetadataDto.getMachineName());
            metadata.setRevision(pMetadataDto.getRevision());

            // This starts empty rather than null, so callers can iterate the assignments without a
            // null check.
            ArrayList<MetadataExperimentAssignment> assignments = new ArrayList<>();
            if (pMetadataDto.getExperimentAssignments() != null) {
                for (ExperimentAssignmentDto experimentAssignmentDto : pMetadataDto.getExperimentAssignments()) {
                    if (experimentAssignmentDto != null) {
                        MetadataExperimentAssignment assignment = new MetadataExperimentAssignment();
                        assignment.setExperiment(experimentAssignmentDto.getExperiment());
                        assignment.setVariant(experimentAssignmentDto.getVariant());
                        assignments.add(assignment);
                    }
                }
            }
            metadata.setExperimentAssignments(assignments);

            ArrayList<MetadataProperty> properties = new ArrayList<>();
            if (pMetadataDto.getProperties() != null) {
                for (PropertyDto propertyDto : pMetadataDto.getProperties()) {
                    if (propertyDto != null) {
                        MetadataProperty property = new MetadataProperty();
                        property.setName(propertyDto.getName());
                        property.setValue(propertyDto.getValue());
                        properties.add(property);
                    }
                }
            }
            metadata.setProperties(properties);
        }
        return metadata;
    }

    /**
     * Resolves origin and destination through the place index, and carriers and agents through
     * their caching lookups, in the order their ids are given. departureDate is dereferenced, so
     * it must not be null.
     */
    SimpleFlightLeg convertToSimpleFlightLeg(DtoHighLevelMap<PlaceDto, Place, String> placeMap,
                                             DtoHighLevelMap<CarrierDto, Carrier, String> carrierMap,
                                             DtoHighLevelMap<AgentDto, Agent, String> agentMap,
                                             String[] agentIds, String[] carrierIds,
                                             String fromStationId, String toStationId, SkyDate departureDate) throws ParseException {
        Place origin = getOrConvertToPlaceModel(placeMap, fromStationId);
        Place destination = getOrConvertToPlaceModel(placeMap, toStationId);
        // Only the plain Date is kept from the SkyDate passed in.
        Date date = departureDate.getDate();
        List<Carrier> carriers = processCarrierDtoCollection(carrierMap, carrierIds);
        List<Agent> agents = processAgentDtoCollection(agentMap, agentIds);

        return new SimpleFlightLeg(origin, destination, date, carriers, agents);
    }

    /**
     * Returns an empty list for null or empty ids. An id with no matching carrier adds a null
     * entry instead of being skipped, so positions still line up with the input ids.
     */
    List<Carrier> processCarrierDtoCollection(DtoHighLevelMap<CarrierDto, Carrier, String> carrierMap, String[] carriersIds) {
        List<Carrier> result = new ArrayList<Carrier>();
        if (carriersIds != null && carriersIds.length > 0) {
            for (String carrierId : carriersIds) {
                result.add(getOrConvertToCarrierModel(carrierMap, carrierId));
            }
        }
        return result;
    }

    /**
     * Returns the cached Carrier for the id, creating it from the DTO's id and name on first use.
     * Returns null for a null id, a null map, or an unknown id.
     */
    Carrier getOrConvertToCarrierModel(DtoHighLevelMap<CarrierDto, Carrier, String> carrierMap, String carrierId) {
        Carrier result = null;
        if (carrierId != null && carrierMap != null && carrierMap.containsKey(carrierId)) {
            if (carrierMap.getHighLevelMap().containsKey(carrierId)) {
                result = carrierMap.getHighLevelMap().get(carrierId);
            } else {
                CarrierDto carrierDto = carrierMap.getDtoMap().get(carrierId);
                result = new Carrier(carrierDto.getCarrierId(), carrierDto.getName());
                carrierMap.getHighLevelMap().put(carrierId, result);
            }
        }
        return result;
    }

    /**
     * Works like the carrier version: input order is preserved, and an unknown id adds a null
     * element.
     */
    List<Agent> processAgentDtoCollection(DtoHighLevelMap<AgentDto, Agent, String> agentMap, String[] agentIds) {
        List<Agent> result = new ArrayList<Agent>();
        if (agentIds != null && agentIds.length > 0) {
            for (String agentId : agentIds) {
                result.add(getOrConvertToAgentModel(agentMap, agentId));
            }
        }
        return result;
    }

    /**
     * Returns the cached Agent for the id, creating it from the DTO's id and name on first use.
     * Returns null for a null id, a null map, or an unknown id.
     */
    Agent getOrConvertToAgentModel(DtoHighLevelMap<AgentDto, Agent, String> agentMap, String agentId) {
        Agent result = null;
        if (agentId != null && agentMap != null && agentMap.containsKey(agentId)) {
            if (agentMap.getHighLevelMap().containsKey(agentId)) {
                result = agentMap.getHighLevelMap().get(agentId);
            } else {
                AgentDto agentDto = agentMap.getDtoMap().get(agentId);
                result = new Agent(agentDto.getAgentId(), agentDto.getName());
                agentMap.getHighLevelMap().put(agentId, result);
            }
        }
        return result;
    }

    /**
     * Returns the cached Route for the id, building it once with resolved origin and destination
     * places, a null minimum price and an empty quote list. Returns null when the id is null or
     * unknown.
     */
    Route getOrConvertToRouteModel(DtoHighLevelMap<PlaceDto, Place, String> placeMap,
                                   DtoHighLevelMap<RouteDto, Route, Integer> routeMap,
                                   Integer routeId) {
        Route result = null;
        if (routeId != null && routeMap != null && routeMap.containsKey(routeId)) {
            if (routeMap.getHighLevelMap().containsKey(routeId)) {
                result = routeMap.getHighLevelMap().get(routeId);
            } else {
                RouteDto routeDto = routeMap.getDtoMap().get(routeId);

                // An origin or destination id that is not in the place index gives a null place on
                // the route.
                Place originPlace = getOrConvertToPlaceModel(placeMap, routeDto.getOriginId());
                Place destinationPlace = getOrConvertToPlaceModel(placeMap, routeDto.getDestinationId());
                result = new Route();
                result.setOrigin(originPlace);
                result.setDestination(destinationPlace);
                result.setMinPrice(null);
                result.setQuotes(new ArrayList<EstimatedQuote>());
                routeMap.getHighLevelMap().put(routeId, result);
            }
        }
        return result;
    }

    /**
     * Builds the place with a city parent (itself having a country parent) or only a country parent.
     */
    Place getOrConvertToPlaceModel(DtoHighLevelMap<PlaceDto, Place, String> placeMap, String placeId) {
        // Unlike the other lookups, this builds a new Place on every call and stores nothing in
        // the high-level map. Two legs naming the same station therefore get separate but
        // equal-looking Place objects.
        Place place = null;
        if (placeId != null && placeMap != null && placeMap.containsKey(placeId)) {
            PlaceDto placeDto = placeMap.getDtoMap().get(placeId);

            Place.Builder result = new Place.Builder();
            result.setId(placeDto.getPlaceId());
            result.setName(placeDto.getName());
            result.setNameLocale(cultureSettings.getLocale());
            result.setType(convertStringToPlaceType(placeDto.getType()));

            // The parent chain has at most three levels. With both a city and a country name it is
            // place, then city, then country. With only a country name it is place, then country.
            // With neither, the place has no parent.
            if (placeDto.getCityName() != null) {
                // Parent places are made from names alone and carry no id from the DTO.
                Place.Builder cityParent = new Place.Builder(new Place("",
                        placeDto.getCityName(),
                        cultureSettings.getLocale(),
                        PlaceType.CITY));
                if (placeDto.getCountryName() != null) {
                    Place countryParent = new Place("", placeDto.getCountryName(), cultureSettings.getLocale(), PlaceType.COUNTRY);
                    cityParent.setParent(countryParent);
                }
                result.setParent(cityParent.build());
            } else if (placeDto.getCountryName() != null) {
                Place countryParent = new Place("", placeDto.getCountryName(), cultureSettings.getLocale(), PlaceType.COUNTRY);
                result.setParent(countryParent);
            }

            place = result.build();
        }
        return place;
    }

    /**
     * Matching ignores case, and both "Airport" and "Station" map to AIRPORT. A null type gives
     * null, and any unrecognised non-null text gives UNKNOWN.
     */
    PlaceType convertStringToPlaceType(String type) {
        PlaceType result;
        if (type == null) {
            result = null;
        } else if ("Anywhere".equalsIgnoreCase(type)) {
            result = PlaceType.ANYWHERE;
        } else if ("Airport".equalsIgnoreCase(type) || "Station".equalsIgnoreCase(type)) {
            result = PlaceType.AIRPORT;
        } else if ("City".equalsIgnoreCase(type)) {
            result = PlaceType.CITY;
        } else if ("Country".equalsIgnoreCase(type)) {
            result = PlaceType.COUNTRY;
        } else {
            result = PlaceType.UNKNOWN;
        }
        return result;
    }

}
