/*
 * Supplies SortFilterInitialConfigurationProvider for Dagger by fetching a Context, a
 * SharedPreferencesProvider and a DayViewConfiguration and passing them to
 * DayViewActivityModule.provideInitialConfigurationProvider. That module method reads the module's
 * airline ids and direct-only flag, so the result depends on which module instance was given here.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterInitialConfigurationProvider;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;

public final class DayViewActivityModule_ProvideInitialConfigurationProviderFactory implements Factory<SortFilterInitialConfigurationProvider> {
  /**
   * Holds the module whose constructor arguments shape the provider this factory returns.
   */
  private final DayViewActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private final Provider<DayViewConfiguration> configurationProvider;

  public DayViewActivityModule_ProvideInitialConfigurationProviderFactory(
      DayViewActivityModule module, Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<DayViewConfiguration> configurationProvider) {  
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
  public SortFilterInitialConfigurationProvider get() {  
    // Every call builds a new provider through the module, including a new JSON mapper, and throws
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideInitialConfigurationProvider(contextProvider.get(), sharedPreferencesProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes its arguments to the constructor in the same order.
   */
  public static Factory<SortFilterInitialConfigurationProvider> create(
      DayViewActivityModule module, Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<DayViewConfiguration> configurationProvider) {  
    return new DayViewActivityModule_ProvideInitialConfigurationProviderFactory(module, contextProvider, sharedPreferencesProvider, configurationProvider);
  }
}
