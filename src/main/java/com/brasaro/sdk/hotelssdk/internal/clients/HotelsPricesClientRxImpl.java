/*
 * Exposes the polling prices client as Rx Observables by delegating to a wrapped
 * HotelsPricesClient. Each getPrices call hands RxClientBase a provider that starts the wrapped
 * poll, and the base class turns that poll result into the returned Observable.
 */
package com.brasaro.sdk.hotelssdk.internal.clients;

import com.brasaro.sdk.common.clients.base.RxClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.SimplePendingPollResult;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClient;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClientRx;
import com.brasaro.sdk.hotelssdk.config.PricesConfig;
import com.brasaro.sdk.hotelssdk.model.prices.PricesResult;

import rx.Observable;

/**
 * Default implementation of the HotelsPricesClientRx
 * This client wraps the HotelsPricesClient as delegate and converts all calls into Rx observables.
 */

public class HotelsPricesClientRxImpl extends RxClientBase<HotelsPricesClient> implements HotelsPricesClientRx {

    public HotelsPricesClientRxImpl(HotelsPricesClient wrappedClient) {
        super(wrappedClient);
    }

    @Override
    public Observable<PricesResult> getPrices(final PricesConfig config) {

        // Polling does not start here. The wrapped getPrices runs only when the base class asks
        // the provider for its poll result.
        return createObservableFromSimplePollPendingResult(new SimplePendingPollResultProvider<PricesResult, SkyException>() {
            @Override
            public SimplePendingPollResult<PricesResult, SkyException> provideSimplePendingPollResult() {
                return mWrappedClient.getPrices(config);
            }
        });
    }
}
