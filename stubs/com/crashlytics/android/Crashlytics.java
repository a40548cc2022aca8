/*
 * Stand-in for Crashlytics (com.crashlytics.android; not served by any registry): the Fabric kit
 * whose core holds the log lines, keys and user id attached to crash reports. Crash reporting is not
 * rebuilt; see CrashlyticsCore.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static final Crashlytics INSTANCE = new Crashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    /**
     * Always returns this one instance; the library's returns the Fabric kit, which is null until
     * Fabric is initialised with it.
     */
    public static Crashlytics getInstance() {
        return INSTANCE;
    }
}
