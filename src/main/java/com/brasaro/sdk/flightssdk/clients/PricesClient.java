package com.brasaro.sdk.flightssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.PendingPollResult;
import com.brasaro.sdk.common.polling.PollingListener;
import com.brasaro.sdk.flightssdk.model.BookingDetailsSession;
import com.brasaro.sdk.flightssdk.model.Leg;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

import java.util.List;

/**
 * Provides prices functionality using polling mechanism.
 */
public interface PricesClient extends ClientBase {

    /**
     * Retrieves prices in English for itineraries created from one or more legs.
     * For different languages, call setCultureSettings on {@link FlightsSdkClient}
     * @param legs Flight legs to be requested.
     * @param adults The number of adults.
     * @param children The number of children.
     * @param infants The number of infants
     * @param cabinClass The desired cabin class.
     * @param currency The currency to be used.
     * @param pollingListener The polling result listener to be notified of success, pending, or failure. The listener is called on the configured executor thread.
     */
    void listPrices(List<Leg> legs, int adults, int children, int infants, CabinClass cabinClass, String currency, PollingListener<PriceListResultV3, PriceListSession, SkyException> pollingListener);

    /**
     * Retrieves prices in English for itineraries created from one or more legs.
     * For different languages, call setCultureSettings on {@link FlightsSdkClient}
     * @param legs Flight legs to be requested.
     * @param adults The number of adults.
     * @param children The number of children.
     * @param infants The number of infants
     * @param cabinClass The desired cabin class.
     * @param currency The currency to be used.
     * @return A {@link PendingPollResult} of type {@link PriceListResultV3} object representing
     * the results of prices of itineraries including booking details. The result callback will be called on a worker thread.
     */
    PendingPollResult<PriceListResultV3, PriceListSession, SkyException> listPrices(List<Leg> legs, int adults, int children, int infants, CabinClass cabinClass, String currency);

    /**
     * Retrieves booking details for itineraries.
     * @param session A session that was obtained from calling listPrices or getBookingDetails
     * @param ticketEssentialsIds Collection of ticket essentials ids
     * @param pollingListener The polling result listener to be notified of success, pending, or failure. The listener is called on the configured executor thread.
     */
    void getBookingDetails(PriceListSession session, List<String> ticketEssentialsIds, PollingListener<ItineraryV3, BookingDetailsSession, SkyException> pollingListener);

    /**
     * Retrieves booking details for itineraries.
     * @param session A session that was obtained from calling listPrices or getBookingDetails
     * @param ticketEssentialsIds Collection of ticket essentials ids
     * @return A {@link PendingPollResult} of type {@link ItineraryV3} object representing
     * the results of itineraries booking details information.
     * The result callback will be called on a worker thread.
     */
    PendingPollResult<ItineraryV3, BookingDetailsSession, SkyException> getBookingDetails(PriceListSession session, List<String> ticketEssentialsIds);
}
