/*
 * Creates the flights model converters, each set up for a CultureSettings. Some converters also
 * take extra inputs.
 */
package com.brasaro.sdk.flightssdk.internal.factory;

import com.brasaro.sdk.common.factory.ModelConverterFactoryBase;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.flightssdk.internal.util.BaggageFeeModelConverter;
import com.brasaro.sdk.flightssdk.internal.util.BrowseClientModelConverter;
import com.brasaro.sdk.flightssdk.internal.util.GeoModelConverter;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.PricingModelV3Converter;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;

public interface FlightsModelConverterFactory extends ModelConverterFactoryBase {
    BrowseClientModelConverter createBrowseClientModelConverter(CultureSettings cultureSettings);

    /**
     * The two string arguments are base URLs that the pricing converter uses for agent and carrier
     * images.
     */
    PricingModelV3Converter createPricingModelV3Converter(CultureSettings cultureSettings, String agentImageUrlBase, String carrierImageUrlBase);

    BaggageFeeModelConverter createBaggageFeeModelConverter(CultureSettings cultureSettings, String serviceConsumer);

    /**
     * The geo converter is the only one here that takes both translators, and a FlightsFactory can
     * supply them.
     */
    GeoModelConverter createGeoModelConverter(TimeZoneTranslator pTimeZoneTranslator, IdTranslator pIdTranslator, CultureSettings cultureSettings);
}
