/*
 * Tracks whether the unified app navigation flag is on and derives a phase label and a legacy
 * tablet mode from it. The constructor registers a post-join action with
 * ExperimentPostJoinProvider that recomputes the label. Until that action runs or
 * initUnifiedAppPhase is called directly, the label stays empty. No flag value is cached here:
 * each check asks FlightsPlatformConfigurationProvider again.
 */
package net.brasaro.platform.flights.experimentation;

import android.content.Context;

import net.brasaro.go.core.experimentation.ExperimentPostJoinProvider;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public class NewNavigationExperimentationHandler {


    // ------------------------------------------------------------------------------------------------
    // Member Variables
    // ------------------------------------------------------------------------------------------------

    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    String mUnifiedAppPhase;
    Context mContext;
    ExperimentPostJoinProvider mExperimentPostJoinProvider;

    // ------------------------------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------------------------------

    public NewNavigationExperimentationHandler(Context context, FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider, ExperimentPostJoinProvider experimentPostJoinProvider) {
        // The empty string marks that no phase has been computed yet; getUnifiedAppPhase returns
        // it unchanged until then.
        mUnifiedAppPhase = "";
        mContext = context;
        mFlightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
        mExperimentPostJoinProvider = experimentPostJoinProvider;

        // Registered after every field is assigned, so the provider read by isNewNavigationEnabled
        // is already set whenever the action runs.
        mExperimentPostJoinProvider.setPostJoinAction(new Runnable() {
            @Override
            public void run() {
                initUnifiedAppPhase();
            }
        });
    }

    // ------------------------------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------------------------------

    public boolean isNewNavigationEnabled() {
        boolean isFeatureEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.unified_app);
        return isFeatureEnabled;
    }

    public void reset() {
        // Passes the unified_app key to the provider's reset; the phase label is not recomputed
        // here, so call initUnifiedAppPhase afterwards if it must follow.
        mFlightsPlatformConfigurationProvider.reset(R.string.unified_app);
    }

    public boolean isInLegacyTabletMode() {
        // if we are on a tablet and the new navigation is disabled
        return CoreUiUtil.isTabletLayout(mContext) && !isNewNavigationEnabled();
    }

    public void initUnifiedAppPhase() {
        // Maps the flag to one of two labels: true gives "Phase3", false gives "None".
        mUnifiedAppPhase = isNewNavigationEnabled() ? "Phase3" : "None";
    }

    public String getUnifiedAppPhase() {
        return mUnifiedAppPhase;
    }

}
