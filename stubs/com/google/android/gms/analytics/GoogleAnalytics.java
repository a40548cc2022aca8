/*
 * Stand-in for Google Analytics (play-services-analytics): the only served version that fits the code (8.4.0) needs
 * the play-services internals of its own release, which the newer play-services on the class path replace. An
 * analytics service is not rebuilt: trackers send nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private final Logger mLogger = new Logger();

    private GoogleAnalytics() {
    }

    /**
     * The context is ignored here; the real singleton is set up from it.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Logger getLogger() {
        return mLogger;
    }

    /** A tracker configured by the given XML resource (the configuration is not read). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
