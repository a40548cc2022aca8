/*
 * Supplies a FlightsFactory by passing a time zone translator, an id translator and a flights
 * platform configuration provider to the module's provideFactory method. The constructor and the
 * static create method only store the module and the three Providers. Nothing is resolved until
 * get runs. Each get call pulls the three values from their Providers and then runs the module
 * method again. Whether callers share one FlightsFactory therefore depends on what the module and
 * the Providers return, not on this class.
 */
package net.brasaro.go.module.app;

import com.brasaro.sdk.flightssdk.internal.factory.FlightsFactory;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public final class SdkFactoryModule_ProvideFactoryFactory implements Factory<FlightsFactory> {
    private final SdkFactoryModule module;
    /**
     * Holds Providers rather than resolved values, so the translators and configuration are
     * fetched at the moment get runs and not when this factory is built.
     */
    private final Provider<TimeZoneTranslator> pTimeZoneTranslatorProvider;
    private final Provider<IdTranslator> pIdTranslatorProvider;
    private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

    public SdkFactoryModule_ProvideFactoryFactory(
            SdkFactoryModule module,
            Provider<TimeZoneTranslator> pTimeZoneTranslatorProvider,
            Provider<IdTranslator> pIdTranslatorProvider,
            Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {
        // These asserts only take effect when assertions are enabled for the runtime. Without
        // them, a null Provider is stored silently and fails later with a NullPointerException
        // inside get.
        assert module != null;
        this.module = module;
        assert pTimeZoneTranslatorProvider != null;
        this.pTimeZoneTranslatorProvider = pTimeZoneTranslatorProvider;
        assert pIdTranslatorProvider != null;
        this.pIdTranslatorProvider = pIdTranslatorProvider;
        assert flightsPlatformConfigurationProvider != null;
        this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    }

    @Override
    public FlightsFactory get() {
        // The Providers are called in argument order: time zone translator, id translator,
        // configuration. If any Provider throws, provideFactory never runs. A null from the module
        // becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideFactory(
                        pTimeZoneTranslatorProvider.get(),
                        pIdTranslatorProvider.get(),
                        flightsPlatformConfigurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point taking the same four arguments in the same order as the constructor. It
     * only constructs the factory and resolves nothing.
     */
    public static Factory<FlightsFactory> create(
            SdkFactoryModule module,
            Provider<TimeZoneTranslator> pTimeZoneTranslatorProvider,
            Provider<IdTranslator> pIdTranslatorProvider,
            Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {
        return new SdkFactoryModule_ProvideFactoryFactory(
                module,
                pTimeZoneTranslatorProvider,
                pIdTranslatorProvider,
                flightsPlatformConfigurationProvider);
    }
}
