/* Stand-in for Google Analytics' Tracker (see GoogleAnalytics): takes the hits and sends nothing. */
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {

    /**
     * The name is dropped here; real trackers add it to later hits.
     */
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
