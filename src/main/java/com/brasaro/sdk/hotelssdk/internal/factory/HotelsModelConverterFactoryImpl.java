/*
 * Creates the hotels model converters, returning a new instance from every call so callers never
 * share converter objects through this factory.
 */
package com.brasaro.sdk.hotelssdk.internal.factory;

import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.accomodation.AccommodationsConverter;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.accomodation.AccommodationsConverterImpl;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.indicative.IndicativePriceConverter;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.indicative.IndicativePriceConverterImpl;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.prices.PricesConverter;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.prices.PricesConverterImpl;

/**
 * Factory to create hotels specific model converters
 */
public class HotelsModelConverterFactoryImpl implements HotelsModelConverterFactory {

    @Override
    public AccommodationsConverter createAccommodationsConverter() {
        return new AccommodationsConverterImpl();
    }

    @Override
    public PricesConverter createPricesConverter(HotelsServiceConfig hotelsConfig) {
        // The config passed in goes straight to the PricesConverterImpl constructor; the
        // accommodations and indicative price converters are built with no arguments.
        return new PricesConverterImpl(hotelsConfig);
    }

    @Override
    public IndicativePriceConverter createIndicativePriceConverter() {
        return new IndicativePriceConverterImpl();
    }

}
