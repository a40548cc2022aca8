/*
 * Produces a GeoLookupDataHandler from two sources, a GoPlacesDatabase and a GeoClient, by
 * fetching each from its provider and passing them to the module. The class stores only the
 * providers, so each get() call repeats both fetches and the module call.
 */
package net.brasaro.platform.flights.module.app;

import com.brasaro.sdk.flightssdk.clients.GeoClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;

public final class FlightsPlatformModule_ProvideGeoLookupDataHandlerFactory implements Factory<GeoLookupDataHandler> {
    private final FlightsPlatformModule module;
    private final Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider;
    private final Provider<GeoClient> pGeoClientProvider;

    /**
     * With assertions disabled the null checks are skipped, so a null provider fails only when
     * get() calls it.
     */
    public FlightsPlatformModule_ProvideGeoLookupDataHandlerFactory(FlightsPlatformModule module, Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider, Provider<GeoClient> pGeoClientProvider) {
        assert module != null;
        this.module = module;
        assert pGoPlacesDatabaseProvider != null;
        this.pGoPlacesDatabaseProvider = pGoPlacesDatabaseProvider;
        assert pGeoClientProvider != null;
        this.pGeoClientProvider = pGeoClientProvider;
    }

    @Override
    public GeoLookupDataHandler get() {
        // The database is requested before the geo client.
        GeoLookupDataHandler provided = module.provideGeoLookupDataHandler(pGoPlacesDatabaseProvider.get(), pGeoClientProvider.get());
        // Stops a null handler here so that callers can rely on a non-null result.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<GeoLookupDataHandler> create(FlightsPlatformModule module, Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider, Provider<GeoClient> pGeoClientProvider) {
        return new FlightsPlatformModule_ProvideGeoLookupDataHandlerFactory(module, pGoPlacesDatabaseProvider, pGeoClientProvider);
    }
}
