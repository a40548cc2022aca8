/*
 * Supplies a FlightsClient by asking the module to build one from three inputs: a service
 * configuration, an SDK FlightsFactory and a LocalizationDataProvider. Each input is taken from
 * its own provider at call time. No result is kept, so each get() call reaches the module again.
 */
package net.brasaro.platform.flights.module.app;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.localization.provider.LocalizationDataProvider;

public final class FlightsPlatformModule_ProvideFlightsClientFactory implements Factory<FlightsClient> {
    private final FlightsPlatformModule module;
    private final Provider<FlightsServiceConfig> pConfigProvider;
    private final Provider<FlightsFactory> pFactoryProvider;
    private final Provider<LocalizationDataProvider> localizationDataProvider;

    /**
     * The asserts guard against null providers only when assertions are enabled. With them off, a
     * null provider surfaces as a NullPointerException on the first get().
     */
    public FlightsPlatformModule_ProvideFlightsClientFactory(FlightsPlatformModule module, Provider<FlightsServiceConfig> pConfigProvider, Provider<FlightsFactory> pFactoryProvider, Provider<LocalizationDataProvider> localizationDataProvider) {
        assert module != null;
        this.module = module;
        assert pConfigProvider != null;
        this.pConfigProvider = pConfigProvider;
        assert pFactoryProvider != null;
        this.pFactoryProvider = pFactoryProvider;
        assert localizationDataProvider != null;
        this.localizationDataProvider = localizationDataProvider;
    }

    @Override
    public FlightsClient get() {
        // Providers are read in the order config, factory, localization, matching the module
        // method's parameter order.
        FlightsClient provided = module.provideFlightsClient(pConfigProvider.get(), pFactoryProvider.get(), localizationDataProvider.get());
        // Rejects a null client so dependents never receive one.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<FlightsClient> create(FlightsPlatformModule module, Provider<FlightsServiceConfig> pConfigProvider, Provider<FlightsFactory> pFactoryProvider, Provider<LocalizationDataProvider> localizationDataProvider) {
        return new FlightsPlatformModule_ProvideFlightsClientFactory(module, pConfigProvider, pFactoryProvider, localizationDataProvider);
    }
}
