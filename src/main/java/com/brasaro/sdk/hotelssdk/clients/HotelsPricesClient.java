/*
 * Declares one call that turns a PricesConfig into a pollable handle for hotel prices.
 */
package com.brasaro.sdk.hotelssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.SimplePendingPollResult;
import com.brasaro.sdk.hotelssdk.config.PricesConfig;
import com.brasaro.sdk.hotelssdk.model.prices.PricesResult;

/**
 * The client interface for the live Hotels pricing service.
 *
 */
public interface HotelsPricesClient extends ClientBase {

    /**
     * The handle delivers a PricesResult on success and reports failures as SkyException.
     */
    SimplePendingPollResult<PricesResult, SkyException> getPrices(PricesConfig pricesConfig);
}
