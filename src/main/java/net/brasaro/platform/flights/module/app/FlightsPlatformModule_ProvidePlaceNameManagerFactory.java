/*
 * Supplies PlaceNameManager instances built from a FlightsClient and a GeoLookupDataHandler. Both
 * inputs are held as providers rather than values, so they are resolved only when get() runs and
 * not when this factory is constructed. The factory can therefore be created before either
 * dependency has been obtained.
 */
package net.brasaro.platform.flights.module.app;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;

public final class FlightsPlatformModule_ProvidePlaceNameManagerFactory implements Factory<PlaceNameManager> {
  private final FlightsPlatformModule module;

  private final Provider<FlightsClient> flightsClientProvider;

  private final Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider;

  public FlightsPlatformModule_ProvidePlaceNameManagerFactory(FlightsPlatformModule module, Provider<FlightsClient> flightsClientProvider, Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider) {
    assert module != null;
    this.module = module;
    assert flightsClientProvider != null;
    this.flightsClientProvider = flightsClientProvider;
    assert geoLookupDataHandlerProvider != null;
    this.geoLookupDataHandlerProvider = geoLookupDataHandlerProvider;
  }

  @Override
  public PlaceNameManager get() {
    // The client is fetched before the geo handler. Each get() fetches both again and calls the
    // module once, and a null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePlaceNameManager(flightsClientProvider.get(), geoLookupDataHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceNameManager> create(FlightsPlatformModule module, Provider<FlightsClient> flightsClientProvider, Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider) {
    return new FlightsPlatformModule_ProvidePlaceNameManagerFactory(module, flightsClientProvider, geoLookupDataHandlerProvider);
  }
}
