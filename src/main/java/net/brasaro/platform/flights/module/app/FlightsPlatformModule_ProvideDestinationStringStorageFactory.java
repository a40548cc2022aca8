/*
 * Adapts the module's destination string storage method to Dagger's Factory interface. Each get()
 * takes SharedPreferences and a RecentPlacesConfiguration from their providers, in that order, and
 * passes them to the module. The non-null Storage<String> it returns is what the recent-places
 * data handler factory can receive as its destination storage.
 */
package net.brasaro.platform.flights.module.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.configuration.RecentPlacesConfiguration;

public final class FlightsPlatformModule_ProvideDestinationStringStorageFactory implements Factory<Storage<String>> {
  private final FlightsPlatformModule module;

  /**
   * The SharedPreferences provider is resolved on each get(), not when the factory is built.
   */
  private final Provider<SharedPreferences> pSharedPreferencesProvider;

  /**
   * The recent places configuration is also fetched on each call and passed to the module along
   * with the preferences.
   */
  private final Provider<RecentPlacesConfiguration> recentPlacesConfigurationProvider;

  /**
   * A null module or provider is caught here only when assertions are enabled.
   */
  public FlightsPlatformModule_ProvideDestinationStringStorageFactory(FlightsPlatformModule module, Provider<SharedPreferences> pSharedPreferencesProvider, Provider<RecentPlacesConfiguration> recentPlacesConfigurationProvider) {  
    assert module != null;
    this.module = module;
    assert pSharedPreferencesProvider != null;
    this.pSharedPreferencesProvider = pSharedPreferencesProvider;
    assert recentPlacesConfigurationProvider != null;
    this.recentPlacesConfigurationProvider = recentPlacesConfigurationProvider;
  }

  @Override 
  public Storage<String> get() {  
    // Nothing is cached, so two get() calls make two module calls. If the module returns null,
    // checkNotNull throws a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideDestinationStringStorage(pSharedPreferencesProvider.get(), recentPlacesConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Storage<String>> create(FlightsPlatformModule module, Provider<SharedPreferences> pSharedPreferencesProvider, Provider<RecentPlacesConfiguration> recentPlacesConfigurationProvider) {  
    return new FlightsPlatformModule_ProvideDestinationStringStorageFactory(module, pSharedPreferencesProvider, recentPlacesConfigurationProvider);
  }
}
