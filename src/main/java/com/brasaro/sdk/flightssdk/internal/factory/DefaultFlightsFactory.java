/*
 * Default FlightsFactory that supplies the flights model converter factory, a UTC time zone
 * translator and an empty id translator. Each getter builds a new instance on every call, so
 * callers never share one converter factory or translator between calls.
 */
package com.brasaro.sdk.flightssdk.internal.factory;

import com.brasaro.sdk.common.factory.DefaultFactory;
import com.brasaro.sdk.flightssdk.internal.util.EmptyIdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;
import com.brasaro.sdk.flightssdk.internal.util.UtcTimeZoneTranslator;

public class DefaultFlightsFactory extends DefaultFactory implements FlightsFactory {

    @Override
    public FlightsModelConverterFactory getModelConverterFactory() {
        return new FlightsModelConverterFactoryImpl();
    }

    @Override
    public TimeZoneTranslator getTimeZoneTranslator() {
        return new UtcTimeZoneTranslator();
    }

    @Override
    public IdTranslator getIdTranslator() {
        return new EmptyIdTranslator();
    }
}
