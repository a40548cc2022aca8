package com.brasaro.sdk.carhiresdk.internal.util.modelconverter;

import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.CarHireQueryResultDto;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;

import java.text.ParseException;

/**
 * Interface responsible for converting quote data transfer objects
 * to the model the client expects.
 */
public interface CarHireQuotesClientModelConverter {

    /**
     * Implementations signal input that cannot be converted, such as missing query data, with
     * ParseException.
     */
    CarHireQueryResult convertToCarHireQueryResultModel(CarHireQueryResultDto carHireQueryResultDto) throws ParseException;

}
