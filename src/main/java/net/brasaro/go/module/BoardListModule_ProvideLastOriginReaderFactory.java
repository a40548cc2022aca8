/*
 * Dagger factory that produces a LastOriginReader through BoardListModule.provideLastOriginReader.
 * It holds the module and six Providers: the flights client, recent places, location, places
 * database, geo lookup and place util. On each get() it reads every provider in order and passes
 * the values to the module method. It does no caching of its own, and it turns a null result into
 * an exception.
 */
package net.brasaro.go.module;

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

public final class BoardListModule_ProvideLastOriginReaderFactory
  implements Factory<LastOriginReader> {
  private final BoardListModule module;
  private final Provider<FlightsClient> flightsClientProvider;
  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;
  /**
   * The name is unlike the other Provider fields, but it holds a Provider of LocationProvider, not
   * a location source itself.
   */
  private final Provider<LocationProvider> locationProvider;
  private final Provider<GoPlacesDatabase> placesDatabaseProvider;
  private final Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider;
  private final Provider<PlaceUtil> pPlaceUtilProvider;

  public BoardListModule_ProvideLastOriginReaderFactory(
    BoardListModule module,
    Provider<FlightsClient> flightsClientProvider,
    Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
    Provider<LocationProvider> locationProvider,
    Provider<GoPlacesDatabase> placesDatabaseProvider,
    Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider,
    Provider<PlaceUtil> pPlaceUtilProvider) {
    // The asserts guard construction only when assertions are enabled. In every other case, nulls
    // reach get() and fail there.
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

  /**
   * The providers are called left to right. The flights client comes first, and the module method
   * then derives two clients from it.
   */
  @Override
  public LastOriginReader get() {
    // Throws a NullPointerException with the given message if the module returns null, so callers
    // always receive a reader.
    return Preconditions.checkNotNull(
      module.provideLastOriginReader(
        flightsClientProvider.get(),
        recentPlacesDataHandlerProvider.get(),
        locationProvider.get(),
        placesDatabaseProvider.get(),
        pGeoLookupDataHandlerProvider.get(),
        pPlaceUtilProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but typed as Factory<LastOriginReader>.
   */
  public static Factory<LastOriginReader> create(
    BoardListModule module,
    Provider<FlightsClient> flightsClientProvider,
    Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
    Provider<LocationProvider> locationProvider,
    Provider<GoPlacesDatabase> placesDatabaseProvider,
    Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider,
    Provider<PlaceUtil> pPlaceUtilProvider) {
    return new BoardListModule_ProvideLastOriginReaderFactory(
      module,
      flightsClientProvider,
      recentPlacesDataHandlerProvider,
      locationProvider,
      placesDatabaseProvider,
      pGeoLookupDataHandlerProvider,
      pPlaceUtilProvider);
  }
}
