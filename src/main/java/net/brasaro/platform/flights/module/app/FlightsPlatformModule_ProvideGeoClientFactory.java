/*
 * Obtains a GeoClient from a FlightsClient: get() fetches the flights client from its provider and
 * lets the module derive the geo client from it, with no caching in between.
 */
package net.brasaro.platform.flights.module.app;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.GeoClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightsPlatformModule_ProvideGeoClientFactory implements Factory<GeoClient> {
    private final FlightsPlatformModule module;
    private final Provider<FlightsClient> pFlightsClientProvider;

    public FlightsPlatformModule_ProvideGeoClientFactory(FlightsPlatformModule module, Provider<FlightsClient> pFlightsClientProvider) {
        assert module != null;
        this.module = module;
        assert pFlightsClientProvider != null;
        this.pFlightsClientProvider = pFlightsClientProvider;
    }

    @Override
    public GeoClient get() {
        // The FlightsClient is requested anew on every call, so any sharing depends on how that
        // provider is bound.
        GeoClient provided = module.provideGeoClient(pFlightsClientProvider.get());
        // A null from the module becomes a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut that builds the same object as the constructor.
     */
    public static Factory<GeoClient> create(FlightsPlatformModule module, Provider<FlightsClient> pFlightsClientProvider) {
        return new FlightsPlatformModule_ProvideGeoClientFactory(module, pFlightsClientProvider);
    }
}
