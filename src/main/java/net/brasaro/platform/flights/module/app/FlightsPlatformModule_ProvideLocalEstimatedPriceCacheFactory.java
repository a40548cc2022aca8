/*
 * Supplies a LocalEstimatedPriceCache straight from the module's no-argument provide method. Each
 * get() calls the module again, so whether callers share one cache is decided by the module or by
 * how this factory is wrapped, not here.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;

import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;

public final class FlightsPlatformModule_ProvideLocalEstimatedPriceCacheFactory implements Factory<LocalEstimatedPriceCache> {
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideLocalEstimatedPriceCacheFactory(FlightsPlatformModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LocalEstimatedPriceCache get() {
        LocalEstimatedPriceCache provided = module.provideLocalEstimatedPriceCache();
        // A null cache fails immediately with a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<LocalEstimatedPriceCache> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideLocalEstimatedPriceCacheFactory(module);
    }
}
