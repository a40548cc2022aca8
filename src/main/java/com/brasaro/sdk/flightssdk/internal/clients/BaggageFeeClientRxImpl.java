/*
 * Exposes BaggageFeeClient.getBaggageFee as an RxJava Observable by handing RxClientBase a
 * provider that calls the wrapped client's PendingResult overload. That overload validates its
 * input, so a null input or an empty itinerary list throws only when the base invokes the
 * provider, not when this method returns the Observable.
 */
package com.brasaro.sdk.flightssdk.internal.clients;

import com.brasaro.sdk.common.clients.base.RxClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.BaggageFeeClient;
import com.brasaro.sdk.flightssdk.clients.BaggageFeeClientRx;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageFeeInput;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageFeeResult;

import rx.Observable;

public class BaggageFeeClientRxImpl extends RxClientBase<BaggageFeeClient> implements BaggageFeeClientRx {
    public BaggageFeeClientRxImpl(BaggageFeeClient pWrappedBaggageFeeClient) {
        super(pWrappedBaggageFeeClient);
    }

    @Override
    public rx.Observable<BaggageFeeResult> getBaggageFee(final BaggageFeeInput baggageFeeInput) {
        return createObservableFromPendingResult(new PendingResultProvider<BaggageFeeResult,
                SkyException>() {
            @Override
            public PendingResult<BaggageFeeResult, SkyException> providePendingResult() {
                return mWrappedClient.getBaggageFee(baggageFeeInput);
            }
        });
    }
}
