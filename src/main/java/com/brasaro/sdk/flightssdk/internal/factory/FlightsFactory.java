/*
 * Extends the common Factory with the flights converter factory and the time zone and id
 * translators.
 */
package com.brasaro.sdk.flightssdk.internal.factory;

import com.brasaro.sdk.common.factory.Factory;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;

public interface FlightsFactory extends Factory {

    FlightsModelConverterFactory getModelConverterFactory();

    TimeZoneTranslator getTimeZoneTranslator();

    IdTranslator getIdTranslator();
}
