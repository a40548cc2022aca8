package com.brasaro.sdk.hotelssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.hotelssdk.config.PricesConfig;
import com.brasaro.sdk.hotelssdk.model.prices.PricesResult;

import rx.Observable;

/**
 * The reactive client interface for the live Hotels pricing service.
 * Use this interface if you are interested in reactive programming
 *
 */
public interface HotelsPricesClientRx extends ClientBase {

    /**
     * Reactive form of HotelsPricesClient.getPrices; price results are delivered through the
     * returned Observable.
     */
    Observable<PricesResult> getPrices(PricesConfig pricesConfig);
}
