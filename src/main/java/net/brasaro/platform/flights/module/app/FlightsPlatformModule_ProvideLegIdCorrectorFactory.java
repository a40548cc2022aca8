/*
 * Exposes the module's no-argument provideLegIdCorrector as a Factory, calling it afresh on every
 * get() and refusing a null result.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;

import net.brasaro.platform.flights.datahandler.polling.LegIdCorrector;

public final class FlightsPlatformModule_ProvideLegIdCorrectorFactory implements Factory<LegIdCorrector> {
    private final FlightsPlatformModule module;

    /**
     * The module is the only state; the assert checks it only when assertions are enabled.
     */
    public FlightsPlatformModule_ProvideLegIdCorrectorFactory(FlightsPlatformModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LegIdCorrector get() {
        LegIdCorrector provided = module.provideLegIdCorrector();
        // A null from the module is converted into a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<LegIdCorrector> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideLegIdCorrectorFactory(module);
    }
}
