/*
 * Exposes the indicative price request as an rx Observable by wrapping a callback-style
 * CarHireIndicativePriceClient. Each call builds a provider that invokes the wrapped client's
 * PendingResult overload. RxClientBase turns that PendingResult into the returned Observable, so
 * input validation and threading are those of the wrapped client.
 */
package com.brasaro.sdk.carhiresdk.internal.clients;

import com.brasaro.sdk.carhiresdk.clients.CarHireIndicativePriceClient;
import com.brasaro.sdk.carhiresdk.clients.CarHireIndicativePriceClientRx;
import com.brasaro.sdk.carhiresdk.model.IndicativePriceResult;
import com.brasaro.sdk.common.clients.base.RxClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.PendingResult;

import rx.Observable;

/**
 * Rx wrapper around a CarHireIndicativePriceClient.
 */
public class CarHireIndicativePriceClientRxImpl extends RxClientBase<CarHireIndicativePriceClient> implements CarHireIndicativePriceClientRx {

    public CarHireIndicativePriceClientRxImpl(final CarHireIndicativePriceClient wrappedClient) {
        super(wrappedClient);
    }

    @Override
    public Observable<IndicativePriceResult> getIndicativePrices(final String cityId, final String pickUpDate) {
        // This method does not call the wrapped client itself; the request starts when the base
        // class invokes providePendingResult.
        return createObservableFromPendingResult(new PendingResultProvider<IndicativePriceResult, SkyException>() {

            @Override
            public PendingResult<IndicativePriceResult, SkyException> providePendingResult() {
                return mWrappedClient.getIndicativePrices(cityId, pickUpDate);
            }
        });
    }
}
