/*
 * Builds an ItineraryFormatter by taking a LocalizationManager and a
 * FlightsPlatformConfigurationProvider from their providers and passing both to the module. The
 * class keeps only the module and the providers, so every get() call fetches the inputs again and
 * asks the module for a new formatter.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.util.ItineraryFormatter;

public final class FlightsPlatformModule_ProvideItineraryFormatterFactory implements Factory<ItineraryFormatter> {
    private final FlightsPlatformModule module;
    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

    /**
     * The asserts catch null providers only when assertions are enabled.
     */
    public FlightsPlatformModule_ProvideItineraryFormatterFactory(FlightsPlatformModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {
        assert module != null;
        this.module = module;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert flightsPlatformConfigurationProvider != null;
        this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    }

    @Override
    public ItineraryFormatter get() {
        // The localization manager is fetched first, then the platform configuration provider.
        ItineraryFormatter provided = module.provideItineraryFormatter(localizationManagerProvider.get(), flightsPlatformConfigurationProvider.get());
        // Keeps a null formatter from leaving this factory.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static creator that forwards to the constructor.
     */
    public static Factory<ItineraryFormatter> create(FlightsPlatformModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {
        return new FlightsPlatformModule_ProvideItineraryFormatterFactory(module, localizationManagerProvider, flightsPlatformConfigurationProvider);
    }
}
