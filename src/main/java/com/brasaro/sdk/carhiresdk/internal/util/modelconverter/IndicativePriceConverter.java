package com.brasaro.sdk.carhiresdk.internal.util.modelconverter;

import com.brasaro.sdk.carhiresdk.internal.services.model.indicative.IndicativePriceResultDto;
import com.brasaro.sdk.carhiresdk.model.IndicativePriceResult;

import java.text.ParseException;

/**
 * Interface responsible for converting indicative price data transfer objects
 * to the model the client expects.
 */
public interface IndicativePriceConverter {

    /**
     * Implementations signal a result that cannot be converted with ParseException.
     */
    IndicativePriceResult convertToIndicativePriceResult(IndicativePriceResultDto iprDto) throws ParseException;

}
