/*
 * Declares a single operation: listing car hire quotes for a given search configuration.
 */
package com.brasaro.sdk.carhiresdk.clients;

import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;
import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.SimplePendingPollResult;

/**
 * The main interface to the Car Hire API.
 */
public interface CarHireQuotesClient extends ClientBase {

    /**
     * The result is typed to CarHireQueryResult on success and SkyException on failure, and this
     * interface adds nothing else to ClientBase.
     */
    SimplePendingPollResult<CarHireQueryResult, SkyException> listQuotes(CarHireSearchConfig searchConfig);

}
