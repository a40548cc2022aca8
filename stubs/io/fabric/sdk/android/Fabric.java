/*
 * Stand-in for Fabric (io.fabric.sdk.android; not served by any registry): the registry of Fabric
 * kits such as Crashlytics. Crash reporting is not rebuilt and nothing in this build starts Fabric,
 * so it reports that it is not initialized and callers skip their Crashlytics calls.
 */
package io.fabric.sdk.android;

public class Fabric {

    private Fabric() {
    }

    public static boolean isInitialized() {
        // Fixed false, unlike Fabric, which returns true once Fabric.with has run.
        return false;
    }
}
