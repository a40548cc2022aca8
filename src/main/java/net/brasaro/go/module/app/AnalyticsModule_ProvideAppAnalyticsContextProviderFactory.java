/*
 * Builds the AppAnalyticsContextProvider for injection. The factory is created with the module and
 * fifteen providers, one for each argument of AnalyticsModule.provideAppAnalyticsContextProvider,
 * and resolves none of them at that point. Only get asks each provider for its value, passes the
 * results in a fixed order to the module method and returns what it builds, rejecting null.
 * Nothing is stored between calls, so every get repeats the whole lookup.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.module.app.ConfigurationManagerHolder;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class AnalyticsModule_ProvideAppAnalyticsContextProviderFactory implements Factory<AppAnalyticsContextProvider> {
  /**
   * Module whose provideAppAnalyticsContextProvider does the real construction; this class only
   * collects its arguments.
   */
  private final AnalyticsModule module;

  /**
   * Every field below holds a provider rather than a value, so constructing this factory creates
   * none of the fifteen dependencies; they are resolved only when get runs.
   */
  private final Provider<Context> pContextProvider;

  private final Provider<LocationProvider> pLocationProviderProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<TravellerIdentityHandler> travellerIdentityProvider;

  private final Provider<FlightsClient> flightsClientProvider;

  private final Provider<SortFilterRememberMyFiltersProvider> sortFilterRememberMyFiltersProviderProvider;

  private final Provider<ExperimentAnalyticsInfo> experimentAnalyticsInfoProvider;

  private final Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider;

  private final Provider<NavigationAnalyticsManager> navigationAnalyticsManagerProvider;

  private final Provider<WatchedFlightsDataHandler> watchedFlightsDataHandlerProvider;

  /**
   * The Mixpanel client is passed on like any other dependency; this factory never calls into it.
   */
  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  private final Provider<ProcessStartHelper> processStartHelperProvider;

  private final Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;

  /**
   * The provider yields the Storage<String> object itself, which the module receives as is; no
   * value is read from the storage here.
   */
  private final Provider<Storage<String>> releaseConfigShufflerNameStringStorageProvider;

  private final Provider<ConfigurationManagerHolder> configurationManagerHolderProvider;

  /**
   * Arguments are stored exactly as passed. The asserts check for null only when assertions are
   * enabled; otherwise a null provider shows up first as a NullPointerException inside get.
   */
  public AnalyticsModule_ProvideAppAnalyticsContextProviderFactory(AnalyticsModule module, Provider<Context> pContextProvider, Provider<LocationProvider> pLocationProviderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<TravellerIdentityHandler> travellerIdentityProvider, Provider<FlightsClient> flightsClientProvider, Provider<SortFilterRememberMyFiltersProvider> sortFilterRememberMyFiltersProviderProvider, Provider<ExperimentAnalyticsInfo> experimentAnalyticsInfoProvider, Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider, Provider<NavigationAnalyticsManager> navigationAnalyticsManagerProvider, Provider<WatchedFlightsDataHandler> watchedFlightsDataHandlerProvider, Provider<MixpanelAPI> mixpanelAPIProvider, Provider<ProcessStartHelper> processStartHelperProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider, Provider<Storage<String>> releaseConfigShufflerNameStringStorageProvider, Provider<ConfigurationManagerHolder> configurationManagerHolderProvider) {
    assert module != null;
    this.module = module;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
    assert pLocationProviderProvider != null;
    this.pLocationProviderProvider = pLocationProviderProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert travellerIdentityProvider != null;
    this.travellerIdentityProvider = travellerIdentityProvider;
    assert flightsClientProvider != null;
    this.flightsClientProvider = flightsClientProvider;
    assert sortFilterRememberMyFiltersProviderProvider != null;
    this.sortFilterRememberMyFiltersProviderProvider = sortFilterRememberMyFiltersProviderProvider;
    assert experimentAnalyticsInfoProvider != null;
    this.experimentAnalyticsInfoProvider = experimentAnalyticsInfoProvider;
    assert recentSearchesDataHandlerProvider != null;
    this.recentSearchesDataHandlerProvider = recentSearchesDataHandlerProvider;
    assert navigationAnalyticsManagerProvider != null;
    this.navigationAnalyticsManagerProvider = navigationAnalyticsManagerProvider;
    assert watchedFlightsDataHandlerProvider != null;
    this.watchedFlightsDataHandlerProvider = watchedFlightsDataHandlerProvider;
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    assert processStartHelperProvider != null;
    this.processStartHelperProvider = processStartHelperProvider;
    assert newNavigationExperimentationHandlerProvider != null;
    this.newNavigationExperimentationHandlerProvider = newNavigationExperimentationHandlerProvider;
    assert releaseConfigShufflerNameStringStorageProvider != null;
    this.releaseConfigShufflerNameStringStorageProvider = releaseConfigShufflerNameStringStorageProvider;
    assert configurationManagerHolderProvider != null;
    this.configurationManagerHolderProvider = configurationManagerHolderProvider;
  }

  /**
   * Adding a dependency to the module method means a new field, a new constructor and create
   * parameter, and a new argument in the matching position of this call.
   */
  @Override
  public AppAnalyticsContextProvider get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order,
    // context first and configurationManagerHolderProvider last, before the module method runs; if
    // one throws, the later ones and the module method are never reached. Two calls to get make
    // thirty provider calls and two module calls; whether they yield the same objects depends on
    // the providers, not on this class. A null result becomes a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideAppAnalyticsContextProvider(pContextProvider.get(), pLocationProviderProvider.get(), localizationManagerProvider.get(), travellerIdentityProvider.get(), flightsClientProvider.get(), sortFilterRememberMyFiltersProviderProvider.get(), experimentAnalyticsInfoProvider.get(), recentSearchesDataHandlerProvider.get(), navigationAnalyticsManagerProvider.get(), watchedFlightsDataHandlerProvider.get(), mixpanelAPIProvider.get(), processStartHelperProvider.get(), newNavigationExperimentationHandlerProvider.get(), releaseConfigShufflerNameStringStorageProvider.get(), configurationManagerHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor. Since all sixteen parameter types differ, passing two
   * arguments in swapped places fails to compile instead of wiring the wrong dependency.
   */
  public static Factory<AppAnalyticsContextProvider> create(AnalyticsModule module, Provider<Context> pContextProvider, Provider<LocationProvider> pLocationProviderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<TravellerIdentityHandler> travellerIdentityProvider, Provider<FlightsClient> flightsClientProvider, Provider<SortFilterRememberMyFiltersProvider> sortFilterRememberMyFiltersProviderProvider, Provider<ExperimentAnalyticsInfo> experimentAnalyticsInfoProvider, Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider, Provider<NavigationAnalyticsManager> navigationAnalyticsManagerProvider, Provider<WatchedFlightsDataHandler> watchedFlightsDataHandlerProvider, Provider<MixpanelAPI> mixpanelAPIProvider, Provider<ProcessStartHelper> processStartHelperProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider, Provider<Storage<String>> releaseConfigShufflerNameStringStorageProvider, Provider<ConfigurationManagerHolder> configurationManagerHolderProvider) {
    return new AnalyticsModule_ProvideAppAnalyticsContextProviderFactory(module, pContextProvider, pLocationProviderProvider, localizationManagerProvider, travellerIdentityProvider, flightsClientProvider, sortFilterRememberMyFiltersProviderProvider, experimentAnalyticsInfoProvider, recentSearchesDataHandlerProvider, navigationAnalyticsManagerProvider, watchedFlightsDataHandlerProvider, mixpanelAPIProvider, processStartHelperProvider, newNavigationExperimentationHandlerProvider, releaseConfigShufflerNameStringStorageProvider, configurationManagerHolderProvider);
  }
}
