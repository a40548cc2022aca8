/*
 * Wraps the poll-based PricesClient so its price listing and booking details calls come back as
 * RxJava Observables. Each method gives the base-class helper
 * createObservableFromPollPendingResult a provider whose providePendingPollResult calls the
 * matching method on mWrappedClient. The helper turns that pending poll result into an Observable
 * of result and session pairs. The only state is the wrapped client passed to the constructor.
 */
package com.brasaro.sdk.flightssdk.internal.clients;

import android.util.Pair;

import com.brasaro.sdk.common.clients.base.RxClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.PendingPollResult;
import com.brasaro.sdk.flightssdk.clients.PricesClient;
import com.brasaro.sdk.flightssdk.clients.PricesClientRx;
import com.brasaro.sdk.flightssdk.model.BookingDetailsSession;
import com.brasaro.sdk.flightssdk.model.Leg;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

import java.util.List;

import rx.Observable;

public class PricesClientRxImpl extends RxClientBase<PricesClient> implements PricesClientRx {


    /**
     * RxClientBase keeps this client as mWrappedClient, which both providers below call.
     */
    public PricesClientRxImpl(PricesClient wrappedPricesClient) {
        super(wrappedPricesClient);
    }

    @Override
    public Observable<Pair<PriceListResultV3, PriceListSession>> listPrices(final List<Leg> legs, final int numberOfAdults, final int numberOfChildren, final int numberOfInfants, final CabinClass cabinClass, final String requestId) {
        return createObservableFromPollPendingResult(new PendingPollResultProvider<PriceListResultV3, PriceListSession, SkyException>() {
            @Override
            public PendingPollResult<PriceListResultV3, PriceListSession, SkyException> providePendingPollResult() {
                // The arguments are final so the anonymous provider can capture them; the wrapped
                // listPrices runs only when the provider is invoked, not while this method builds
                // the Observable.
                PendingPollResult<PriceListResultV3, PriceListSession, SkyException> pendingResult = mWrappedClient.listPrices(legs, numberOfAdults, numberOfChildren, numberOfInfants, cabinClass, requestId);
                return pendingResult;
            }
        });
    }

    @Override
    public Observable<Pair<ItineraryV3, BookingDetailsSession>> getBookingDetails(final PriceListSession session, final List<String> legIds) {
        return createObservableFromPollPendingResult(new PendingPollResultProvider<ItineraryV3, BookingDetailsSession, SkyException>() {
            @Override
            public PendingPollResult<ItineraryV3, BookingDetailsSession, SkyException> providePendingPollResult() {
                // The session argument has the PriceListSession type that listPrices pairs with
                // its results, and legIds selects legs within it.
                PendingPollResult<ItineraryV3, BookingDetailsSession, SkyException> pendingResult = mWrappedClient.getBookingDetails(session, legIds);
                return pendingResult;
            }
        });
    }

}
