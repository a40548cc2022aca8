/*
 * Supplies a WatchedFlightMatcher by calling the module's no-argument provide method on each get,
 * with the module as the sole dependency. A null result raises a NullPointerException, and nothing
 * is cached between calls.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;

public final class FlightsPlatformModule_ProvideWatchedFlightMatcherFactory
        implements Factory<WatchedFlightMatcher> {
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideWatchedFlightMatcherFactory(FlightsPlatformModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WatchedFlightMatcher get() {
        // Every call goes back to the module, so whether callers share one matcher depends on the
        // module method.
        return Preconditions.checkNotNull(
                module.provideWatchedFlightMatcher(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WatchedFlightMatcher> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideWatchedFlightMatcherFactory(module);
    }
}
