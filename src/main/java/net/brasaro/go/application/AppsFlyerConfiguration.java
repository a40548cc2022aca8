/*
 * Holds the AppsFlyer dev key given at construction and reads the Google project id from string
 * resources when asked.
 */
package net.brasaro.go.application;

import android.content.Context;

import net.brasaro.go.R;

/**
 * The AppsFlyer dev key and the Google project that AppsFlyer uninstall tracking registers with.
 */
public class AppsFlyerConfiguration {

    private final String mAppsFlyerKey;

    public AppsFlyerConfiguration(String appsFlyerKey) {
        mAppsFlyerKey = appsFlyerKey;
    }

    public String getAppsFlyerKey() {
        return mAppsFlyerKey;
    }

    /**
     * The same Google project number the app registers for push with.
     */
    public String getGcmProjectId(Context context) {
        // Read from the given context's resources on every call; nothing is cached here.
        return context.getString(R.string.google_project_id_default);
    }
}
