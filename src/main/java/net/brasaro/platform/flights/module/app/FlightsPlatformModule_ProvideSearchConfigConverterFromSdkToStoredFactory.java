/*
 * Supplies a SearchConfigConverterFromSdkToStored to Dagger. On every get it calls the module's
 * no-argument provideSearchConfigConverterFromSdkToStored and keeps no instance of its own.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;

public final class FlightsPlatformModule_ProvideSearchConfigConverterFromSdkToStoredFactory implements Factory<SearchConfigConverterFromSdkToStored> {
    /**
     * This module does the actual construction, and the field stays fixed for the factory's
     * lifetime.
     */
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideSearchConfigConverterFromSdkToStoredFactory(FlightsPlatformModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchConfigConverterFromSdkToStored get() {
        // If the module returns null, Preconditions throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(this.module.provideSearchConfigConverterFromSdkToStored(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchConfigConverterFromSdkToStored> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideSearchConfigConverterFromSdkToStoredFactory(module);
    }
}
