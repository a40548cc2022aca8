/*
 * Supplies the flights SDK's TimeZoneTranslator to Dagger, built by the module's
 * provideTimeZoneTranslator from an Android Context and a Jackson ObjectMapper. Both come from
 * providers queried on every get, so this class retains neither a translator nor a mapper.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlightsPlatformModule_ProvideTimeZoneTranslatorFactory implements Factory<TimeZoneTranslator> {
    private final FlightsPlatformModule module;
    private final Provider<Context> pContextProvider;
    /**
     * The Jackson mapper is handed to the module, and the factory neither configures nor inspects
     * it.
     */
    private final Provider<ObjectMapper> objectMapperProvider;

    public FlightsPlatformModule_ProvideTimeZoneTranslatorFactory(FlightsPlatformModule module, Provider<Context> pContextProvider, Provider<ObjectMapper> objectMapperProvider) {
        // These asserts guard the arguments only when the JVM runs with assertions enabled.
        assert module != null;
        this.module = module;
        assert pContextProvider != null;
        this.pContextProvider = pContextProvider;
        assert objectMapperProvider != null;
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override
    public TimeZoneTranslator get() {
        // The context is fetched before the mapper, and a null translator triggers a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideTimeZoneTranslator(this.pContextProvider.get(), this.objectMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TimeZoneTranslator> create(FlightsPlatformModule module, Provider<Context> pContextProvider, Provider<ObjectMapper> objectMapperProvider) {
        return new FlightsPlatformModule_ProvideTimeZoneTranslatorFactory(module, pContextProvider, objectMapperProvider);
    }
}
