/*
 * Produces the Boolean storage for the watched-flights welcome popup flag by passing a Context, a
 * SharedPreferencesProvider and a WatchedFlightsConfiguration, each taken fresh from its Provider,
 * to WatchedFlightsFragmentModule.provideWatchedFlightsWelcomePopupFlagStorage. Construction only
 * stores the module and the providers. Every get() repeats the three lookups and the module call,
 * and a null result raises a NullPointerException.
 */
package net.brasaro.go.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.configuration.WatchedFlightsConfiguration;

public final class WatchedFlightsFragmentModule_ProvideWatchedFlightsWelcomePopupFlagStorageFactory
    implements Factory<Storage<Boolean>> {

  private final WatchedFlightsFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private final Provider<WatchedFlightsConfiguration> watchedFlightsConfigurationProvider;

  public WatchedFlightsFragmentModule_ProvideWatchedFlightsWelcomePopupFlagStorageFactory(
      WatchedFlightsFragmentModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<WatchedFlightsConfiguration> watchedFlightsConfigurationProvider) {
    // These assertions only run when assertions are enabled; without them, a null provider shows
    // up later as a NullPointerException inside get().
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
  public Storage<Boolean> get() {
    // The context, the preferences provider and the configuration are resolved in that order,
    // matching the module method's parameters; an exception from any of these providers leaves the
    // module uncalled.
    return Preconditions.checkNotNull(
        module.provideWatchedFlightsWelcomePopupFlagStorage(
            contextProvider.get(),
            sharedPreferencesProvider.get(),
            watchedFlightsConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path, equivalent to the constructor, that exposes only the Factory interface
   * to callers.
   */
  public static Factory<Storage<Boolean>>
      create(
          WatchedFlightsFragmentModule module,
          Provider<Context> contextProvider,
          Provider<SharedPreferencesProvider> sharedPreferencesProvider,
          Provider<WatchedFlightsConfiguration> watchedFlightsConfigurationProvider) {
    return new WatchedFlightsFragmentModule_ProvideWatchedFlightsWelcomePopupFlagStorageFactory(
        module, contextProvider, sharedPreferencesProvider, watchedFlightsConfigurationProvider);
  }
}
