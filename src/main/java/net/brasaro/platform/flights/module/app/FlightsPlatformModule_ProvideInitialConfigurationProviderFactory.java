/*
 * Creates a PassengerConfigurationProvider through the module's
 * provideInitialConfigurationProvider, feeding it an Android Context, a SharedPreferencesProvider
 * and a DayViewConfiguration. The bound type and the module method name differ, and this factory
 * is what connects them. No instance is stored, so each get() fetches all three inputs and calls
 * the module again.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;

public final class FlightsPlatformModule_ProvideInitialConfigurationProviderFactory implements Factory<PassengerConfigurationProvider> {
    private final FlightsPlatformModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
    private final Provider<DayViewConfiguration> configurationProvider;

    /**
     * Three dependency providers are held alongside the module; their null asserts take effect
     * only with assertions enabled.
     */
    public FlightsPlatformModule_ProvideInitialConfigurationProviderFactory(FlightsPlatformModule module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<DayViewConfiguration> configurationProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public PassengerConfigurationProvider get() {
        // Inputs are fetched in the order context, preferences, day-view configuration before the
        // module is invoked.
        PassengerConfigurationProvider provided = module.provideInitialConfigurationProvider(contextProvider.get(), sharedPreferencesProvider.get(), configurationProvider.get());
        // A null provider object from the module fails here with a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Gives the same result as the public constructor.
     */
    public static Factory<PassengerConfigurationProvider> create(FlightsPlatformModule module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<DayViewConfiguration> configurationProvider) {
        return new FlightsPlatformModule_ProvideInitialConfigurationProviderFactory(module, contextProvider, sharedPreferencesProvider, configurationProvider);
    }
}
