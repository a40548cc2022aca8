/*
 * Holds a Facebook event logger and an enable flag for analytics subclasses.
 */
package net.brasaro.platform.analytics;

import android.os.Bundle;

import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;

public class AnalyticsBase {
    protected boolean mFacebookEnabled;
    protected FacebookAnalyticsHelper mAppEventsLogger;

    public AnalyticsBase() {
    }

    public AnalyticsBase(FacebookAnalyticsHelper appEventsLogger, boolean isFacebookenabled) {
        this.mAppEventsLogger = appEventsLogger;
        this.mFacebookEnabled = isFacebookenabled;
    }

    /**
     * Silently drops the event when Facebook is disabled or no logger was given; the no-argument
     * constructor leaves both in that state.
     */
    protected void sendFacebookEvent(String pEventName, Bundle pParameters){
        if (mFacebookEnabled && mAppEventsLogger != null) {
            mAppEventsLogger.logEvent(pEventName, pParameters);
        }
    }
}
