/*
 * Produces a SingleAirportCheck on demand. Each get pulls a Context, a GeoLookupDataHandler and a
 * GoPlacesDatabase, in that order, from their providers and forwards them to
 * BrowsePlacesModule.provideSingleAirportCheck. The constructor and create only keep references to
 * the module and the providers.
 */
package net.brasaro.go.module.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;

public final class BrowsePlacesModule_ProvideSingleAirportCheckFactory implements Factory<SingleAirportCheck> {
    private final BrowsePlacesModule module;
    private final Provider<Context> contextProvider;
    private final Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider;
    private final Provider<GoPlacesDatabase> placesDatabaseProvider;

    /**
     * The asserts guard against null only when JVM assertions are enabled.
     */
    public BrowsePlacesModule_ProvideSingleAirportCheckFactory(BrowsePlacesModule module, Provider<Context> contextProvider, Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider, Provider<GoPlacesDatabase> placesDatabaseProvider) {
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
        // Providers are called again on every get. A null result becomes a NullPointerException
        // with the message below.
        return Preconditions.checkNotNull(
                module.provideSingleAirportCheck(contextProvider.get(), geoLookupDataHandlerProvider.get(), placesDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, exposed under the Factory interface.
     */
    public static Factory<SingleAirportCheck> create(BrowsePlacesModule module, Provider<Context> contextProvider, Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider, Provider<GoPlacesDatabase> placesDatabaseProvider) {
        return new BrowsePlacesModule_ProvideSingleAirportCheckFactory(module, contextProvider, geoLookupDataHandlerProvider, placesDatabaseProvider);
    }
}
