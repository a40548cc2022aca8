/*
 * Supplies a WatchedFlightsDateValidator to Dagger by calling the module's no-argument
 * provideWatchedDateValidator on every get.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.datahandler.watchedflights.validator.WatchedFlightsDateValidator;

public final class FlightsPlatformModule_ProvideWatchedDateValidatorFactory implements Factory<WatchedFlightsDateValidator> {
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideWatchedDateValidatorFactory(FlightsPlatformModule module) {
        assert module != null;
        // The module is stored as given and is the only state this factory holds.
        this.module = module;
    }

    @Override
    public WatchedFlightsDateValidator get() {
        // No validator is cached, and a null return from the module throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideWatchedDateValidator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WatchedFlightsDateValidator> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideWatchedDateValidatorFactory(module);
    }
}
