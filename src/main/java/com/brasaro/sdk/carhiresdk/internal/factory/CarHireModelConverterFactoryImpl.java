/*
 * Builds the car hire model converters by direct construction, handing the service config only to
 * the quotes converter.
 */
package com.brasaro.sdk.carhiresdk.internal.factory;

import com.brasaro.sdk.carhiresdk.CarHireServiceConfig;
import com.brasaro.sdk.carhiresdk.internal.util.modelconverter.CarHireQuotesClientModelConverter;
import com.brasaro.sdk.carhiresdk.internal.util.modelconverter.CarHireQuotesClientModelConverterImpl;
import com.brasaro.sdk.carhiresdk.internal.util.modelconverter.IndicativePriceConverter;
import com.brasaro.sdk.carhiresdk.internal.util.modelconverter.IndicativePriceConverterImpl;

public class CarHireModelConverterFactoryImpl implements
                                         CarHireModelConverterFactory {

    /**
     * The config is passed unchanged to the converter's constructor.
     */
    @Override
    public CarHireQuotesClientModelConverter createCarHireQuotesClientModelConverter(
        CarHireServiceConfig carHireConfig) {
        return new CarHireQuotesClientModelConverterImpl(carHireConfig);
    }

    /**
     * Returns a new converter on every call, and neither method caches or shares instances, so
     * each caller owns what it gets.
     */
    @Override
    public IndicativePriceConverter createIndicativeModelConverter() {
        return new IndicativePriceConverterImpl();
    }
}
