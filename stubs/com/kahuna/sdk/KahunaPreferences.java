/*
 * Stand-in for the Kahuna SDK's KahunaPreferences (com.kahuna.sdk; not served by any registry):
 * where the SDK keeps the push token it got from GCM. The app reads it through the private static
 * getSavedPushToken(Context), by reflection. Push registration is not rebuilt, so no token is ever
 * saved and the method returns the empty string, as the SDK does before registration.
 */
package com.kahuna.sdk;

import android.content.Context;

public final class KahunaPreferences {

    private static final String PREFERENCES_NAME = "kahuna_sdk_preferences";
    private static final String KEY_PUSH_TOKEN = "push_token";

    private KahunaPreferences() {
    }

    private static String getSavedPushToken(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_PUSH_TOKEN, "");
    }
}
