/*
 * Sends analytics events to Google Analytics through an injected Tracker. send drops background
 * events except APP_CLOSE, turns non-modal NAVIGATED events into screen views and everything else,
 * including modal navigations, into event hits, attaching a fixed set of custom dimensions via
 * addGenericData. When an EVENT's last name matches the F1 string resource, a second hit in a
 * fixed legacy format follows the normal one.
 */
package net.brasaro.go.analytics.core.handler;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.AnalyticsHandler;
import net.brasaro.go.R;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.util.StringDelimiter;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;

public class GoogleAnalyticsAnalyticsHandler implements AnalyticsHandler {

    /**
     * Category used when the event carries no category of its own.
     */
    private static final String EVENT = "App";
    private Tracker mTracker;
    private ContextHelper mContextHelper;
    /**
     * Read once from resources at construction and compared against each EVENT's last name.
     */
    private final String mF1EventName;

    @Inject
    public GoogleAnalyticsAnalyticsHandler(Tracker tracker, Context context) {
        mTracker = tracker;
        mContextHelper = ContextHelper.getInstance();
        mF1EventName = context.getString(R.string.analytics_name_event_f1);
    }

    @SuppressWarnings("PMD.NPathComplexity")
    @Override
    public void send(HashMap<String, Object> context) {
        String event = mContextHelper.getEvent(context);
        // APP_CLOSE always passes; other events are dropped only when Foreground is present and
        // false, so a missing flag still sends.
        if (!AnalyticsEvent.APP_CLOSE.toString().equals(event)) {
            Boolean foreground = mContextHelper.getBoolean(context, "Foreground");
            if (foreground != null && !foreground) {
                return;
            }
        }

        // Stays null unless a screen view is built; a null value here selects the event-hit path
        // below.
        Map<String, String> params = null;
        String category;
        if (AnalyticsEvent.NAVIGATED.toString().equals(event)) {
            String nextPage = mContextHelper.getString(context, AnalyticsProperties.NextPage);
            String prevPage = mContextHelper.getString(context, AnalyticsProperties.PreviousPage);
            Boolean isModal = mContextHelper.getBoolean(context, AnalyticsProperties.IsModal);

            StringDelimiter stringDelimiter = new StringDelimiter("", "_");
            // Modal navigations become events whose category joins the two pages in travel order:
            // with previous Search and next Results, a forward move adds Search then Results, a
            // back move Results then Search. A null previous page is skipped.
            if (isModal != null && isModal) {
                Boolean isBack = mContextHelper.getBoolean(context, AnalyticsProperties.IsBack);
                if (isBack != null && isBack) {
                    stringDelimiter.add(nextPage);
                    if (prevPage != null)
                        stringDelimiter.add(prevPage);
                } else {
                    if (prevPage != null)
                        stringDelimiter.add(prevPage);
                    stringDelimiter.add(nextPage);
                }
            } else {
                HitBuilders.ScreenViewBuilder resultEvent = new HitBuilders.ScreenViewBuilder();
                // setScreenName changes the Tracker's state, so the name also applies to hits sent
                // later through the same tracker.
                mTracker.setScreenName(nextPage);
                addGenericData(resultEvent, context);
                params = resultEvent.build();
            }

            // On the non-modal path nothing was added, and this category goes unused because
            // params is already set.
            category = stringDelimiter.build();
        } else {
            category = getCategory(context);
        }

        // Reached for every event other than a non-modal navigation.
        if (params == null) {
            HitBuilders.EventBuilder resultEvent = new HitBuilders.EventBuilder();
            resultEvent.setCategory(category);
            // Action joins view and action; the label below is set only when present.
            resultEvent.setAction(getAction(context));
            String label = mContextHelper.getString(context, FlightsAnalyticsProperties.RawLabel);
            if (label != null) {
                resultEvent.setLabel(label);
            }
            addGenericData(resultEvent, context);
            params = resultEvent.build();
        }

        mTracker.send(params);

        // The legacy F1 hit is sent after the normal hit, so an F1 event produces two hits.
        if (AnalyticsEvent.EVENT.toString().equals(event)) {
            String lastName = mContextHelper.getLastName(context);
            //Check if this is an F1 Google Analytics event
            if (lastName != null && lastName.equals(mF1EventName)) {
                sendLegacyF1Event(context);
            }
        }
    }

    /**
     * Adds view before action, so for view Results and action BookTap the action reads Results
     * then BookTap.
     */
    private String getAction(Map<String, Object> context) {
        StringDelimiter stringDelimiter = new StringDelimiter("", "_");

        String view = mContextHelper.getString(context, FlightsAnalyticsProperties.RawView);
        String action = mContextHelper.getString(context, FlightsAnalyticsProperties.RawAction);

        stringDelimiter.add(view);
        stringDelimiter.add(action);

        return stringDelimiter.build();
    }

