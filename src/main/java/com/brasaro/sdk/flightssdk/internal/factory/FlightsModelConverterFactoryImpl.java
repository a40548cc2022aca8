/*
 * Implements FlightsModelConverterFactory by calling the constructor of the matching Impl class
 * for each converter, passing the arguments through unchanged. There is no caching or shared
 * state, so each create call returns a new converter.
 */
package com.brasaro.sdk.flightssdk.internal.factory;

import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.flightssdk.internal.util.BaggageFeeModelConverter;
import com.brasaro.sdk.flightssdk.internal.util.BaggageFeeModelConverterImpl;
import com.brasaro.sdk.flightssdk.internal.util.BrowseClientModelConverter;
import com.brasaro.sdk.flightssdk.internal.util.BrowseClientModelConverterImpl;
import com.brasaro.sdk.flightssdk.internal.util.GeoModelConverter;
import com.brasaro.sdk.flightssdk.internal.util.GeoModelConverterImpl;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.PricingModelV3Converter;
import com.brasaro.sdk.flightssdk.internal.util.PricingModelV3ConverterImpl;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;

public class FlightsModelConverterFactoryImpl implements FlightsModelConverterFactory {


    @Override
    public BrowseClientModelConverter createBrowseClientModelConverter(CultureSettings cultureSettings) {
        // The culture settings are passed as given, with no null check here.
        return new BrowseClientModelConverterImpl(cultureSettings);
    }


    @Override
    public PricingModelV3Converter createPricingModelV3Converter(CultureSettings cultureSettings, String agentImageUrlBase, String carrierImageUrlBase) {
        // Both image URL bases go to the pricing converter in the same order they arrive.
        return new PricingModelV3ConverterImpl(cultureSettings, agentImageUrlBase, carrierImageUrlBase);
    }

    @Override
    public BaggageFeeModelConverter createBaggageFeeModelConverter(CultureSettings cultureSettings, String serviceConsumer) {
        // serviceConsumer is passed unchanged to the baggage fee converter with the culture
        // settings.
        return new BaggageFeeModelConverterImpl(cultureSettings, serviceConsumer);
    }

    @Override
    public GeoModelConverter createGeoModelConverter(TimeZoneTranslator pTimeZoneTranslator, IdTranslator pIdTranslator, CultureSettings cultureSettings) {
        // Keeps the argument order timeZone, id, culture when building the geo converter.
        return new GeoModelConverterImpl(pTimeZoneTranslator, pIdTranslator, cultureSettings);
    }
}
