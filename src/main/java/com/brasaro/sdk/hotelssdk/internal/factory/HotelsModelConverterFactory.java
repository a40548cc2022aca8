package com.brasaro.sdk.hotelssdk.internal.factory;

import com.brasaro.sdk.common.factory.ModelConverterFactoryBase;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.accomodation.AccommodationsConverter;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.indicative.IndicativePriceConverter;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.prices.PricesConverter;

/**
 * Hotels specific converter factory extends base model converter
 */
public interface HotelsModelConverterFactory extends ModelConverterFactoryBase {

    /**
     * Creates AccommodationsConverter instance
     * @return AccommodationsConverter instance
     */
    AccommodationsConverter createAccommodationsConverter();

    /**
     * Creates PricesConverter instance
     * @return PricesConverter instance
     */
    PricesConverter createPricesConverter(HotelsServiceConfig config);

    /**
     * Creates IndicativePriceConverter instance
     * @return IndicativePriceConverter instance
     */
    IndicativePriceConverter createIndicativePriceConverter();
}
