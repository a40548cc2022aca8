/*
 * Builds the auto-suggest result handler on demand. get() resolves the origin manager, destination
 * manager, recent-places handler, localization manager, scheduler and experiment handler from
 * their providers, in that order, and passes them to provideAutoSuggestResultHandler. The search
 * config, suggestion type and date-preset flag are not injected; the module reads them from its
 * own params. As a result, two factories built over different module instances produce differently
 * configured handlers. A null result becomes a NullPointerException instead of being returned.
 */
package net.brasaro.platform.flights.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManager;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManager;

public final class AutoSuggestModule_ProvideAutoSuggestResultHandlerFactory implements Factory<AutoSuggestResultHandler> {
  private final AutoSuggestModule module;
  private final Provider<OriginAutoSuggestManager> originAutoSuggestManagerProvider;
  private final Provider<DestinationAutoSuggestManager> destinationAutoSuggestManagerProvider;
  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;
  private final Provider<LocalizationManager> pLocalizationManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  /**
   * Passed to the module, which inverts isNewNavigationEnabled() at build time, so the handler
   * only ever sees the flag's value from the moment get() ran.
   */
  private final Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;

  /**
   * The references are stored without being resolved, so no manager or handler exists until the
   * first get(). The asserts are checked only when JVM assertions are on.
   */
  public AutoSuggestModule_ProvideAutoSuggestResultHandlerFactory(AutoSuggestModule module, Provider<OriginAutoSuggestManager> originAutoSuggestManagerProvider, Provider<DestinationAutoSuggestManager> destinationAutoSuggestManagerProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<LocalizationManager> pLocalizationManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider) {  
    assert module != null;
    this.module = module;
    assert originAutoSuggestManagerProvider != null;
    this.originAutoSuggestManagerProvider = originAutoSuggestManagerProvider;
    assert destinationAutoSuggestManagerProvider != null;
    this.destinationAutoSuggestManagerProvider = destinationAutoSuggestManagerProvider;
    assert recentPlacesDataHandlerProvider != null;
    this.recentPlacesDataHandlerProvider = recentPlacesDataHandlerProvider;
    assert pLocalizationManagerProvider != null;
    this.pLocalizationManagerProvider = pLocalizationManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert newNavigationExperimentationHandlerProvider != null;
    this.newNavigationExperimentationHandlerProvider = newNavigationExperimentationHandlerProvider;
  }

  @Override 
  public AutoSuggestResultHandler get() {  
    // The two manager providers are resolved before the others, so both managers, and through them
    // their FlightsClient-derived clients, exist before the handler is constructed. Any failure
    // there ends the call early.
    return Preconditions.checkNotNull(
        module.provideAutoSuggestResultHandler(originAutoSuggestManagerProvider.get(), destinationAutoSuggestManagerProvider.get(), recentPlacesDataHandlerProvider.get(), pLocalizationManagerProvider.get(), schedulerProvider.get(), newNavigationExperimentationHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut for the constructor, typed as the Factory interface so callers need not name
   * this class.
   */
  public static Factory<AutoSuggestResultHandler> create(AutoSuggestModule module, Provider<OriginAutoSuggestManager> originAutoSuggestManagerProvider, Provider<DestinationAutoSuggestManager> destinationAutoSuggestManagerProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<LocalizationManager> pLocalizationManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider) {  
    return new AutoSuggestModule_ProvideAutoSuggestResultHandlerFactory(module, originAutoSuggestManagerProvider, destinationAutoSuggestManagerProvider, recentPlacesDataHandlerProvider, pLocalizationManagerProvider, schedulerProvider, newNavigationExperimentationHandlerProvider);
  }
}
