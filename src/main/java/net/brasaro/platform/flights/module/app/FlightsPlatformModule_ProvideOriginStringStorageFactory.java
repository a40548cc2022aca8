/*
 * Builds the Storage<String> used for origins by handing shared preferences and the recent-places
 * configuration to FlightsPlatformModule.provideOriginStringStorage. Both inputs come from
 * providers held since construction and are fetched again on every get(), so the module is asked
 * for a storage each time and this class never keeps one.
 */
package net.brasaro.platform.flights.module.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.configuration.RecentPlacesConfiguration;

public final class FlightsPlatformModule_ProvideOriginStringStorageFactory implements Factory<Storage<String>> {
  private final FlightsPlatformModule module;

  private final Provider<SharedPreferences> pSharedPreferencesProvider;

  private final Provider<RecentPlacesConfiguration> recentPlacesConfigurationProvider;

  public FlightsPlatformModule_ProvideOriginStringStorageFactory(FlightsPlatformModule module, Provider<SharedPreferences> pSharedPreferencesProvider, Provider<RecentPlacesConfiguration> recentPlacesConfigurationProvider) {
    assert module != null;
    this.module = module;
    assert pSharedPreferencesProvider != null;
    this.pSharedPreferencesProvider = pSharedPreferencesProvider;
    assert recentPlacesConfigurationProvider != null;
    this.recentPlacesConfigurationProvider = recentPlacesConfigurationProvider;
  }

  @Override
  public Storage<String> get() {
    // Providers are asked in argument order, preferences before configuration. A null result from
    // the module throws NullPointerException with the message below instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideOriginStringStorage(pSharedPreferencesProvider.get(), recentPlacesConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Storage<String>> create(FlightsPlatformModule module, Provider<SharedPreferences> pSharedPreferencesProvider, Provider<RecentPlacesConfiguration> recentPlacesConfigurationProvider) {
    return new FlightsPlatformModule_ProvideOriginStringStorageFactory(module, pSharedPreferencesProvider, recentPlacesConfigurationProvider);
  }
}
