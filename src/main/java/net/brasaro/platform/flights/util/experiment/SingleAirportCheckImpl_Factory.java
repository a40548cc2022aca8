/*
 * Dagger factory that holds one provider per constructor argument of SingleAirportCheckImpl and
 * builds the object from them on demand. The constructor or the static create method captures the
 * providers, and each get() call asks all three for a value and passes them to a new instance.
 */
package net.brasaro.platform.flights.util.experiment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;

public final class SingleAirportCheckImpl_Factory implements Factory<SingleAirportCheckImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider;
  private final Provider<GoPlacesDatabase> placesDatabaseProvider;

  public SingleAirportCheckImpl_Factory(
      Provider<Context> contextProvider,
      Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider,
      Provider<GoPlacesDatabase> placesDatabaseProvider) {  
    // These null checks only run when the JVM has assertions enabled; otherwise a null provider
    // fails later in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert geoLookupDataHandlerProvider != null;
    this.geoLookupDataHandlerProvider = geoLookupDataHandlerProvider;
    assert placesDatabaseProvider != null;
    this.placesDatabaseProvider = placesDatabaseProvider;
  }

  @Override
  public SingleAirportCheckImpl get() {  
    // Every call builds a fresh instance; nothing here caches it.
    return new SingleAirportCheckImpl(
        contextProvider.get(), geoLookupDataHandlerProvider.get(), placesDatabaseProvider.get());
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static Factory<SingleAirportCheckImpl> create(
      Provider<Context> contextProvider,
      Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider,
      Provider<GoPlacesDatabase> placesDatabaseProvider) {  
    return new SingleAirportCheckImpl_Factory(
        contextProvider, geoLookupDataHandlerProvider, placesDatabaseProvider);
  }
}
