package com.brasaro.sdk.flightssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForDatesResult;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForPlacesResult;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.browse.BrowseCalendarEstimatesResult;

import rx.Observable;

/**
 * Observable counterpart of BrowseClient. Each method here takes an inbound date; BrowseClient's
 * overloads without one are not offered here. Method order also differs from BrowseClient, so
 * match methods by name and parameters, not by position. Errors reach subscribers through onError,
 * not through a listener, so no executor thread is involved in delivery at this level. Changing a
 * signature here means changing the matching BrowseClient method too, or the two styles drift
 * apart.
 */
public interface BrowseClientRx extends ClientBase {

    /**
     * Retrieves cheapest prices for country level origin and destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param inboundDate Constraint to the inbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @return A {@link Observable} that will emit the requested cheapest prices for country level origin
     * and destination places. If any error occurs within the observable chain, an {@link SkyException} is emitted.
     */
    Observable<BrowseCalendarEstimatesResult> listCalendarEstimates(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect);

    /**
     * Retrieves cheapest prices for country level origin and destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Outbound date of departure.
     * @param inboundDate Return date of departure.
     * @param forceDirect Force return only direct flights.
     * @return A {@link Observable} that will emit the requested cheapest prices for country level origin
     * and destination places. If any error occurs within the observable chain, an {@link SkyException} is emitted.
     */
    Observable<CheapestRoutesForPlacesResult> listCheapestRoutesForCountryPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect);

    /**
     * Retrieves cheapest prices for destination dates.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param inboundDate Constraint to the inbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @return A {@link Observable} that will emit the requested cheapest prices for destination dates information.
     * If any error occurs within the observable chain, an {@link SkyException} is emitted.
     */
    Observable<CheapestRoutesForDatesResult> listCheapestRoutesForDates(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect);

    /**
     * Retrieves cheapest prices for destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param inboundDate Constraint to the inbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @return A {@link Observable} that will emit the requested cheapest prices for destination places.
     * If any error occurs within the observable chain, an {@link SkyException} is emitted.
     */
    Observable<CheapestRoutesForPlacesResult> listCheapestRoutesForPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect);

}
