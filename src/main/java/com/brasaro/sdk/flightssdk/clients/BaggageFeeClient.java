package com.brasaro.sdk.flightssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageFeeInput;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageFeeResult;

/**
 * Provides baggage fee functionality.
 *
 */
public interface BaggageFeeClient extends ClientBase {

    /**
     * Retrieves baggage fee information for given input.
     *
     * @param baggageFeeInput includes data like itinerary details, marketing airline and fare ids.
     * @param resultCallback  The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void getBaggageFee(BaggageFeeInput baggageFeeInput, Listener<BaggageFeeResult, SkyException> resultCallback);

    /**
     * Retrieves baggage fees information for given input.
     *
     * @param baggageFeeInput includes data like itinerary details, marketing airline and fare ids.
     * @return A {@link PendingResult} of type {@link BaggageFeeResult} object representing
     * the results of baggage fees information. The result callback will be called on a worker thread.
     */
    PendingResult<BaggageFeeResult, SkyException> getBaggageFee(BaggageFeeInput baggageFeeInput);
}
