/*
 * Produces origin readers by collecting six dependencies from their providers and passing them to
 * the home module's reader method. The constructor records the module and the providers, and
 * nothing is cached at this level. get() fetches all six values in parameter order on every call.
 * The module reads two clients off the single flights client, so one flights client fetched per
 * get() serves both.
 */
package net.brasaro.go.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;

public final class HomeModule_ProvideLastOriginReaderFactory implements Factory<LastOriginReader> {
  private final HomeModule module;
  private final Provider<FlightsClient> flightsClientProvider;
  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;
  /**
   * Holds a provider of the location source like the other fields, despite lacking their Provider
   * suffix.
   */
  private final Provider<LocationProvider> locationProvider;
  private final Provider<GoPlacesDatabase> placesDatabaseProvider;
  private final Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider;
  private final Provider<PlaceUtil> pPlaceUtilProvider;

  public HomeModule_ProvideLastOriginReaderFactory(
      HomeModule module, Provider<FlightsClient> flightsClientProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<LocationProvider> locationProvider, Provider<GoPlacesDatabase> placesDatabaseProvider, Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider) {  
    // These checks depend on assertions being enabled; in a default run they do nothing, and a
    // null provider fails only when get() uses it.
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
  public LastOriginReader get() {  
    // Providers are called in the module method's parameter order: flights client, recent places,
    // location, places database, geo lookup, then place helper. A null reader from the module
    // raises NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideLastOriginReader(flightsClientProvider.get(), recentPlacesDataHandlerProvider.get(), locationProvider.get(), placesDatabaseProvider.get(), pGeoLookupDataHandlerProvider.get(), pPlaceUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static factory method that matches the constructor argument for argument.
   */
  public static Factory<LastOriginReader> create(
      HomeModule module, Provider<FlightsClient> flightsClientProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<LocationProvider> locationProvider, Provider<GoPlacesDatabase> placesDatabaseProvider, Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider) {  
    return new HomeModule_ProvideLastOriginReaderFactory(module, flightsClientProvider, recentPlacesDataHandlerProvider, locationProvider, placesDatabaseProvider, pGeoLookupDataHandlerProvider, pPlaceUtilProvider);
  }
}
