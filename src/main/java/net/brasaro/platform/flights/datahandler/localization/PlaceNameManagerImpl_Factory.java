/*
 * Implements Dagger's Factory by building a PlaceNameManagerImpl from a FlightsClient and a
 * GeoLookupDataHandler taken from its two providers.
 */
package net.brasaro.platform.flights.datahandler.localization;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;

public final class PlaceNameManagerImpl_Factory implements Factory<PlaceNameManagerImpl> {
  private final Provider<FlightsClient> flightsClientProvider;
  private final Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider;

  public PlaceNameManagerImpl_Factory(Provider<FlightsClient> flightsClientProvider,
      Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider) {  
    // These null checks are plain asserts, so they run only when assertions are enabled in the
    // JVM.
    assert flightsClientProvider != null;
    this.flightsClientProvider = flightsClientProvider;
    assert geoLookupDataHandlerProvider != null;
    this.geoLookupDataHandlerProvider = geoLookupDataHandlerProvider;
  }

  @Override
  public PlaceNameManagerImpl get() {  
    // Each call asks both providers again and returns a fresh instance with its own empty name
    // cache and query maps.
    return new PlaceNameManagerImpl(flightsClientProvider.get(), geoLookupDataHandlerProvider.get());
  }

  public static Factory<PlaceNameManagerImpl> create(Provider<FlightsClient> flightsClientProvider,
      Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider) {  
    return new PlaceNameManagerImpl_Factory(flightsClientProvider, geoLookupDataHandlerProvider);
  }
}
