/*
 * Declares how an indicative price transfer object becomes the public per-star minimum price
 * result; a ParseException may propagate to the caller.
 */
package com.brasaro.sdk.hotelssdk.internal.util.modelconverter.indicative;

import com.brasaro.sdk.hotelssdk.internal.services.model.indicative.IndicativePriceDto;
import com.brasaro.sdk.hotelssdk.model.indicative.HotelsIndicativePriceResult;

import java.text.ParseException;

public interface IndicativePriceConverter {
    HotelsIndicativePriceResult convertToIndicativePriceResult(IndicativePriceDto pDto) throws ParseException;
}
