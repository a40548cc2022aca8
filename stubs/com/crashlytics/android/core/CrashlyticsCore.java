/*
 * Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.android.core; not served by any
 * registry): log lines, keys and the user id for crash reports. Crash reporting is not rebuilt, so
 * there is no report for them to go into and they are dropped.
 */
package com.crashlytics.android.core;

public class CrashlyticsCore {

    /**
     * Drops the line here; the library keeps it to send with the next crash report.
     */
    public void log(String msg) {
    }

    public void setString(String key, String value) {
    }

    public void setUserIdentifier(String identifier) {
    }
}
