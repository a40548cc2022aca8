package com.brasaro.sdk.flightssdk.internal.services.baggagefee;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.BaggageFeeRequestDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.BaggageFeeResultDto;

import java.util.concurrent.CancellationException;

/**
 * The baggage fee service allows the retrieval of a baggage fee for a given flight
 */
public interface BaggageFeeService {

    /**
     * Get a baggage fee for the provided input
     *
     * @param request The baggage fee request containing information about the flight for the fee
     * @param cancellationToken A token utilized to cancel a request in flight
     * @throws SkyException If the service call results in an error
     * @throws CancellationException If the request was cancelled
     * @return BaggageFeeResult contains the resultant baggage fee
     */
    BaggageFeeResultDto getBaggageFee(BaggageFeeRequestDto request, CancellationToken cancellationToken) throws SkyException, CancellationException;

}
