/*
 * Supplies an OriginAutoSuggestManager to Dagger. At construction it stores the SearchHeaderModule
 * and six providers: flights client, recent places, location, places database, geo lookup and
 * place utilities. No dependency is touched until get(). Each get() resolves all six in parameter
 * order and passes them to SearchHeaderModule.provideOriginAutoSuggestManager. The class holds no
 * built manager, so repeated get() calls repeat the full resolution and module call.
 */
package net.brasaro.flights.dayview.module;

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

public final class SearchHeaderModule_ProvideOriginAutoSuggestManagerFactory implements Factory<OriginAutoSuggestManager> {
  /**
   * The module whose provideOriginAutoSuggestManager method does the actual construction.
   */
  private final SearchHeaderModule module;

  private final Provider<FlightsClient> flightsClientProvider;

  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;

  /**
   * Supplies the LocationProvider argument; the field shares its name with the type it provides.
   */
  private final Provider<LocationProvider> locationProvider;

  /**
   * Yields the GoPlacesDatabase instance passed as the fourth argument of the module method.
   */
  private final Provider<GoPlacesDatabase> placesDatabaseProvider;

  private final Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider;

  private final Provider<PlaceUtil> placeUtilProvider;

  public SearchHeaderModule_ProvideOriginAutoSuggestManagerFactory(
      SearchHeaderModule module,
      Provider<FlightsClient> flightsClientProvider,
      Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GoPlacesDatabase> placesDatabaseProvider,
      Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider,
      Provider<PlaceUtil> placeUtilProvider) {  
    // Each pair checks one argument and then stores it. The checks only execute with JVM
    // assertions enabled; otherwise a null provider reaches get() and throws a
    // NullPointerException there.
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
    assert geoLookupDataHandlerProvider != null;
    this.geoLookupDataHandlerProvider = geoLookupDataHandlerProvider;
    assert placeUtilProvider != null;
    this.placeUtilProvider = placeUtilProvider;
  }

  @Override
  public OriginAutoSuggestManager get() {  
    // The six get() calls run left to right, flights client first and place utilities last. If any
    // provider throws, the module method is never called. A null manager from the module raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOriginAutoSuggestManager(
        flightsClientProvider.get(), recentPlacesDataHandlerProvider.get(), locationProvider.get(), placesDatabaseProvider.get(), geoLookupDataHandlerProvider.get(), placeUtilProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static factory method equivalent to the constructor, typed as
   * Factory<OriginAutoSuggestManager>.
   */
  public static Factory<OriginAutoSuggestManager> create(
      SearchHeaderModule module,
      Provider<FlightsClient> flightsClientProvider,
      Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GoPlacesDatabase> placesDatabaseProvider,
      Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider,
      Provider<PlaceUtil> placeUtilProvider) {  
    return new SearchHeaderModule_ProvideOriginAutoSuggestManagerFactory(module, flightsClientProvider, recentPlacesDataHandlerProvider, locationProvider, placesDatabaseProvider, geoLookupDataHandlerProvider, placeUtilProvider);
  }
}
