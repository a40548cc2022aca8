/*
 * Adapts the callback-style AutoSuggestClient to RxJava Observables. Each method captures its
 * arguments and hands RxClientBase a provider whose body calls the wrapped client and returns its
 * PendingResult. The base class builds the Observable, so when the wrapped call is made and how
 * results and errors are emitted depend on createObservableFromPendingResult.
 */
package com.brasaro.sdk.flightssdk.internal.clients;

import com.brasaro.sdk.common.clients.base.RxClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClientRx;
import com.brasaro.sdk.flightssdk.model.AutoSuggestResult;
import com.brasaro.sdk.flightssdk.model.Place;

import rx.Observable;

public class AutoSuggestClientRxImpl extends RxClientBase<AutoSuggestClient> implements AutoSuggestClientRx {

    public AutoSuggestClientRxImpl(AutoSuggestClient pWrappedAutoSuggestClient) {
        super(pWrappedAutoSuggestClient);
    }

    @Override
    public rx.Observable<AutoSuggestResult> searchLocation(final String query, final boolean isDestination) {
        // The wrapped search is not started by this method; it runs only when the base invokes
        // providePendingResult.
        return createObservableFromPendingResult(new PendingResultProvider<AutoSuggestResult, SkyException>() {
            @Override
            public PendingResult<AutoSuggestResult, SkyException> providePendingResult() {
                return mWrappedClient.searchLocation(query, isDestination);
            }
        });
    }

    @Override
    public rx.Observable<Place> getLocation(final String id) {
        return createObservableFromPendingResult(new PendingResultProvider<Place, SkyException>() {
            @Override
            public PendingResult<Place, SkyException> providePendingResult() {
                return mWrappedClient.getLocation(id);
            }
        });
    }
}
