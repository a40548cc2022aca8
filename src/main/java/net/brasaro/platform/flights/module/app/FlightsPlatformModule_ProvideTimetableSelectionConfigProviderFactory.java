/*
 * Supplies a TimetableSelectionConfigProvider to Dagger by calling the module's no-argument
 * provideTimetableSelectionConfigProvider on every get.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;

public final class FlightsPlatformModule_ProvideTimetableSelectionConfigProviderFactory implements Factory<TimetableSelectionConfigProvider> {
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideTimetableSelectionConfigProviderFactory(FlightsPlatformModule module) {
        // This is checked only with assertions enabled. Otherwise a null module surfaces as
        // NullPointerException on the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public TimetableSelectionConfigProvider get() {
        // Each call reaches the module again, and a null result is rejected with
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.provideTimetableSelectionConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TimetableSelectionConfigProvider> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideTimetableSelectionConfigProviderFactory(module);
    }
}
