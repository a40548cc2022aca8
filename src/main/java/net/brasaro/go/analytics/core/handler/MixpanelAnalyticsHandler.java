/*
 * Tracks analytics events in Mixpanel under a name joined from category, view and action. The
 * properties carry those three parts plus the other event entries, with experiment variants
 * expanded into Test-<name> entries, and MixpanelPropertyBuilder assembles them before the single
 * track call. Key filtering matches the Firebase handler, but names are not reformatted, values go
 * in as their original objects and there is no count limit.
 */
package net.brasaro.go.analytics.core.handler;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.AnalyticsHandler;
import net.brasaro.analyticscore.AnalyticsProperties;
import net.brasaro.go.core.analytics.bundle.MixpanelPropertyBuilder;
import net.brasaro.go.core.util.StringDelimiter;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;

public class MixpanelAnalyticsHandler implements AnalyticsHandler {

    private MixpanelAPI mMixpanelAPI;
    private ContextHelper mContextHelper;

    @Inject
    public MixpanelAnalyticsHandler(MixpanelAPI mixpanelAPI) {
        mMixpanelAPI = mixpanelAPI;
        mContextHelper = ContextHelper.getInstance();
    }

    @Override
    public void send(HashMap<String, Object> context) {
        MixpanelPropertyBuilder mixpanelPropertyBuilder = new MixpanelPropertyBuilder();

        String category = mContextHelper.getString(context, FlightsAnalyticsProperties.RawCategory);
        String view = mContextHelper.getString(context, FlightsAnalyticsProperties.RawView);
        String action = mContextHelper.getString(context, FlightsAnalyticsProperties.RawAction);
        StringDelimiter stringDelimiter = new StringDelimiter("", "_");
        String eventName = stringDelimiter.add(category).add(view).add(action).build();

        // No event is tracked when the joined name comes back null.
        if (eventName != null) {
            if (category != null) {
                mixpanelPropertyBuilder.addExtra("Category", category);
            }
            if (action != null) {
                mixpanelPropertyBuilder.addExtra("Action", action);
            }
            if (view != null) {
                mixpanelPropertyBuilder.addExtra("View", view);
            }

            String event = mContextHelper.getEvent(context);

            // Skipped: null or empty keys, provider names, event type, the
            // DrJekyllExperimentVariants key, and CurrentPage only on NAVIGATED events.
            for (String key : context.keySet()) {
                if (key != null && key.length() >= 1 && !AnalyticsProperties.ProviderNames.equals(key)
                        && !AnalyticsProperties.EventType.equals(key)
                        && !"DrJekyllExperimentVariants".equals(key)
                        && (!AnalyticsEvent.NAVIGATED.toString().equals(event)
                        || !"CurrentPage".equals(key))) {
                    // Checked before the Raw prefix filter, so the experiment map is expanded with
                    // a hyphen, e.g. experiment Banner gives Test-Banner, while other Raw-prefixed
                    // keys are dropped.
                    if (FlightsAnalyticsProperties.RawExperiment.equals(key)) {
                        Map<String, String> experiments = mContextHelper.getMap(context, key);

                        if (experiments != null) {
                            for (String name : experiments.keySet()) {
                                mixpanelPropertyBuilder.addExtra("Test-" + name, experiments.get(name));
                            }
                        }
                    } else {
                        if (!key.startsWith(FlightsAnalyticsProperties.Raw)) {
                            // The value is passed as stored, including null, so any conversion is
                            // left to MixpanelPropertyBuilder.
                            mixpanelPropertyBuilder.addExtra(key, context.get(key));
                        }
                    }
                }
            }

            mMixpanelAPI.track(eventName, mixpanelPropertyBuilder.build());
        }
    }
}
