/*
 * Supplies a SingleAirportCheck by handing three dependencies to
 * AutoSuggestModule.provideSingleAirportCheck. The constructor, also reached through create, only
 * stores the module and the three Providers. Each get call pulls a value from every Provider in
 * the order context, geo lookup handler, places database, then calls the module method. Nothing is
 * cached here, so any reuse depends on the Providers and the module.
 */
package net.brasaro.platform.flights.module.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;

public final class AutoSuggestModule_ProvideSingleAirportCheckFactory implements Factory<SingleAirportCheck> {
  private final AutoSuggestModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider;

  private final Provider<GoPlacesDatabase> placesDatabaseProvider;

  public AutoSuggestModule_ProvideSingleAirportCheckFactory(
      AutoSuggestModule module,
      Provider<Context> contextProvider,
      Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider,
      Provider<GoPlacesDatabase> placesDatabaseProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, when get dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert geoLookupDataHandlerProvider != null;
    this.geoLookupDataHandlerProvider = geoLookupDataHandlerProvider;
    assert placesDatabaseProvider != null;
    this.placesDatabaseProvider = placesDatabaseProvider;
  }

  @Override
  public SingleAirportCheck get() {  
    // A null result from the module method is not returned: it throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideSingleAirportCheck(contextProvider.get(), geoLookupDataHandlerProvider.get(), placesDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SingleAirportCheck> create(
      AutoSuggestModule module,
      Provider<Context> contextProvider,
      Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider,
      Provider<GoPlacesDatabase> placesDatabaseProvider) {  
    return new AutoSuggestModule_ProvideSingleAirportCheckFactory(module, contextProvider, geoLookupDataHandlerProvider, placesDatabaseProvider);
  }
}
