/*
 * Mutable pair of an analytics string and key/value map describing experiment state; both start
 * empty and are replaced together.
 */
package net.brasaro.go.core.experimentation;

import java.util.HashMap;
import java.util.Map;

public final class ExperimentAnalyticsInfo {

    private String mAnalyticsString;
    private Map<String, String> mAnalyticsMap;

    public ExperimentAnalyticsInfo() {
        mAnalyticsString = "";
        mAnalyticsMap = new HashMap<>();
    }

    public final String getAnalyticsString() {
        return mAnalyticsString;
    }

    public final Map<String, String> getAnalyticsMap() {
        return mAnalyticsMap;
    }

    /**
     * Stores the map reference as passed, so later changes the caller makes to that map show
     * through getAnalyticsMap.
     */
    public final void set(String analyticsString, Map<String, String> analyticsMap) {
        mAnalyticsMap = analyticsMap;
        mAnalyticsString = analyticsString;
    }
}
