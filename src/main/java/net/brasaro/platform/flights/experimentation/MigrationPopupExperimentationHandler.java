/*
 * Decides whether the migration popup and its A or B experiment variants apply. It combines three
 * feature flags from FlightsPlatformConfigurationProvider with a substring check on the app's
 * package name. Each flag and the market result are read at most once per instance and cached in
 * nullable Boolean fields, where null means not yet read. The variant checks call the popup and
 * market checks first, so the methods can be called in any order, and one variant call fills three
 * caches.
 */
package net.brasaro.platform.flights.experimentation;

import android.content.Context;

import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public class MigrationPopupExperimentationHandler {

    private FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    private Context mContext;

    /**
     * Null until first read; after that the cached value wins, so later flag changes in the
     * provider are not seen by this instance.
     */
    private Boolean mIsMarketOK = null;
    private Boolean mIsMigrationAVariantEnabled = null;
    private Boolean mIsMigrationBVariantEnabled = null;
    private Boolean mIsMigrationPopupEnabled = null;

    public MigrationPopupExperimentationHandler(FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider, Context context) {
        mFlightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
        mContext = context;
    }

    public boolean isMigrationPopupEnabled() {
        if (mIsMigrationPopupEnabled == null) {
            mIsMigrationPopupEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.migration_popup);
        }
        return mIsMigrationPopupEnabled;
    }

    public boolean isMarketOK() {
        String applicationId = mContext.getPackageName();
        if (mIsMarketOK == null) {
            // Plain substring match anywhere in the package name, e.g. "a.b.uk.app" gives true and
            // "a.b.de" gives false.
            mIsMarketOK = applicationId.contains(".ro") || applicationId.contains(".gr") || applicationId.contains(".uk");
        }
        return mIsMarketOK;
    }

    public boolean isExperimentAVariantEnabled() {
        mIsMigrationPopupEnabled = isMigrationPopupEnabled();
        mIsMarketOK = isMarketOK();
        if (mIsMigrationAVariantEnabled == null) {
            mIsMigrationAVariantEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.migration_popup_experiment_a);
        }
        return mIsMarketOK && mIsMigrationPopupEnabled && mIsMigrationAVariantEnabled;
    }

    public boolean isExperimentBVariantEnabled() {
        mIsMigrationPopupEnabled = isMigrationPopupEnabled();
        mIsMarketOK = isMarketOK();
        if (mIsMigrationBVariantEnabled == null) {
            mIsMigrationBVariantEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.migration_popup_experiment_b);
        }
        return mIsMarketOK && mIsMigrationPopupEnabled && mIsMigrationBVariantEnabled;
    }

}
