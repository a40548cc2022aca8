/*
 * Provides an IdTranslator that the module builds from a GoPlacesDatabase fetched at call time.
 * get() keeps no result, so repeated calls rebuild through the module.
 */
package net.brasaro.platform.flights.module.app;

import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.database.GoPlacesDatabase;

public final class FlightsPlatformModule_ProvideIdTranslatorFactory implements Factory<IdTranslator> {
    private final FlightsPlatformModule module;
    private final Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider;

    /**
     * The asserts reject null arguments only when assertions are enabled.
     */
    public FlightsPlatformModule_ProvideIdTranslatorFactory(FlightsPlatformModule module, Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider) {
        assert module != null;
        this.module = module;
        assert pGoPlacesDatabaseProvider != null;
        this.pGoPlacesDatabaseProvider = pGoPlacesDatabaseProvider;
    }

    @Override
    public IdTranslator get() {
        // The database provider is queried on each call before the module builds the translator.
        IdTranslator provided = module.provideIdTranslator(pGoPlacesDatabaseProvider.get());
        // A null translator is reported as a NullPointerException at this point rather than later
        // in a caller.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IdTranslator> create(FlightsPlatformModule module, Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider) {
        return new FlightsPlatformModule_ProvideIdTranslatorFactory(module, pGoPlacesDatabaseProvider);
    }
}
