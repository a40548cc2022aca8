/*
 * Declares the queries that an itinerary helper must offer over ItineraryV3 results. The queries
 * cover minimum prices, filtering by StopType, duration and stop totals, leg dates and
 * journey-time checks. Others cover the cheapest agent and carrier codes, and collecting the
 * airlines and airports found in a set of itineraries. Only signatures are declared here, so
 * behaviour such as null handling depends on the implementation.
 */
package net.brasaro.platform.flights.util;

import com.brasaro.sdk.flightssdk.model.enums.Directionality;
import com.brasaro.sdk.flightssdk.model.enums.StopType;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.Collection;

import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;

public interface ItineraryUtil {
	Double getMinPrice(ItineraryV3 itinerary);

	Double getMinPriceForStopType(Iterable<ItineraryV3> itineraries, StopType pStopType);

	ItineraryV3 getMinPriceItinerary(Iterable<ItineraryV3> itineraries);

	/**
	 * pIsOptimizedForMobile is a Boolean wrapper, so callers can pass null; what null means is
	 * left to the implementation.
	 */
	ItineraryV3 getMinPriceItinerary(Iterable<ItineraryV3> itineraries, StopType pStopType, Boolean pIsOptimizedForMobile);

	ItineraryV3 getMinPriceNonDirectItinerary(Iterable<ItineraryV3> itineraries, Boolean pIsOptimizedForMobile);

	Iterable<ItineraryV3> filterByStopType(Iterable<ItineraryV3> itineraries, StopType pStopType);

	Integer getMaxDuration(Iterable<ItineraryV3> itineraries);

	Integer getMinDuration(Iterable<ItineraryV3> itineraries);

	Integer getSumStopsCount(ItineraryV3 pItinerary);

	/**
	 * Returns a primitive int, unlike getSumStopsCount's Integer, so this method cannot report a
	 * missing value as null.
	 */
	int getMinStopsCount(ItineraryV3 pItinerary);

	Integer getSumLegDuration(ItineraryV3 pItinerary);

	Integer getMinLegDurationInMinutes(ItineraryV3 pItinerary);

	Integer getMaxLegDurationInMinutes(ItineraryV3 pItinerary);

	Long getLegDate(ItineraryV3 pItinerary, Directionality pDirection, boolean pUseBeginDate);

	String getMinPriceAgentName(ItineraryV3 pSelectedItinerary);

	Iterable<String> getMarketingCarrierCodes(ItineraryV3 pSelectedItinerary);

	Boolean anyLegMatchStopType(ItineraryV3 pSelectedItinerary, StopType pStopType);

	Collection<AirlinesAndAirportsModel> getFoundAirlines(Iterable<ItineraryV3> pItineraries, boolean pIsLimited);

	Collection<AirlinesAndAirportsModel> getFoundAirports(Iterable<ItineraryV3> pItineraries);

	Boolean filterJourneyTime(ItineraryV3 pItinerary, Directionality pLegDirection,
							  boolean pUseBeginDateTime, Integer pJourneyTime);

	/**
	 * Checks if origin and destination airport IATA codes belong to the itinerary.
	 */
	boolean isItineraryMatch(String originIata, String destinationIata, ItineraryV3 pItinerary);

	Iterable<String> getLegsEndAirportCodes(ItineraryV3 pItinerary);

	Boolean isBestOptionIsOptimizedForMobile(ItineraryV3 pItinerary);
}
