/*
 * Stand-in for Firebase Analytics: the served play-services-measurement-api needs Google's measurement service,
 * which can't be had here. An analytics service is not rebuilt: events are taken and sent nowhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