    private String getCategory(Map<String, Object> context) {
        String category = mContextHelper.getString(context, FlightsAnalyticsProperties.RawCategory);
        if (category == null) {
            category = EVENT;
        }

        return category;
    }

    /**
     * Generic so the same list serves both EventBuilder and ScreenViewBuilder; the numbers are
     * fixed custom dimension slots, e.g. TravellerUserId is written to slot 9.
     */
    public <T> void addGenericData(T pEvent, Map<String, Object> context) {
        setCustomDimension(pEvent, 1, mContextHelper.getString(context, "UserMarket"));
        setCustomDimension(pEvent, 2, mContextHelper.getString(context, "UserLocale"));
        setCustomDimension(pEvent, 3, mContextHelper.getString(context, "UserCurrency"));
        setCustomDimension(pEvent, 4, mContextHelper.getString(context, "PricingServiceVersion"));
        setCustomDimension(pEvent, 5, mContextHelper.getString(context, "BrowseServiceVersion"));
        setCustomDimension(pEvent, 6, mContextHelper.getString(context, "BuildVersion"));
        setCustomDimension(pEvent, 7, mContextHelper.getString(context, "AppBuildName"));
        setCustomDimension(pEvent, 8, mContextHelper.getString(context, "AccessabilityEnabled"));
        setCustomDimension(pEvent, 9, mContextHelper.getString(context, "TravellerUserId"));
        setCustomDimension(pEvent, 10, mContextHelper.getString(context, "DeviceType"));
        setCustomDimension(pEvent, 37, mContextHelper.getString(context, "IsAuthenticated"));
        setCustomDimension(pEvent, 39, mContextHelper.getString(context, "IsRememberFiltersOn"));
        setCustomDimension(pEvent, 40, mContextHelper.getString(context, "IsCurrentLocationOn"));
        setCustomDimension(pEvent, 41, mContextHelper.getString(context, "DrJekyllExperimentVariants"));
    }

    /**
     * Writes only into EventBuilder or ScreenViewBuilder; any other type is ignored, as are null
     * and empty values, so an absent property leaves its slot unset.
     */
    private <T> void setCustomDimension(T pEvent, int index, String dimension) {
        if (pEvent instanceof HitBuilders.EventBuilder) {
            if (dimension != null && !"".equals(dimension)) {
                ((HitBuilders.EventBuilder) pEvent).setCustomDimension(index, dimension);
            }
        }
        if (pEvent instanceof HitBuilders.ScreenViewBuilder) {
            if (dimension != null && !"".equals(dimension)) {
                ((HitBuilders.ScreenViewBuilder) pEvent).setCustomDimension(index, dimension);
            }
        }
    }

    /**
     * Builds a separate event with fixed category, action and label, and copies the From and To
     * place IDs, Departure and Return dates, agent name and deeplink URL into slots 22 to 26 and
     * 44, skipping any that are null.
     */
    private void sendLegacyF1Event(HashMap<String, Object> context) {
        HitBuilders.EventBuilder resultEvent = new HitBuilders.EventBuilder();
        resultEvent.setCategory("Go Android Booking Panel");
        resultEvent.setAction("BookButtonTapped");
        resultEvent.setLabel("_Yes");
        String from = mContextHelper.getString(context, mContextHelper.getPropertyName(FlightsAnalyticsProperties.From, net.brasaro.platform.analytics.core.AnalyticsProperties.PlaceId));
        String to = mContextHelper.getString(context, mContextHelper.getPropertyName(FlightsAnalyticsProperties.To, net.brasaro.platform.analytics.core.AnalyticsProperties.PlaceId));
        String departure = mContextHelper.getString(context, mContextHelper.getPropertyName(FlightsAnalyticsProperties.Departure, net.brasaro.platform.analytics.core.AnalyticsProperties.Date));
        String arrival = mContextHelper.getString(context, mContextHelper.getPropertyName(FlightsAnalyticsProperties.Return, net.brasaro.platform.analytics.core.AnalyticsProperties.Date));
        String partner = mContextHelper.getString(context, "AgentName");
        String deeplink = mContextHelper.getString(context, "DeeplinkURL");
        if (from != null) {
            resultEvent.setCustomDimension(22, from);
        }
        if (to != null) {
            resultEvent.setCustomDimension(23, to);
        }
        if (departure != null) {
            resultEvent.setCustomDimension(24, departure);
        }
        if (arrival != null) {
            resultEvent.setCustomDimension(25, arrival);
        }
        if (partner != null) {
            resultEvent.setCustomDimension(26, partner);
        }
        if (deeplink != null) {
            resultEvent.setCustomDimension(44, deeplink);
        }
        mTracker.send(resultEvent.build());
    }
}
