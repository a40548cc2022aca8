package com.brasaro.sdk.flightssdk.clients;

import android.util.Pair;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.flightssdk.model.BookingDetailsSession;
import com.brasaro.sdk.flightssdk.model.Leg;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

import java.util.List;

import rx.Observable;

/**
 * Observable counterpart of PricesClient. Each result is paired with its session because
 * getBookingDetails needs the PriceListSession from listPrices. The pair type is
 * android.util.Pair, so this interface depends on the Android framework.
 */
public interface PricesClientRx extends ClientBase {

    /**
     * Retrieves prices in English for itineraries created from one or more legs.
     * For different languages, call setCultureSettings on {@link FlightsSdkClient}
     * @param legs Flight legs to be requested.
     * @param adults The number of adults.
     * @param children The number of children.
     * @param infants The number of infants
     * @param cabinClass The desired cabin class.
     * @param currency The currency to be used.
     * @return A {@link Observable} that emits a pair of {@link PriceListResultV3} and {@link PriceListSession}.
     * If any error occurs within the observable chain, an {@link SkyException} is emitted.
     */
    Observable<Pair<PriceListResultV3, PriceListSession>> listPrices(List<Leg> legs, int adults, int children, int infants, CabinClass cabinClass, String currency);

    /**
     * Retrieves booking details for itineraries.
     * @param session A session that was obtained from calling listPrices or getBookingDetails
     * @param ticketEssentialsIds Collection of ticket essentials ids
     * @return A {@link Observable} that emits a pair of {@link ItineraryV3} and {@link BookingDetailsSession}.
     * If any error occurs within the observable chain, an {@link SkyException} is emitted.
     */
    Observable<Pair<ItineraryV3, BookingDetailsSession>> getBookingDetails(PriceListSession session, List<String> ticketEssentialsIds);
}
