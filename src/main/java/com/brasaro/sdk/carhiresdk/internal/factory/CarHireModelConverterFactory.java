/*
 * Declares the car hire converter factory. One method builds the quotes converter from a service
 * config, and the other builds the indicative price converter, which takes no input.
 */
package com.brasaro.sdk.carhiresdk.internal.factory;

import com.brasaro.sdk.carhiresdk.CarHireServiceConfig;
import com.brasaro.sdk.carhiresdk.internal.util.modelconverter.CarHireQuotesClientModelConverter;
import com.brasaro.sdk.carhiresdk.internal.util.modelconverter.IndicativePriceConverter;
import com.brasaro.sdk.common.factory.ModelConverterFactoryBase;

public interface CarHireModelConverterFactory extends ModelConverterFactoryBase {
    CarHireQuotesClientModelConverter
    createCarHireQuotesClientModelConverter(CarHireServiceConfig carHireConfig);

    IndicativePriceConverter createIndicativeModelConverter();
}
