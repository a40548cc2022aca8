/*
 * Reports which onboarding experiment variant (A, B or off) applies to the migration welcome page.
 * Each variant is gated by the overall migration_welcome feature flag. Flags are fetched from
 * FlightsPlatformConfigurationProvider once per instance and kept in nullable Boolean fields,
 * where null means not yet fetched. Every variant check first calls isMigrationEnabled, so
 * whichever method runs first caches the shared gate.
 */
package net.brasaro.platform.flights.experimentation;

import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public class MigrationWelcomePageExperimentationHandler {

    private FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;

    /**
     * Once set, these values never return to null, so later changes in the provider stay invisible
     * to this instance.
     */
    private Boolean mIsMigrationEnabled = null;
    private Boolean mIsMigrationAVariantEnabled = null;
    private Boolean mIsMigrationBVariantEnabled = null;
    private Boolean mIsMigrationOffVariantEnabled = null;

    public MigrationWelcomePageExperimentationHandler (FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        mFlightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    }

    public boolean isMigrationEnabled() {
        if (mIsMigrationEnabled == null) {
            mIsMigrationEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.migration_welcome);
        }
        return mIsMigrationEnabled;
    }

    public boolean isExperimentAVariantEnabled() {
        mIsMigrationEnabled = isMigrationEnabled();
        if (mIsMigrationAVariantEnabled == null) {
            mIsMigrationAVariantEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.migration_onboarding_experiment_a);
        }
        return mIsMigrationEnabled && mIsMigrationAVariantEnabled;
    }

    public boolean isExperimentBVariantEnabled() {
        mIsMigrationEnabled = isMigrationEnabled();
        if (mIsMigrationBVariantEnabled == null) {
            mIsMigrationBVariantEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.migration_onboarding_experiment_b);
        }
        return mIsMigrationEnabled && mIsMigrationBVariantEnabled;
    }

    public boolean isExperimentOffVariantEnabled() {
        mIsMigrationEnabled = isMigrationEnabled();
        if (mIsMigrationOffVariantEnabled == null) {
            mIsMigrationOffVariantEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.migration_onboarding_experiment_off);
        }
        // Both flags must be true; e.g. with migration_welcome off and the off variant on, this
        // still returns false.
        return mIsMigrationEnabled && mIsMigrationOffVariantEnabled;
    }

}
