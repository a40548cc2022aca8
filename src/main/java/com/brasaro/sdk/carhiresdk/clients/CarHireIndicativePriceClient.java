package com.brasaro.sdk.carhiresdk.clients;

import com.brasaro.sdk.carhiresdk.model.IndicativePriceResult;
import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;

/**
 * The main interface to the Car Hire Indicative Price API.
 */
public interface CarHireIndicativePriceClient extends ClientBase {


    /**
     * Retrieves indicative prices for the given city
     *
     * @param cityId         The city id
     * @param pickUpDateTime The date of pick up
     * @param resultListener the callback which will get called with the result once it is complete
     * @throws IllegalArgumentException if resultListener is null.
     */
    void getIndicativePrices(String cityId, String pickUpDateTime, Listener<IndicativePriceResult, SkyException> resultListener);

    /**
     * Retrieves indicative prices for the given city
     *
     * @param cityId         The city id
     * @param pickUpDateTime The date of pick up
     * @return the pending result of the request
     */
    PendingResult<IndicativePriceResult, SkyException> getIndicativePrices(String cityId, String pickUpDateTime);
}
