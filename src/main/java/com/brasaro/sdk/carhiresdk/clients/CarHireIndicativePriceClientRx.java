package com.brasaro.sdk.carhiresdk.clients;

import com.brasaro.sdk.carhiresdk.model.IndicativePriceResult;
import com.brasaro.sdk.common.clients.base.ClientBase;

import rx.Observable;

/**
 * The main interface to the Car Hire Indicative Price API.
 */
public interface CarHireIndicativePriceClientRx extends ClientBase {

    /**
     * Retrieves indicative prices for the given city
     *
     * @param cityId         The city id
     * @param pickUpDateTime The date of pick up
     * @return an observable emitting the result
     */
    Observable<IndicativePriceResult> getIndicativePrices(String cityId, String pickUpDateTime);
}
