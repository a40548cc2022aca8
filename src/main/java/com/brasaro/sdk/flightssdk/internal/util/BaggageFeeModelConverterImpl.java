/*
 * Translates between the SDK's baggage-fee client models and the Baggage Fee Service's request and
 * response DTOs. On the way out, createInputForService builds a request from a BaggageFeeInput,
 * the culture settings and the consumer string given at construction, and passes a lowercase cabin
 * class down through every leg and segment. On the way back, convertToClientSideModel walks
 * journeys, then baggage travels, and expands each travel into one leg result per leg id, with
 * checked bags and per-flight cabin bags keyed by passenger type. String codes for status,
 * passenger type and units become enum values, and null or unrecognized codes become null.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.BaggageFeeRequestDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.FlightDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.LegDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.SaleDetailsDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.BagDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.BaggageFeeResultDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.BaggageTravelDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.CabinDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.CheckedDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.CostDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.JourneyDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.MaxDimensionsDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.MaxWeightDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.PassengerTypeDto;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageFeeInput;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageFlightLegChunk;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageItinerary;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageSegment;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.PassengerType;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.Baggage;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageCost;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageFeeResult;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageFlightResult;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageItineraryResult;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageLegResult;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageSize;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageSizeUnit;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageSizeWithDimensions;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageSizeWithLength;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageSizeWithSum;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageStatus;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageWeight;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageWeightUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class BaggageFeeModelConverterImpl extends ModelConverterBase implements BaggageFeeModelConverter {

    /**
     * Day-only pattern (four-digit year, month and day joined by hyphens), used for the sale date
     * and for each leg's departure date.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Full timestamp with no zone suffix, used for segment departure and arrival; no zone is set
     * on the formatter, so it renders in the JVM default time zone.
     */
    SimpleDateFormat mExactDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    private CultureSettings mCultureSettings;
    private String mServiceConsumer;

    /**
     * The culture settings supply the currency and market for the sale details, and
     * serviceConsumer becomes the first argument of every request DTO built here.
     */
    public BaggageFeeModelConverterImpl(CultureSettings cultureSettings, String serviceConsumer) {
        mCultureSettings = cultureSettings;
        mServiceConsumer = serviceConsumer;
    }

    @Override
    public BaggageFeeResult convertToClientSideModel(BaggageFeeResultDto serviceResult) {
        ArrayList<BaggageItineraryResult> itineraryList = new ArrayList<BaggageItineraryResult>();

        if (serviceResult.getJourneys() != null) {
            for (JourneyDto journeyDto : serviceResult.getJourneys()) {

                List<BaggageLegResult> convertedLegResults = null;
                if (journeyDto.getBaggage_travels() != null) {

                    convertedLegResults = new ArrayList<BaggageLegResult>();
                    for (BaggageTravelDto baggageTravelDto : journeyDto.getBaggage_travels()) {
                        convertedLegResults.addAll(convertResult(baggageTravelDto));
                    }
                }

                BaggageItineraryResult baggageItineraryResult = new BaggageItineraryResult(journeyDto.getJourney_id(),
                        convertStatus(journeyDto.getStatus()), convertedLegResults);
                itineraryList.add(baggageItineraryResult);
            }
        }

        return new BaggageFeeResult(itineraryList);
    }

    /**
     * Builds one BaggageLegResult per leg id, rebuilding the checked and cabin data on each pass
     * so legs that share a travel get equal but separate maps and lists. getLeg_ids() and
     * getChecked() must be non-null, or this throws NullPointerException.
     */
    private List<BaggageLegResult> convertResult(BaggageTravelDto baggageTravelDto) {

        List<BaggageLegResult> list = new ArrayList<BaggageLegResult>();
        for (String legId : baggageTravelDto.getLeg_ids()) {

            // Checked bag special case
            CheckedDto checkedDto = baggageTravelDto.getChecked();
            List<PassengerTypeDto> passengerTypes = checkedDto.getPassengerTypes();

            Map<PassengerType, List<Baggage>> baggages = convertToPassengerTypeBaggageMap(passengerTypes);

            // Cabin bag
            List<BaggageFlightResult> baggageFlightResults = new ArrayList<BaggageFlightResult>();

            // Each cabin entry produces one flight result per flight id, each with its own map
            // built from the same passenger types. A cabin entry whose flight ids are null adds
            // nothing.
            if (baggageTravelDto.getCabin() != null) {
                for (CabinDto cabinDto : baggageTravelDto.getCabin()) {
                    if (cabinDto.getFlight_ids() != null) {
                        for (String cabinBaggageFlights : cabinDto.getFlight_ids()) {
                            baggageFlightResults.add(new BaggageFlightResult(cabinBaggageFlights, convertToPassengerTypeBaggageMap(cabinDto.getPassengerTypes())));
                        }
                    }
                }
            }

            list.add(new BaggageLegResult(legId, convertStatus(baggageTravelDto.getStatus()), baggageFlightResults, baggages));
        }

        return list;
    }


    /**
     * Matching is exact and case-sensitive: "Ready" gives READY, but "ready" or any other unlisted
     * text gives null, the same as a null status.
     */
    private BaggageStatus convertStatus(String status) {
        BaggageStatus baggageStatus = status != null
                ? ("Ready".equals(status)
                    ? BaggageStatus.READY : ("Error".equals(status)
                        ? BaggageStatus.ERROR : ("Waiting".equals(status)
                            ? BaggageStatus.WAITING : ("NotFound".equals(status)
                                ? BaggageStatus.NOT_FOUND : null)))) : null;
        return baggageStatus;
    }

    /**
     * Always returns a map, empty when the input is null. Entries whose passenger type name is
     * unrecognized are dropped. If two entries map to the same type, the later list replaces the
     * earlier one.
     */
    private Map<PassengerType, List<Baggage>> convertToPassengerTypeBaggageMap(List<PassengerTypeDto> passengerTypes) {

        Map<PassengerType, List<Baggage>> baggages = new HashMap<PassengerType, List<Baggage>>();

        if (passengerTypes != null) {
            for (PassengerTypeDto passengerType : passengerTypes) {
                PassengerType key = convertPassengerType(passengerType.getPassengerType());
                if (key != null) {

                    List<Baggage> baggageList = new ArrayList<Baggage>();
                    // getBags() must be non-null for a recognized type. Null bags inside the list
                    // are skipped, so the list can be shorter than the service's.
                    for (BagDto bagDto : passengerType.getBags()) {
                        if (bagDto != null) {
                            baggageList.add(convertBag(bagDto));
                        }
                    }
                    baggages.put(key, baggageList);
                }
            }
        }

        return baggages;
    }

    private Baggage convertBag(BagDto bagDto) {
        return new Baggage(convertToSize(bagDto.getMax_dimensions()), convertToWeigth(bagDto.getMax_weight()), convertToCost(bagDto.getCost()));
    }

    /**
     * The type string picks the size subclass. "length" reuses the sum value rather than a
     * separate length field. A null DTO or an unknown type gives null, even when the unit itself
     * converted.
     */
    private BaggageSize convertToSize(MaxDimensionsDto dimensionsDto) {

        BaggageSize size = null;
        if (dimensionsDto != null) {
            BaggageSizeUnit baggageSizeUnit = convertBaggageSizeUnit(dimensionsDto.getUnit());
            if ("sum".equals(dimensionsDto.getType())) {
                size = new BaggageSizeWithSum(baggageSizeUnit, dimensionsDto.getSum());
            } else if ("dimensions".equals(dimensionsDto.getType())) {
                size = new BaggageSizeWithDimensions(baggageSizeUnit, dimensionsDto.getDimensions());
            } else if ("length".equals(dimensionsDto.getType())) {
                size = new BaggageSizeWithLength(baggageSizeUnit, dimensionsDto.getSum());
            }
        }
        return size;
    }

    private BaggageWeight convertToWeigth(MaxWeightDto max_weight) {
        return max_weight == null ? null : new BaggageWeight(max_weight.getWeight(), convertBaggageWeightUnit(max_weight.getUnit()));
    }

    private BaggageCost convertToCost(CostDto cost) {
        // A missing cost becomes zero to zero with a null currency instead of null. The maximum is
        // raised to at least the minimum: min 30 and max 20 gives 30 to 30, while min 30 and max
        // 45 stays 30 to 45.
        return cost == null ? new BaggageCost(0, 0, null) : new BaggageCost(cost.getMin_amount(), Math.max(cost.getMin_amount(), cost.getMax_amount()), cost.getCurrency());
    }

    /**
     * Accepts only the lowercase plural names the service uses. Anything else, including null or
     * "adult", returns null, and the map builder then drops that entry.
     */
    public PassengerType convertPassengerType(String passengerType) {
        PassengerType type = null;

        if (passengerType != null) {
            if ("adults".equals(passengerType)) {
                type = PassengerType.ADULTS;
            } else if ("children".equals(passengerType)) {
                type = PassengerType.CHILDREN;
            } else if ("infants".equals(passengerType)) {
                type = PassengerType.INFANTS;
            }
        }

        return type;
    }

    /**
     * "in" maps to inches and "cm" to centimeters. Any other string or null gives null.
     */
    public BaggageSizeUnit convertBaggageSizeUnit(String baggageSizeUnit) {
        BaggageSizeUnit unit = null;

        if (baggageSizeUnit != null) {
            if ("in".equals(baggageSizeUnit)) {
                unit = BaggageSizeUnit.INCHES;
            } else if ("cm".equals(baggageSizeUnit)) {
                unit = BaggageSizeUnit.CENTIMETERS;
            }
        }

        return unit;
    }

    /**
     * "kg" maps to kilograms and "lb" to pounds. Any other string or null gives null.
     */
    public BaggageWeightUnit convertBaggageWeightUnit(String baggageWeightUnit) {
        BaggageWeightUnit unit = null;

        if (baggageWeightUnit != null) {
            if ("kg".equals(baggageWeightUnit)) {
                unit = BaggageWeightUnit.KILOGRAMS;
            } else if ("lb".equals(baggageWeightUnit)) {
                unit = BaggageWeightUnit.POUNDS;
            }
        }

        return unit;
    }

    @Override
    public BaggageFeeRequestDto createInputForService(BaggageFeeInput baggageFeeInput) {

        // Only the presence of each passenger category is sent, not the counts. A category is
        // listed when its count is non-zero, in the fixed order adults, children, infants. For
        // example, 2 adults, 0 children and 1 infant gives ["adults", "infants"].
        List<String> passengerTypeList = new ArrayList<String>();
        if (baggageFeeInput.getAdults() != 0) {
            passengerTypeList.add("adults");
        }

        if (baggageFeeInput.getChildren() != 0) {
            passengerTypeList.add("children");
        }

        if (baggageFeeInput.getInfants() != 0) {
            passengerTypeList.add("infants");
        }

        // The sale date is the current moment formatted day-only, and it is paired with the
        // currency and market from the culture settings.
        SaleDetailsDto saleDetailsDto = new SaleDetailsDto(mDateFormat.format(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime()), mCultureSettings.getCurrency(), mCultureSettings.getMarket());

        List<com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.JourneyDto> journeys = new ArrayList<com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.JourneyDto>();
        // getItineraries() and getCabinClass() must be non-null. The cabin class becomes the
        // lowercase form of its toString() and is reused for every leg and flight in the request.
        for (BaggageItinerary itinerary : baggageFeeInput.getItineraries()) {
            journeys.add(new com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.JourneyDto(itinerary.getId(), convertLegsForService(itinerary.getLegChunks(), baggageFeeInput.getCabinClass().toString().toLowerCase())));
        }

        return new BaggageFeeRequestDto(mServiceConsumer, passengerTypeList, saleDetailsDto, journeys);
    }

    /**
     * Returns null rather than an empty list when legs is null. Origin and destination are sent as
     * the ids of their place objects, and each leg's segments are converted with the same cabin
     * class.
     */
    private List<LegDto> convertLegsForService(List<BaggageFlightLegChunk> legs, String cabinClass) {

        List<LegDto> legDtos;

        if (legs == null) {
            legDtos = null;
        } else {
            legDtos = new ArrayList<LegDto>();
            for (BaggageFlightLegChunk leg : legs) {
                legDtos.add(new LegDto(leg.getId(), leg.getOrigin().getId(), leg.getDestination().getId(), mDateFormat.format(leg.getDepartureDate()), cabinClass, convertSegmentsForService(leg.getSegments(), cabinClass)));
            }
        }

        return legDtos;
    }

    /**
     * Returns null when segments is null. Otherwise each segment becomes one FlightDto with full
     * departure and arrival timestamps, the place and carrier ids, and the cabin class passed in.
     */
    private List<FlightDto> convertSegmentsForService(List<BaggageSegment> segments, String cabinClass) {

        List<FlightDto> flights;

        if (segments == null) {
            flights = null;
        } else {
            flights = new ArrayList<FlightDto>();
            for (BaggageSegment segment : segments) {
                flights.add(new FlightDto(segment.getId(), mExactDateFormat.format(segment.getDepartureDate()), mExactDateFormat.format(segment.getArrivalDate()), segment.getOriginPlaceId(), segment.getDestinationPlaceId(), segment.getMarketingCarrierId(), segment.getOperatingCarrierId(), cabinClass));
            }
        }

        return flights;
    }
}
