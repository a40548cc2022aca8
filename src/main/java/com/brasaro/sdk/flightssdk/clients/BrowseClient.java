package com.brasaro.sdk.flightssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForDatesResult;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForPlacesResult;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.browse.BrowseCalendarEstimatesResult;

/**
 * Provides browse functionality.
 */
public interface BrowseClient extends ClientBase{

    /**
     * Retrieves cheapest prices for country level origin and destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Outbound date of departure.
     * @param inboundDate Return date of departure.
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     * @param forceDirect Force return only direct flights.
     */
    void listCheapestRoutesForCountryPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect, Listener<CheapestRoutesForPlacesResult, SkyException> resultCallback);

    /**
     * Retrieves cheapest prices for country level origin and destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Outbound date of departure.
     * @param forceDirect Force return only direct flights.
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void listCheapestRoutesForCountryPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, boolean forceDirect, Listener<CheapestRoutesForPlacesResult, SkyException> resultCallback);

    /**
     * Retrieves cheapest prices for country level origin and destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Outbound date of departure.
     * @param inboundDate Return date of departure.
     * @param forceDirect Force return only direct flights.
     * @return A {@link PendingResult} of type {@link CheapestRoutesForPlacesResult} object representing
     * the results of cheapest prices for country level origin and destination places.
     * The result callback will be called on a worker thread.
     */
    PendingResult<CheapestRoutesForPlacesResult, SkyException> listCheapestRoutesForCountryPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect);

    /**
     * Retrieves cheapest prices for country level origin and destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Outbound date of departure.
     * @param forceDirect Force return only direct flights.
     * @return A {@link PendingResult} of type {@link CheapestRoutesForPlacesResult} object representing
     * the results of cheapest prices for country level origin and destination places.
     * The result callback will be called on a worker thread.
     */
    PendingResult<CheapestRoutesForPlacesResult, SkyException> listCheapestRoutesForCountryPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, boolean forceDirect);


    /**
     * Retrieves cheapest prices for country level origin and destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param inboundDate Constraint to the inbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void listCalendarEstimates(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect, Listener<BrowseCalendarEstimatesResult, SkyException> resultCallback);

    /**
     * Retrieves cheapest prices for country level origin and destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param inboundDate Constraint to the inbound dates of travel.
     * @param forceDirect Force return only direct flights.
     *
     * @return A {@link PendingResult} of type {@link BrowseCalendarEstimatesResult} object representing
     * the results of cheapest prices for country level origin and destination places.
     * The result callback will be called on a worker thread.
     */
    PendingResult<BrowseCalendarEstimatesResult, SkyException> listCalendarEstimates(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect);

    /**
     * Retrieves cheapest prices for destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param inboundDate Constraint to the inbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void listCheapestRoutesForPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect, Listener<CheapestRoutesForPlacesResult, SkyException> resultCallback);

    /**
     * Retrieves cheapest prices for destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void listCheapestRoutesForPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, boolean forceDirect, Listener<CheapestRoutesForPlacesResult, SkyException> resultCallback);

    /**
     * Retrieves cheapest prices for destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param inboundDate Constraint to the inbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @return A {@link PendingResult} of type {@link CheapestRoutesForPlacesResult} object representing
     * the cheapest prices for destination places.
     * The result callback will be called on a worker thread.
     */
    PendingResult<CheapestRoutesForPlacesResult, SkyException> listCheapestRoutesForPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect);

    /**
     * Retrieves cheapest prices for destination places.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @return A {@link PendingResult} of type {@link CheapestRoutesForPlacesResult} object representing
     * the cheapest prices for destination places.
     * The result callback will be called on a worker thread.
     */
    PendingResult<CheapestRoutesForPlacesResult, SkyException> listCheapestRoutesForPlaces(Place originPlace, Place destinationPlace, SkyDate outboundDate, boolean forceDirect);

    /**
     * Retrieves cheapest prices for destination dates.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param inboundDate Constraint to the inbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void listCheapestRoutesForDates(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect, Listener<CheapestRoutesForDatesResult, SkyException> resultCallback);

    /**
     * Retrieves cheapest prices for destination dates.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void listCheapestRoutesForDates(Place originPlace, Place destinationPlace, SkyDate outboundDate, boolean forceDirect, Listener<CheapestRoutesForDatesResult, SkyException> resultCallback);

    /**
     * Retrieves cheapest prices for destination dates.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param inboundDate Constraint to the inbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @return A {@link PendingResult} of type {@link CheapestRoutesForDatesResult} object that will
     * emit the requested cheapest prices for destination dates information.
     * The result callback will be called on a worker thread.
     */
    PendingResult<CheapestRoutesForDatesResult, SkyException> listCheapestRoutesForDates(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean forceDirect);

    /**
     * Retrieves cheapest prices for destination dates.
     * @param originPlace Origin place object.
     * @param destinationPlace Destination place object.
     * @param outboundDate Constraint to the outbound dates of travel.
     * @param forceDirect Force return only direct flights.
     * @return A {@link PendingResult} of type {@link CheapestRoutesForDatesResult} object that will
     * emit the requested cheapest prices for destination dates information.
     * The result callback will be called on a worker thread.
     */
    PendingResult<CheapestRoutesForDatesResult, SkyException> listCheapestRoutesForDates(Place originPlace, Place destinationPlace, SkyDate outboundDate,  boolean forceDirect);

}
