/*
 * Produces a BrowseClient on demand. Each get pulls a FlightsClient and passes it to
 * BrowsePlacesModule.provideBrowseClient.
 */
package net.brasaro.go.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowsePlacesModule_ProvideBrowseClientFactory implements Factory<BrowseClient> {
    private final BrowsePlacesModule module;
    private final Provider<FlightsClient> pFlightsClientProvider;

    /**
     * The asserts take effect only when JVM assertions are enabled.
     */
    public BrowsePlacesModule_ProvideBrowseClientFactory(BrowsePlacesModule module, Provider<FlightsClient> pFlightsClientProvider) {
        assert module != null;
        this.module = module;
        assert pFlightsClientProvider != null;
        this.pFlightsClientProvider = pFlightsClientProvider;
    }

    @Override
    public BrowseClient get() {
        // Null is rejected with a NullPointerException that carries the message below.
        return Preconditions.checkNotNull(
                module.provideBrowseClient(pFlightsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BrowseClient> create(BrowsePlacesModule module, Provider<FlightsClient> pFlightsClientProvider) {
        return new BrowsePlacesModule_ProvideBrowseClientFactory(module, pFlightsClientProvider);
    }
}
