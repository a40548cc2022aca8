/*
 * Supplies ad settings: DFP ad unit paths, a fixed "300x250" size that AdSizes maps to
 * MEDIUM_RECTANGLE, and fixed list positions.
 */
package net.brasaro.flights.dayview.configuration;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.brasaro.platform.PlatformBuildConfig;

public class AdConfiguration {

    public List<String> getDfpAdUnitIds(boolean tabletLayout) {
        String result = "flights";

        // Dev and debug builds use the test unit, e.g. a release phone build gets only
        // /DFP_NETWORK_CODE/apps/android/flights.
        if ("dev".equals(PlatformBuildConfig.BuildType) || "debug".equals(PlatformBuildConfig.BuildType)) {
            result = "flights_test";
        }

        return tabletLayout ? Arrays.asList("/DFP_NETWORK_CODE/apps/android/" + result, "/DFP_NETWORK_CODE/apps/android/flights/cross_sell") :
                Collections.singletonList("/DFP_NETWORK_CODE/apps/android/" + result);
    }

    public String getAdSize() {
        return "300x250";
    }

    public int[] getAdPositions() {
        return new int[]{4, 24};
    }

}
