/*
 * Produces the destination auto-suggest manager on request. get() resolves the localization
 * manager, FlightsClient, recent-places handler and PlaceUtil, then lets the module split the
 * FlightsClient into its autosuggest and browse clients. The module's params add the
 * only-city-airport flag, and a null return is rejected.
 */
package net.brasaro.platform.flights.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManager;

public final class AutoSuggestModule_ProvideDestinationAutoSuggestManagerFactory implements Factory<DestinationAutoSuggestManager> {
  private final AutoSuggestModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<FlightsClient> flightsClientProvider;
  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;
  private final Provider<PlaceUtil> pPlaceUtilProvider;

  /**
   * Nothing is resolved here; the asserts guard against null only when JVM assertions are enabled.
   */
  public AutoSuggestModule_ProvideDestinationAutoSuggestManagerFactory(AutoSuggestModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FlightsClient> flightsClientProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider) {  
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert flightsClientProvider != null;
    this.flightsClientProvider = flightsClientProvider;
    assert recentPlacesDataHandlerProvider != null;
    this.recentPlacesDataHandlerProvider = recentPlacesDataHandlerProvider;
    assert pPlaceUtilProvider != null;
    this.pPlaceUtilProvider = pPlaceUtilProvider;
  }

  @Override 
  public DestinationAutoSuggestManager get() {  
    // The argument order must mirror provideDestinationAutoSuggestManager's parameters.
    // FlightsClient is fetched once per call and both clients come from that one instance.
    return Preconditions.checkNotNull(
        module.provideDestinationAutoSuggestManager(localizationManagerProvider.get(), flightsClientProvider.get(), recentPlacesDataHandlerProvider.get(), pPlaceUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The same as the constructor, exposed as the Factory interface.
   */
  public static Factory<DestinationAutoSuggestManager> create(AutoSuggestModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FlightsClient> flightsClientProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider) {  
    return new AutoSuggestModule_ProvideDestinationAutoSuggestManagerFactory(module, localizationManagerProvider, flightsClientProvider, recentPlacesDataHandlerProvider, pPlaceUtilProvider);
  }
}
