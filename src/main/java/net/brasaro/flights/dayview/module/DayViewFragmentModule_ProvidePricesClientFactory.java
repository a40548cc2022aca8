/*
 * Supplies a PricesClient by passing the FlightsClient from its single provider to
 * DayViewFragmentModule.providePricesClient; the module runs on every get() call, and a null
 * result throws a NullPointerException with the message shown.
 */
package net.brasaro.flights.dayview.module;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.PricesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DayViewFragmentModule_ProvidePricesClientFactory implements Factory<PricesClient> {
    private final DayViewFragmentModule module;
    private final Provider<FlightsClient> clientProvider;

    public DayViewFragmentModule_ProvidePricesClientFactory(DayViewFragmentModule module, Provider<FlightsClient> clientProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    /**
     * The FlightsClient is fetched when get() runs, not at construction, so its binding is
     * resolved only once a PricesClient is requested.
     */
    @Override
    public PricesClient get() {
        return Preconditions.checkNotNull(
            module.providePricesClient(clientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<PricesClient> create(DayViewFragmentModule module, Provider<FlightsClient> clientProvider) {
        return new DayViewFragmentModule_ProvidePricesClientFactory(module, clientProvider);
    }
}
