/*
 * Supplies a WatchedFlightsConfiguration by calling the module's no-argument provide method on
 * every get call. The module is the only stored dependency, no result is kept, and a null result
 * raises a NullPointerException.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.configuration.WatchedFlightsConfiguration;

public final class FlightsPlatformModule_ProvideWatchedFlightsConfigurationFactory
        implements Factory<WatchedFlightsConfiguration> {
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideWatchedFlightsConfigurationFactory(
            FlightsPlatformModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WatchedFlightsConfiguration get() {
        // A module returning null here fails immediately with the given message instead of passing
        // null into dependents.
        return Preconditions.checkNotNull(
                module.provideWatchedFlightsConfiguration(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WatchedFlightsConfiguration> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideWatchedFlightsConfigurationFactory(module);
    }
}
