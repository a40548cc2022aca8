/*
 * Supplies AppIndexingClientHandler for Dagger by delegating to
 * DayViewActivityModule.provideAppIndexingClientHandler with values pulled from the localization
 * manager and platform configuration providers. The module and both providers are stored at
 * construction, and nothing is fetched until get().
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.util.AppIndexingClientHandler;

public final class DayViewActivityModule_ProvideAppIndexingClientHandlerFactory implements Factory<AppIndexingClientHandler> {
  private final DayViewActivityModule module;

  private final Provider<LocalizationManager> pLocalizationManagerProvider;

  private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

  public DayViewActivityModule_ProvideAppIndexingClientHandlerFactory(
      DayViewActivityModule module, Provider<LocalizationManager> pLocalizationManagerProvider,
      Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    // These are assertions only; with them disabled, a null argument is stored and surfaces as a
    // NullPointerException when get() runs.
    assert module != null;
    this.module = module;  
    assert pLocalizationManagerProvider != null;
    this.pLocalizationManagerProvider = pLocalizationManagerProvider;  
    assert flightsPlatformConfigurationProvider != null;
    this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
  }

  @Override
  public AppIndexingClientHandler get() {  
    // Each call fetches both dependencies and calls the module method again; a null result throws
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAppIndexingClientHandler(pLocalizationManagerProvider.get(), flightsPlatformConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, but typed as the Factory interface.
   */
  public static Factory<AppIndexingClientHandler> create(
      DayViewActivityModule module, Provider<LocalizationManager> pLocalizationManagerProvider,
      Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    return new DayViewActivityModule_ProvideAppIndexingClientHandlerFactory(module, pLocalizationManagerProvider, flightsPlatformConfigurationProvider);
  }
}
