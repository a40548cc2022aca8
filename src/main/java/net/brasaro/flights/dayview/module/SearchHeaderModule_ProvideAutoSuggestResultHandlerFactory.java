/*
 * Supplies an AutoSuggestResultHandler to Dagger. The constructor and the static create method
 * only store the SearchHeaderModule and five providers: the origin and destination auto-suggest
 * managers, recent places, localization and scheduling. Nothing is resolved until get() is called.
 * Each get() then asks every provider for a value and passes the values to
 * SearchHeaderModule.provideAutoSuggestResultHandler. This class keeps no result between calls, so
 * any reuse of instances comes from the providers or the module.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManager;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManager;

public final class SearchHeaderModule_ProvideAutoSuggestResultHandlerFactory implements Factory<AutoSuggestResultHandler> {
  /**
   * The module whose provide method builds the handler; get() calls it again on every request.
   */
  private final SearchHeaderModule module;

  private final Provider<OriginAutoSuggestManager> originAutoSuggestManagerProvider;

  private final Provider<DestinationAutoSuggestManager> destinationAutoSuggestManagerProvider;

  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SearchHeaderModule_ProvideAutoSuggestResultHandlerFactory(
      SearchHeaderModule module,
      Provider<OriginAutoSuggestManager> originAutoSuggestManagerProvider,
      Provider<DestinationAutoSuggestManager> destinationAutoSuggestManagerProvider,
      Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {  
    // These null checks run only when the JVM has assertions enabled. Without them, a null module
    // or provider is stored and fails later with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert originAutoSuggestManagerProvider != null;
    this.originAutoSuggestManagerProvider = originAutoSuggestManagerProvider;
    assert destinationAutoSuggestManagerProvider != null;
    this.destinationAutoSuggestManagerProvider = destinationAutoSuggestManagerProvider;
    assert recentPlacesDataHandlerProvider != null;
    this.recentPlacesDataHandlerProvider = recentPlacesDataHandlerProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AutoSuggestResultHandler get() {  
    // Java evaluates the arguments left to right, so the origin manager provider is queried first
    // and the scheduler provider last. A null result from the module throws a NullPointerException
    // with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAutoSuggestResultHandler(
        originAutoSuggestManagerProvider.get(), destinationAutoSuggestManagerProvider.get(), recentPlacesDataHandlerProvider.get(), localizationManagerProvider.get(), schedulerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that does the same as the constructor and returns the instance typed as
   * Factory<AutoSuggestResultHandler>.
   */
  public static Factory<AutoSuggestResultHandler> create(
      SearchHeaderModule module,
      Provider<OriginAutoSuggestManager> originAutoSuggestManagerProvider,
      Provider<DestinationAutoSuggestManager> destinationAutoSuggestManagerProvider,
      Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {  
    return new SearchHeaderModule_ProvideAutoSuggestResultHandlerFactory(module, originAutoSuggestManagerProvider, destinationAutoSuggestManagerProvider, recentPlacesDataHandlerProvider, localizationManagerProvider, schedulerProvider);
  }
}
