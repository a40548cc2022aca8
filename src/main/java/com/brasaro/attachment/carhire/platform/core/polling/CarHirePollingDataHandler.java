package com.brasaro.attachment.carhire.platform.core.polling;

import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;
import com.brasaro.sdk.common.error.SkyException;

/**
 * <p/>
 * Interface for passthroughs to the quote polling exposed in the car hire client APIs.
 */
public interface CarHirePollingDataHandler {

    /**
     * Trigger a listQuotes, and notify provided listener when it has new or complete data.
     *
     * @param options  CarHireSearchConfig for this search.
     * @param listener listener to be notified when results arrive (or poll complete).
     */
    CarHireCancellationToken listQuotes(CarHireSearchConfig options, PollingDataHandlerListener<CarHireQueryResult, SkyException> listener);


    /**
     * Cancel any active polling for this search config.
     *
     * @param options CarHireSearchConfig for this search.
     */
    void cancelPolling(CarHireSearchConfig options);

    /**
     * Cancels any active polling and clears cached results and listeners.
     */
    void reset();

}
