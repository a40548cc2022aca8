/*
 * Forwards each event and app activation call to AppEventsLogger, but only while the
 * facebook_analytics feature is enabled in the ConfigurationManager; otherwise each call does
 * nothing. The flag is checked on every call rather than cached, so a change takes effect on the
 * next call.
 */
package net.brasaro.go.core.analytics.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import net.brasaro.go.core.R;
import net.brasaro.go.core.configuration.ConfigurationManager;

public class FacebookAnalyticsHelperImpl implements FacebookAnalyticsHelper {

    private ConfigurationManager mConfigurationManager;
    /**
     * Used only for event logging; activateApp and deactivateApp call AppEventsLogger's static
     * methods instead, so they don't go through this instance.
     */
    final AppEventsLogger mAppEventsLogger;

    public FacebookAnalyticsHelperImpl(ConfigurationManager configurationManager, AppEventsLogger eventsLogger) {
        mConfigurationManager = configurationManager;
        mAppEventsLogger = eventsLogger;
    }

    @Override
    public void logEvent(String eventName) {
        // With the feature off the event is dropped, not queued, so enabling the feature later
        // does not send it.
        if (mConfigurationManager.isFeatureEnabled(R.string.facebook_analytics)) {
            mAppEventsLogger.logEvent(eventName);
        }
    }

    @Override
    public void logEvent(String eventName, double valueToSum) {
        if (mConfigurationManager.isFeatureEnabled(R.string.facebook_analytics)) {
            mAppEventsLogger.logEvent(eventName, valueToSum);
        }
    }

    @Override
    public void logEvent(String eventName, Bundle parameters) {
        if (mConfigurationManager.isFeatureEnabled(R.string.facebook_analytics)) {
            mAppEventsLogger.logEvent(eventName, parameters);
        }
    }

    @Override
    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        if (mConfigurationManager.isFeatureEnabled(R.string.facebook_analytics)) {
            mAppEventsLogger.logEvent(eventName, valueToSum, parameters);
        }
    }

    @Override
    public void activateApp(Context context) {
        if (mConfigurationManager.isFeatureEnabled(R.string.facebook_analytics)) {
            AppEventsLogger.activateApp(context);
        }
    }

    @Override
    public void deactivateApp(Context context) {
        if (mConfigurationManager.isFeatureEnabled(R.string.facebook_analytics)) {
            AppEventsLogger.deactivateApp(context);
        }
    }
}
