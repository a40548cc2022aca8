/*
 * Returns the MigrationConfiguration produced by the module's no-argument provide method, calling
 * it again on every get() and rejecting null.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;

import net.brasaro.platform.flights.configuration.MigrationConfiguration;

public final class FlightsPlatformModule_ProvideMigrationConfigurationFactory implements Factory<MigrationConfiguration> {
    private final FlightsPlatformModule module;

    public FlightsPlatformModule_ProvideMigrationConfigurationFactory(FlightsPlatformModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MigrationConfiguration get() {
        // No inputs are required, so the module method is called as is.
        MigrationConfiguration provided = module.provideMigrationConfiguration();
        // A null configuration raises a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static creator equivalent to the constructor.
     */
    public static Factory<MigrationConfiguration> create(FlightsPlatformModule module) {
        return new FlightsPlatformModule_ProvideMigrationConfigurationFactory(module);
    }
}
