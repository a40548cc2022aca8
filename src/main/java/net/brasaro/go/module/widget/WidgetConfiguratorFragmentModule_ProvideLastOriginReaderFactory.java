/*
 * Supplies LastOriginReader instances for Dagger by calling
 * WidgetConfiguratorFragmentModule.provideLastOriginReader. It holds the module plus six
 * providers. Each get() fetches one value from every provider, in the order the module method
 * declares its parameters, and rejects a null result. This factory does no caching of its own, so
 * each get() call builds a new reader.
 */
package net.brasaro.go.module.widget;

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

public final class WidgetConfiguratorFragmentModule_ProvideLastOriginReaderFactory implements Factory<LastOriginReader> {
  private final WidgetConfiguratorFragmentModule module;

  /**
   * Fetched on every get(). The module method takes both the auto-suggest client and the geo
   * client from this single FlightsClient.
   */
  private final Provider<FlightsClient> flightsClientProvider;

  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;

  /**
   * Unlike its siblings this name has no Provider suffix, but it is a Provider<LocationProvider>
   * and is read through get() like the rest.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<GoPlacesDatabase> placesDatabaseProvider;

  private final Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider;

  private final Provider<PlaceUtil> pPlaceUtilProvider;

  public WidgetConfiguratorFragmentModule_ProvideLastOriginReaderFactory(
      WidgetConfiguratorFragmentModule module,
      Provider<FlightsClient> flightsClientProvider,
      Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GoPlacesDatabase> placesDatabaseProvider,
      Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider,
      Provider<PlaceUtil> pPlaceUtilProvider) {  
    // These asserts check arguments only when Java assertions are enabled. Otherwise a null
    // provider is stored and fails with a NullPointerException once get() dereferences it.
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
    // Java evaluates the arguments left to right, so an exception from an earlier provider stops
    // the later ones from being fetched. A null from the module method becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLastOriginReader(flightsClientProvider.get(), recentPlacesDataHandlerProvider.get(), locationProvider.get(), placesDatabaseProvider.get(), pGeoLookupDataHandlerProvider.get(), pPlaceUtilProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the Factory interface, so wiring code does
   * not depend on this concrete class.
   */
  public static Factory<LastOriginReader> create(
      WidgetConfiguratorFragmentModule module,
      Provider<FlightsClient> flightsClientProvider,
      Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GoPlacesDatabase> placesDatabaseProvider,
      Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider,
      Provider<PlaceUtil> pPlaceUtilProvider) {  
    return new WidgetConfiguratorFragmentModule_ProvideLastOriginReaderFactory(module, flightsClientProvider, recentPlacesDataHandlerProvider, locationProvider, placesDatabaseProvider, pGeoLookupDataHandlerProvider, pPlaceUtilProvider);
  }
}

;
