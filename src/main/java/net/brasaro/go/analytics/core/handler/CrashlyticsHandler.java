/*
 * Mirrors each analytics event into Crashlytics as context for crash reports. send builds a text
 * line from the event's name parts and navigation properties. Only once Fabric is initialized does
 * it log that line and set the login type, user ID and experiment variants as Crashlytics keys.
 * All values are read from the event map through the shared ContextHelper instance.
 */
package net.brasaro.go.analytics.core.handler;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsHandler;
import net.brasaro.go.core.util.StringDelimiter;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;

public class CrashlyticsHandler implements AnalyticsHandler {

    /**
     * Helper from ContextHelper.getInstance(), through which every read of the event map goes.
     */
    private ContextHelper mContextHelper = ContextHelper.getInstance();

    @Inject
    public CrashlyticsHandler() {

    }

    @Override
    public void send(HashMap<String, Object> context) {
        // The text is built before the Fabric check, so it is computed even when nothing ends up
        // logged.
        String text = getText(context);

        // Every Crashlytics call in send sits behind this check; the public setters below have no
        // such guard when called directly.
        if (Fabric.isInitialized()) {
            Crashlytics.getInstance().core.log("[Core] " + text);
            setTIDParameters(context);
            setExperiments(context);
        }

    }

    /**
     * Absent values fall back to fixed placeholders, so an event without login data sets the login
     * type to "No Login" and the user identifier to "No UserID" rather than leaving the earlier
     * values in place.
     */
    private void setTIDParameters(HashMap<String, Object> context) {
        String loginType = mContextHelper.getString(context, "TravellerLoginType");
        if (loginType != null) {
            setLoginTypeToCrashlytics(loginType);
        } else {
            setLoginTypeToCrashlytics("No Login");
        }

        String loginId = mContextHelper.getString(context, "TravellerUserId");
        if (loginId != null) {
            setUserIDToCrashlytics(loginId);
        } else {
            setUserIDToCrashlytics("No UserID");
        }
    }

    public void setExperiments(HashMap<String, Object> context) {
        // Reads the variants under the Raw-prefixed key; each entry becomes its own Crashlytics
        // key named after the experiment, so a later event carrying the same experiment replaces
        // its value.
        Map<String, String> experiments = mContextHelper.getMap(context, FlightsAnalyticsProperties.Raw + "DrJekyllExperimentVariants");
        if (experiments != null) {
            for (Map.Entry<String, String> entry : experiments.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Crashlytics.getInstance().core.setString(key, value);
            }
        }
    }

    public void setLoginTypeToCrashlytics(String loginType) {
        Crashlytics.getInstance().core.setString("Login Type", loginType);
    }

    public void setUserIDToCrashlytics(String userID) {
        if (userID != null) {
            Crashlytics.getInstance().core.setUserIdentifier(userID);
        }
    }

    private String getText(Map<String, Object> context) {
        StringDelimiter stringDelimiter = new StringDelimiter("", "_");
        mContextHelper.addEventNameToDelimiter(stringDelimiter, context, FlightsAnalyticsProperties.RawCategory, FlightsAnalyticsProperties.RawView, FlightsAnalyticsProperties.RawAction);
        mContextHelper.addNavigationPropertiesToDelimiter(stringDelimiter, context);
        return stringDelimiter.build();
    }
}
