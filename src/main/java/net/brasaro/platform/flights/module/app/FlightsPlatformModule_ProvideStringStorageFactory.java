/*
 * Supplies a Storage<String> to Dagger through the module's provideStringStorage. It passes a
 * Context, a SharedPreferencesProvider and a WatchedFlightsConfiguration obtained from providers
 * on every get. It shares its produced type with two other storage factories in this document, and
 * only the module method and the configuration argument tell them apart.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.configuration.WatchedFlightsConfiguration;

public final class FlightsPlatformModule_ProvideStringStorageFactory implements Factory<Storage<String>> {
    private final FlightsPlatformModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
    /**
     * This watched-flights configuration is handed to the module as the third argument and is not
     * otherwise used here.
     */
    private final Provider<WatchedFlightsConfiguration> watchedFlightsConfigurationProvider;

    public FlightsPlatformModule_ProvideStringStorageFactory(FlightsPlatformModule module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<WatchedFlightsConfiguration> watchedFlightsConfigurationProvider) {
        // Null checks apply only when assertions are enabled. Without them, a null provider
        // surfaces as NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert watchedFlightsConfigurationProvider != null;
        this.watchedFlightsConfigurationProvider = watchedFlightsConfigurationProvider;
    }

    @Override
    public Storage<String> get() {
        // The context is fetched first, then the preferences provider, then the configuration. A
        // null storage from the module is rejected with NullPointerException.
        return Preconditions.checkNotNull(this.module.provideStringStorage(this.contextProvider.get(), this.sharedPreferencesProvider.get(), this.watchedFlightsConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This matches the constructor's parameter order, and both Storage<String> sibling factories
     * follow the same order of context, preferences and configuration.
     */
    public static Factory<Storage<String>> create(FlightsPlatformModule module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<WatchedFlightsConfiguration> watchedFlightsConfigurationProvider) {
        return new FlightsPlatformModule_ProvideStringStorageFactory(module, contextProvider, sharedPreferencesProvider, watchedFlightsConfigurationProvider);
    }
}
