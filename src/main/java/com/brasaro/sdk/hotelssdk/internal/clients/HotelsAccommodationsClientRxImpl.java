/*
 * Adapts the callback-style accommodations client to RxJava by wrapping it and turning its pending
 * poll result into an Observable through the base class.
 */
package com.brasaro.sdk.hotelssdk.internal.clients;

import com.brasaro.sdk.common.clients.base.RxClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.SimplePendingPollResult;
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClient;
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClientRx;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;

import rx.Observable;

public class HotelsAccommodationsClientRxImpl extends RxClientBase<HotelsAccommodationsClient> implements HotelsAccommodationsClientRx {


    public HotelsAccommodationsClientRxImpl(final HotelsAccommodationsClient wrappedClient) {
        super(wrappedClient);
    }

    @Override
    public Observable<AccommodationsResult> getAccommodations(final AccommodationConfig searchConfig) {
        return createObservableFromSimplePollPendingResult(new SimplePendingPollResultProvider<AccommodationsResult, SkyException>() {
            @Override
            public SimplePendingPollResult<AccommodationsResult, SkyException> provideSimplePendingPollResult() {
                return mWrappedClient.getAccommodations(searchConfig);
            }
        });
    }

}
