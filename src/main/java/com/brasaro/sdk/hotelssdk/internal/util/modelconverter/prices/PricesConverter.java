/*
 * Describes building a public prices result from a prices transfer object, and adding room offers
 * from such an object to an existing result.
 */
package com.brasaro.sdk.hotelssdk.internal.util.modelconverter.prices;

import com.brasaro.sdk.hotelssdk.internal.services.model.prices.PricesDto;
import com.brasaro.sdk.hotelssdk.model.prices.PricesResult;

import java.text.ParseException;

public interface PricesConverter {
    PricesResult convertToPricesResult(PricesDto pPricesDto) throws ParseException;

    PricesResult updatePricesResultWithRoomOffers(PricesResult pPricesResult, PricesDto pPricesDto) throws ParseException;
}
