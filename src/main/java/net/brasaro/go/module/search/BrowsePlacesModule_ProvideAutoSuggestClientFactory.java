/*
 * Produces an AutoSuggestClient when asked. Each get pulls a FlightsClient from its provider and
 * passes it to BrowsePlacesModule.provideAutoSuggestClient.
 */
package net.brasaro.go.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowsePlacesModule_ProvideAutoSuggestClientFactory implements Factory<AutoSuggestClient> {
    private final BrowsePlacesModule module;
    private final Provider<FlightsClient> pFlightsClientProvider;

    /**
     * The asserts check for null only when JVM assertions are enabled.
     */
    public BrowsePlacesModule_ProvideAutoSuggestClientFactory(BrowsePlacesModule module, Provider<FlightsClient> pFlightsClientProvider) {
        assert module != null;
        this.module = module;
        assert pFlightsClientProvider != null;
        this.pFlightsClientProvider = pFlightsClientProvider;
    }

    @Override
    public AutoSuggestClient get() {
        // A null client from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideAutoSuggestClient(pFlightsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AutoSuggestClient> create(BrowsePlacesModule module, Provider<FlightsClient> pFlightsClientProvider) {
        return new BrowsePlacesModule_ProvideAutoSuggestClientFactory(module, pFlightsClientProvider);
    }
}
