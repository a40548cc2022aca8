/*
 * Exposes indicative-price lookups as Rx Observables by delegating to a wrapped
 * HotelsIndicativePriceClient. Each call hands RxClientBase a provider that makes the wrapped
 * pending-result request, and the base class turns that pending result into the returned
 * Observable.
 */
package com.brasaro.sdk.hotelssdk.internal.clients;

import com.brasaro.sdk.common.clients.base.RxClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.hotelssdk.clients.HotelsIndicativePriceClient;
import com.brasaro.sdk.hotelssdk.clients.HotelsIndicativePriceClientRx;
import com.brasaro.sdk.hotelssdk.model.indicative.HotelsIndicativePriceResult;

import rx.Observable;

/**
 * Default implementation of the HotelsIndicativePriceClientRx
 * This client wraps the HotelsIndicativePriceClient as delegate and converts all calls into Rx observables.
 */

public class HotelsIndicativePriceClientRxImpl extends RxClientBase<HotelsIndicativePriceClient> implements HotelsIndicativePriceClientRx {

    public HotelsIndicativePriceClientRxImpl(HotelsIndicativePriceClient wrappedClient) {
        super(wrappedClient);
    }

    @Override
    public Observable<HotelsIndicativePriceResult> getIndicativePrices(final String placeId,
                                                                       final String checkInDate,
                                                                       final String checkOutDate,
                                                                       final int guestsNum,
                                                                       final int roomsNum) {

        // The wrapped request is not made here. It starts only when the base class asks the
        // provider for its pending result. The arguments are captured as finals for that later
        // call.
        return createObservableFromPendingResult(new PendingResultProvider<HotelsIndicativePriceResult, SkyException>() {
            @Override
            public PendingResult<HotelsIndicativePriceResult, SkyException> providePendingResult() {
                return mWrappedClient.getIndicativePrices(placeId, checkInDate, checkOutDate, guestsNum, roomsNum);
            }
        });
    }
}
