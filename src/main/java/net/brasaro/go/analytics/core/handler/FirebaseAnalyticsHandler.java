/*
 * Turns an analytics event map into a Firebase Analytics event. send joins category, view and
 * action into the event name, fills a Bundle with those three parts followed by the remaining
 * event properties, and logs it under the sanitised name. formatName reduces event and parameter
 * names to letters, digits and underscores within a length limit, and putPropertyToBundle applies
 * it while capping the bundle size.
 */
package net.brasaro.go.analytics.core.handler;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.AnalyticsHandler;
import net.brasaro.analyticscore.AnalyticsProperties;
import net.brasaro.go.core.util.StringDelimiter;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;

public class FirebaseAnalyticsHandler implements AnalyticsHandler {

    private final FirebaseAnalytics mFirebaseAnalytics;
    private final ContextHelper mContextHelper;

    public FirebaseAnalyticsHandler(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mContextHelper = ContextHelper.getInstance();
    }

    @Override
    public void send(HashMap<String, Object> context) {
        String category = mContextHelper.getString(context, FlightsAnalyticsProperties.RawCategory);
        String view = mContextHelper.getString(context, FlightsAnalyticsProperties.RawView);
        String action = mContextHelper.getString(context, FlightsAnalyticsProperties.RawAction);

        StringDelimiter stringDelimiter = new StringDelimiter("", "_");

        String eventName = stringDelimiter.add(category).add(view).add(action).build();

        // When build() returns null, no event is logged at all.
        if (eventName != null) {
            Bundle eventBundle = new Bundle();

            // The three name parts go in first, so they take bundle slots before any other
            // property.
            if (category != null) {
                putPropertyToBundle(eventBundle, "Category", category);
            }

            if (action != null) {
                putPropertyToBundle(eventBundle, "Action", action);
            }

            if (view != null) {
                putPropertyToBundle(eventBundle, "View", view);
            }

            String event = mContextHelper.getEvent(context);

            for (String key : context.keySet()) {
                // Skips null or empty keys, the provider-name and event-type keys, the
                // DrJekyllExperimentVariants key, and CurrentPage only for NAVIGATED events.
                if (key != null && key.length() >= 1 && !AnalyticsProperties.ProviderNames.equals(key)
                        && !AnalyticsProperties.EventType.equals(key)
                        && !"DrJekyllExperimentVariants".equals(key)
                        && (!AnalyticsEvent.NAVIGATED.toString().equals(event)
                        || !"CurrentPage".equals(key))) {
                    // The experiment map is tested before the Raw prefix filter, so it is expanded
                    // into one Test_<name> parameter per experiment even if its key carries that
                    // prefix; other Raw-prefixed keys are left out.
                    if (FlightsAnalyticsProperties.RawExperiment.equals(key)) {
                        Map<String, String> experiments = mContextHelper.getMap(context, key);

                        if (experiments != null) {
                            for (String name : experiments.keySet()) {
                                putPropertyToBundle(eventBundle, "Test_" + name, experiments.get(name));
                            }
                        }
                    } else {
                        if (!key.startsWith(FlightsAnalyticsProperties.Raw)) {
                            Object value = context.get(key);
                            if (value != null) {
                                putPropertyToBundle(eventBundle, key, value.toString());
                            }
                        }
                    }
                }
            }

            mFirebaseAnalytics.logEvent(formatName(eventName, 32), eventBundle);
        }
    }

    private void putPropertyToBundle(Bundle eventBundle, String propertyName, String value) {
        // At most 25 entries: later properties are dropped silently, and because the loop walks a
        // HashMap, which ones survive past the limit follows its unspecified iteration order.
        if (eventBundle.size() < 25) {
            // Names that format to the same string overwrite one another in the bundle.
            eventBundle.putString(formatName(propertyName, 24), value);
        }
    }

    /**
     * Formats an event name or parameter name for Firebase Analytics.
     * This method replaces all characters other than letters, digits and "_" with "_"
     * and cuts the result down to the given maximum length.
     *
     * @param name          the name of the event or param to be formatted
     * @param allowedLength 32 for event name, 24 for parameter name
     * @return the formatted name
     */
    public String formatName(String name, int allowedLength) {
        // Example: parameter Test_SomeVeryLongExperimentName has only legal characters, is 31
        // long, and is cut to Test_SomeVeryLongExperim at limit 24; a space or hyphen would first
        // become an underscore.
        String s = name.replaceAll("[^a-zA-Z0-9_]", "_");

        if (s.length() > allowedLength) {
            s = s.substring(0, Math.min(s.length(), allowedLength));
        }
        return s;
    }
}
