/*
 * Hands out the ItineraryUtil that the module's no-argument provide method returns, checking it
 * for null on each get() call.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;

import net.brasaro.platform.flights.util.ItineraryUtil;

public final class FlightsPlatformModule_ProvideItineraryUtilFactory implements Factory<ItineraryUtil> {
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideItineraryUtilFactory(FlightsPlatformModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ItineraryUtil get() {
        // No dependencies are needed, so the module is called directly and nothing is cached here.
        ItineraryUtil provided = module.provideItineraryUtil();
        // A null result throws a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ItineraryUtil> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideItineraryUtilFactory(module);
    }
}
