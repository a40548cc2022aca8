/*
 * Supplies a SearchConfigConverterFromStoredToSdk to Dagger by calling the module's no-argument
 * provideSearchConfigConverterFromStoredToSdk on each get. Repeated calls reach the module again
 * because nothing is cached here.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;

public final class FlightsPlatformModule_ProvideSearchConfigConverterFromStoredToSdkFactory implements Factory<SearchConfigConverterFromStoredToSdk> {
    /**
     * This is the only dependency, and it is assigned once in the constructor.
     */
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideSearchConfigConverterFromStoredToSdkFactory(FlightsPlatformModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchConfigConverterFromStoredToSdk get() {
        // A null from the module becomes a NullPointerException carrying this message, so no null
        // converter reaches an injection site.
        return Preconditions.checkNotNull(this.module.provideSearchConfigConverterFromStoredToSdk(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchConfigConverterFromStoredToSdk> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideSearchConfigConverterFromStoredToSdkFactory(module);
    }
}
