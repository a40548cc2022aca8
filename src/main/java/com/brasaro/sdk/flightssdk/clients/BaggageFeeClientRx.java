package com.brasaro.sdk.flightssdk.clients;

import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageFeeInput;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageFeeResult;

import rx.Observable;

/**
 * Observable counterpart of BaggageFeeClient. Like AutoSuggestClientRx, it does not extend
 * ClientBase.
 */
public interface BaggageFeeClientRx {

    /**
     * Retrieves baggage fees information for given input.
     *
     * @param baggageFeeInput includes data like itinerary details, marketing airline and fare ids.
     * @return A {@link Observable} of type {@link BaggageFeeResult} object representing
     * the results of baggage fees information.
     */
    Observable<BaggageFeeResult> getBaggageFee(BaggageFeeInput baggageFeeInput);
}
