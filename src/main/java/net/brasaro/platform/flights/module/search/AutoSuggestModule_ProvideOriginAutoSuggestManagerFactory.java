/*
 * Produces the origin auto-suggest manager on request. get() resolves six providers in argument
 * order and passes them to provideOriginAutoSuggestManager. That method takes the autosuggest and
 * geo clients from the one FlightsClient and adds the only-city-airport flag from the module's
 * params. Compared with the destination side, this needs location, the places database and geo
 * lookup, but no localization manager. A null return becomes a NullPointerException.
 */
package net.brasaro.platform.flights.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManager;

public final class AutoSuggestModule_ProvideOriginAutoSuggestManagerFactory implements Factory<OriginAutoSuggestManager> {
  private final AutoSuggestModule module;
  private final Provider<FlightsClient> flightsClientProvider;
  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;
  private final Provider<LocationProvider> locationProvider;
  private final Provider<GoPlacesDatabase> placesDatabaseProvider;
  private final Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider;
  private final Provider<PlaceUtil> pPlaceUtilProvider;

  /**
   * The providers are stored unresolved, so constructing this factory reads neither location nor
   * the database. The asserts fire only when the JVM has assertions enabled.
   */
  public AutoSuggestModule_ProvideOriginAutoSuggestManagerFactory(AutoSuggestModule module, Provider<FlightsClient> flightsClientProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<LocationProvider> locationProvider, Provider<GoPlacesDatabase> placesDatabaseProvider, Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider) {  
    assert module != null;
    this.module = module;
    assert flightsClientProvider != null;
    this.flightsClientProvider = flightsClientProvider;
    assert recentPlacesDataHandlerProvider != null;
    this.recentPlacesDataHandlerProvider = recentPlacesDataHandlerProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert placesDatabaseProvider != null;
    this.placesDatabaseProvider = placesDatabaseProvider;
    assert pGeoLookupDataHandlerProvider != null;
    this.pGeoLookupDataHandlerProvider = pGeoLookupDataHandlerProvider;
    assert pPlaceUtilProvider != null;
    this.pPlaceUtilProvider = pPlaceUtilProvider;
  }

  @Override 
  public OriginAutoSuggestManager get() {  
    // Resolution is left to right, with FlightsClient first and PlaceUtil last. A provider that
    // throws stops the call before the module method runs, and the order must match that method's
    // parameters.
    return Preconditions.checkNotNull(
        module.provideOriginAutoSuggestManager(flightsClientProvider.get(), recentPlacesDataHandlerProvider.get(), locationProvider.get(), placesDatabaseProvider.get(), pGeoLookupDataHandlerProvider.get(), pPlaceUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut returning the Factory interface type, identical in effect to calling the
   * constructor.
   */
  public static Factory<OriginAutoSuggestManager> create(AutoSuggestModule module, Provider<FlightsClient> flightsClientProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<LocationProvider> locationProvider, Provider<GoPlacesDatabase> placesDatabaseProvider, Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider) {  
    return new AutoSuggestModule_ProvideOriginAutoSuggestManagerFactory(module, flightsClientProvider, recentPlacesDataHandlerProvider, locationProvider, placesDatabaseProvider, pGeoLookupDataHandlerProvider, pPlaceUtilProvider);
  }
}
