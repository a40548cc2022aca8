package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.BaggageFeeRequestDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.BaggageFeeResultDto;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageFeeInput;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageFeeResult;

/**
 * Maps in both directions between the public baggage fee models and the Baggage Fee Service DTOs.
 * createInputForService builds the outgoing request, and convertToClientSideModel turns the
 * service reply back into client-side objects.
 */
public interface BaggageFeeModelConverter {

    /**
     * Converts an input object to the request format that the Baggage Fee Service understands.
     *
     * @param baggageFeeInput an object containing the needed information.
     *
     * @return a {@link BaggageFeeRequestDto} object which is the format understood by the
     *      Baggage Fee Service API.
     */
    BaggageFeeRequestDto createInputForService(BaggageFeeInput baggageFeeInput);

    /**
     * Converts the DTO that the Baggage Fee Service returns when queried to a simplified model
     * that is easy to consume by a client of flight-sdk.
     *
     * @param serviceResult a {@link BaggageFeeResultDto} object that contains the same information
     *                      that the Baggage Fee Service returns when queried.
     *
     * @return a {@link BaggageFeeResult} object that is easier to consume in code than a
     *      {@link BaggageFeeResultDto}.
     */
    BaggageFeeResult convertToClientSideModel(BaggageFeeResultDto serviceResult);
}
