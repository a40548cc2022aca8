package com.brasaro.sdk.carhiresdk.internal.services.quotes;

import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.CarHireQueryResultDto;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.CancellationToken;

import java.util.concurrent.CancellationException;

/**
 * This interface defines the behaviour of a service
 * responsible for polling the core-server API and parse the result.
 */
public interface CarHireQueryResultService {

    /**
     * Implementation of Polling endpoint of Car Hire Back-end service. Will
     * call the endpoint and will return the results in a form of CarHireQueryResultDto object.
     *
     * @param market       Market country
     * @param locale       locale of carhire client
     * @param currency     currency code
     * @param pickUpId     human readable identifier pick up location
     * @param dropOffId    human readable identifier drop off loction
     * @param pickUpDate   pick up date in yyyy-MM-dd date format
     * @param dropOffDate  drop off date in yyyy-MM-dd date format
     * @param age          age
     * @param channel      client application identifier
     * @return the desired quotes in a form of object graph.
     * @throws SkyException         This error represents an error
     *                                                    while executing Json deserialization or
     *                                                    network or service error
     *                                                    occurs.
     * @throws CancellationException Throws exception if cancellation was requested.
     */
    CarHireQueryResultDto pollQuotes(String market, String locale, String currency, String pickUpId,
                                     String dropOffId, String pickUpDate, String dropOffDate,
                                     String age, String channel,
                                     CancellationToken cancellationToken)
            throws SkyException, CancellationException;

}
