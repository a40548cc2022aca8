/*
 * Supplies a DestinationAutoSuggestManager to Dagger. At construction it stores the
 * SearchHeaderModule and four providers for localization, the flights client, recent places and
 * place utilities. On each get() it resolves all four and passes them to
 * SearchHeaderModule.provideDestinationAutoSuggestManager. It caches nothing, so every get()
 * repeats both the provider lookups and the module call.
 */
package net.brasaro.flights.dayview.module;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManager;

public final class SearchHeaderModule_ProvideDestinationAutoSuggestManagerFactory implements Factory<DestinationAutoSuggestManager> {
  private final SearchHeaderModule module;

  /**
   * Resolved again on every get(); whether the same LocalizationManager comes back each time
   * depends on the provider, not on this class.
   */
  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<FlightsClient> flightsClientProvider;

  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;

  private final Provider<PlaceUtil> placeUtilProvider;

  public SearchHeaderModule_ProvideDestinationAutoSuggestManagerFactory(
      SearchHeaderModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<FlightsClient> flightsClientProvider,
      Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
      Provider<PlaceUtil> placeUtilProvider) {  
    // These checks need assertions enabled at runtime. With assertions off, a null argument is
    // stored and only surfaces as a NullPointerException when get() dereferences it.
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert flightsClientProvider != null;
    this.flightsClientProvider = flightsClientProvider;
    assert recentPlacesDataHandlerProvider != null;
    this.recentPlacesDataHandlerProvider = recentPlacesDataHandlerProvider;
    assert placeUtilProvider != null;
    this.placeUtilProvider = placeUtilProvider;
  }

  @Override
  public DestinationAutoSuggestManager get() {  
    // The four providers are queried in argument order, localization first and place utilities
    // last. A null return from the module method is turned into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideDestinationAutoSuggestManager(
        localizationManagerProvider.get(), flightsClientProvider.get(), recentPlacesDataHandlerProvider.get(), placeUtilProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call with the same arguments as the constructor.
   */
  public static Factory<DestinationAutoSuggestManager> create(
      SearchHeaderModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<FlightsClient> flightsClientProvider,
      Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
      Provider<PlaceUtil> placeUtilProvider) {  
    return new SearchHeaderModule_ProvideDestinationAutoSuggestManagerFactory(module, localizationManagerProvider, flightsClientProvider, recentPlacesDataHandlerProvider, placeUtilProvider);
  }
}
