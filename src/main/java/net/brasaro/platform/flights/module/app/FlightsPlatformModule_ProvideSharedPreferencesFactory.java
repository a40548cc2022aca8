/*
 * Produces an Android SharedPreferences for Dagger by handing a Context, a
 * SharedPreferencesProvider and a RecentPlacesConfiguration to the module's
 * provideSharedPreferences. The module, not this class, decides which preferences it returns from
 * these inputs. The factory holds only the module and three providers, and it builds nothing until
 * get is called.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.platform.flights.configuration.RecentPlacesConfiguration;

public final class FlightsPlatformModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final FlightsPlatformModule module;
    private final Provider<Context> pContextProvider;
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
    /**
     * This is passed unchanged as the third argument, and the factory never inspects it.
     */
    private final Provider<RecentPlacesConfiguration> recentPlacesConfigurationProvider;

    public FlightsPlatformModule_ProvideSharedPreferencesFactory(FlightsPlatformModule module, Provider<Context> pContextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<RecentPlacesConfiguration> recentPlacesConfigurationProvider) {
        // These asserts are active only with assertions enabled, so a null provider may otherwise
        // be stored and fail at get time.
        assert module != null;
        this.module = module;
        assert pContextProvider != null;
        this.pContextProvider = pContextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert recentPlacesConfigurationProvider != null;
        this.recentPlacesConfigurationProvider = recentPlacesConfigurationProvider;
    }

    @Override
    public SharedPreferences get() {
        // The three provider lookups happen in argument order, context first, on every call. The
        // returned preferences object is not cached, and a null return throws
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.provideSharedPreferences(this.pContextProvider.get(), this.sharedPreferencesProvider.get(), this.recentPlacesConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(FlightsPlatformModule module, Provider<Context> pContextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<RecentPlacesConfiguration> recentPlacesConfigurationProvider) {
        return new FlightsPlatformModule_ProvideSharedPreferencesFactory(module, pContextProvider, sharedPreferencesProvider, recentPlacesConfigurationProvider);
    }
}
