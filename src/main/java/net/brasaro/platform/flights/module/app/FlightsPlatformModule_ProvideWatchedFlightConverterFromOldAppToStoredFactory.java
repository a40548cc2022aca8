/*
 * Supplies a WatchedFlightConverterFromOldAppToStored by calling the module's no-argument provide
 * method on each get call. The module is the only dependency, nothing is cached, and a null result
 * is rejected with a NullPointerException.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromOldAppToStored;

public final class FlightsPlatformModule_ProvideWatchedFlightConverterFromOldAppToStoredFactory
        implements Factory<WatchedFlightConverterFromOldAppToStored> {
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideWatchedFlightConverterFromOldAppToStoredFactory(
            FlightsPlatformModule module) {
        // Active only with assertions enabled; otherwise a null module fails on the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public WatchedFlightConverterFromOldAppToStored get() {
        return Preconditions.checkNotNull(
                module.provideWatchedFlightConverterFromOldAppToStored(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WatchedFlightConverterFromOldAppToStored> create(
            FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideWatchedFlightConverterFromOldAppToStoredFactory(
                module);
    }
}
