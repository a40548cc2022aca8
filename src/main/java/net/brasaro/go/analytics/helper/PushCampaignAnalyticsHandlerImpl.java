/*
 * Reports push-campaign events to Kahuna and Facebook App Events, each gated by a configuration
 * feature flag checked on every call. The three search-related callbacks build the same set of
 * origin, destination and date attributes, with a per-event key suffix, and pass them with an
 * event name to trackEvent. trackEvent gives Kahuna the attributes as user attributes before
 * tracking the event, and copies them into a Bundle for the Facebook logger. The everywhere
 * callback goes through trackAttribute instead, which sets one true-valued user attribute in
 * Kahuna and logs the key as a Facebook event.
 */
package net.brasaro.go.analytics.helper;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.kahuna.sdk.IKahuna;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.R;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.PlaceUtil;

public class PushCampaignAnalyticsHandlerImpl implements PushCampaignAnalyticsHandler {

    /**
     * These event names are sent as-is to both services. The search-related attribute keys end
     * with the matching name, such as date_from_go_to_site for go_to_site.
     */
    public static final String EVENT_BOOKING = "go_to_site";
    public static final String EVENT_FLIGHT_SEARCH = "flight_search";
    public static final String EVENT_PRICE_ALERT_CREATED = "price_alert";
    public static final String EVENT_EXPERIMENTS_RECEIVED = "experiments_received";
    /**
     * Used by trackAttribute both as a Kahuna user-attribute key and as a Facebook event name, not
     * as a tracked Kahuna event.
     */
    public static final String EVENT_EVERYWHERE_USED = "everywhere_view_used";

    /**
     * Carries whether the Facebook push-provider experiment flag is on, as the string true or
     * false.
     */
    public static final String ATTRIBUTE_FBPUSH_PUSH_ENABLED = "fb_push_enabled";


    private GoConfigurationProvider mGoConfigurationProvider;
    /**
     * Either service is called only when its feature flag is enabled at the time of the event.
     */
    IKahuna mKahunaAnalytics;
    AppEventsLogger mFacebookAnalytics;

    public PushCampaignAnalyticsHandlerImpl(GoConfigurationProvider configurationProvider,
                                            IKahuna kahuna,
                                            AppEventsLogger appEventsLogger) {
        mGoConfigurationProvider = configurationProvider;
        mKahunaAnalytics = kahuna;
        mFacebookAnalytics = appEventsLogger;
    }

    @Override
    public void onPushExperimentReceived() {

        // The flag value becomes the attribute as text; for example, an enabled flag gives
        // fb_push_enabled = true.
        Boolean fbPushActive = mGoConfigurationProvider.isFeatureEnabled(R.string.push_provider_experiment_facebook);
        Map<String, String> attributes = new HashMap<>();
        attributes.put(ATTRIBUTE_FBPUSH_PUSH_ENABLED, fbPushActive.toString());

        trackEvent(EVENT_EXPERIMENTS_RECEIVED, attributes);

    }

    @Override
    public void onEveryWhereTapped() {
        trackAttribute(EVENT_EVERYWHERE_USED);
    }

    @Override
    public void onFlightSearch(SearchConfig searchConfig) {

        Map<String, String> attributes = new HashMap<>();

        // Airport name and code are filled only for places of airport type and are empty strings
        // otherwise, while the city name comes from PlaceUtil for any place.
        attributes.put("airport_from_name_flight_search", getAirportName(searchConfig.getOriginPlace()));
        attributes.put("airport_from_iata_flight_search", getAirportId(searchConfig.getOriginPlace()));
        attributes.put("airport_from_city_name_flight_search", PlaceUtil.getCityName(searchConfig.getOriginPlace()));

        attributes.put("airport_to_name_flight_search", getAirportName(searchConfig.getDestinationPlace()));
        attributes.put("airport_to_iata_flight_search", getAirportId(searchConfig.getDestinationPlace()));
        attributes.put("airport_to_city_name_flight_search", PlaceUtil.getCityName(searchConfig.getDestinationPlace()));

        // Unlike the airport_*_iata keys, these carry the place id whatever the place type, so a
        // city search still reports its id here.
        attributes.put("origin_iata_flight_search", searchConfig.getOriginPlace().getId());
        attributes.put("destination_iata_flight_search", searchConfig.getDestinationPlace().getId());
        attributes.put("date_from_flight_search", searchConfig.getOutboundDate().toString());

        // The return date is added only when isRetour is true, so searches without it have no
        // date_to key.
        if (searchConfig.isRetour()) {
            attributes.put("date_to_flight_search", searchConfig.getInboundDate().toString());
        }

        trackEvent(EVENT_FLIGHT_SEARCH, attributes);

    }

    @Override
    public void onBookTapped(SearchConfig searchConfig) {

        Map<String, String> attributes = new HashMap<>();

        // Marks every booking tap with has_exit = true, the only attribute this event adds over
        // the search set.
        attributes.put("has_exit", Boolean.TRUE.toString());

        attributes.put("airport_from_name_go_to_site", getAirportName(searchConfig.getOriginPlace()));
        attributes.put("airport_from_iata_go_to_site", getAirportId(searchConfig.getOriginPlace()));
        attributes.put("airport_from_city_name_go_to_site", PlaceUtil.getCityName(searchConfig.getOriginPlace()));

        attributes.put("airport_to_name_go_to_site", getAirportName(searchConfig.getDestinationPlace()));
        attributes.put("airport_to_iata_go_to_site", getAirportId(searchConfig.getDestinationPlace()));
        attributes.put("airport_to_city_name_go_to_site", PlaceUtil.getCityName(searchConfig.getDestinationPlace()));

        attributes.put("origin_iata_go_to_site", searchConfig.getOriginPlace().getId());
        attributes.put("destination_iata_go_to_site", searchConfig.getDestinationPlace().getId());
        attributes.put("date_from_go_to_site", searchConfig.getOutboundDate().toString());

        if (searchConfig.isRetour()) {
            attributes.put("date_to_go_to_site", searchConfig.getInboundDate().toString());
        }

        trackEvent(EVENT_BOOKING, attributes);
    }

    @Override
    public void onPriceAlerCreated(SearchConfig searchConfig) {

        Map<String, String> attributes = new HashMap<>();

        // Same attribute set as a flight search, keyed with the price_alert suffix.
        attributes.put("airport_from_name_price_alert", getAirportName(searchConfig.getOriginPlace()));
        attributes.put("airport_from_iata_price_alert", getAirportId(searchConfig.getOriginPlace()));
        attributes.put("airport_from_city_name_price_alert", PlaceUtil.getCityName(searchConfig.getOriginPlace()));

        attributes.put("airport_to_name_price_alert", getAirportName(searchConfig.getDestinationPlace()));
        attributes.put("airport_to_iata_price_alert", getAirportId(searchConfig.getDestinationPlace()));
        attributes.put("airport_to_city_name_price_alert", PlaceUtil.getCityName(searchConfig.getDestinationPlace()));

        attributes.put("origin_iata_price_alert", searchConfig.getOriginPlace().getId());
        attributes.put("destination_iata_price_alert", searchConfig.getDestinationPlace().getId());
        attributes.put("date_from_price_alert", searchConfig.getOutboundDate().toString());

        if (searchConfig.isRetour()) {
            attributes.put("date_to_price_alert", searchConfig.getInboundDate().toString());
        }


        trackEvent(EVENT_PRICE_ALERT_CREATED, attributes);
    }

    private void trackAttribute(String key) {
        // Each service is checked separately, so a call may reach both, one or neither.
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.kahuna)) {
            Map<String, String> attributes = new HashMap<>();
            // The value is always the string true; the key alone tells which feature was used.
            attributes.put(key, Boolean.TRUE.toString());
            mKahunaAnalytics.setUserAttributes(attributes);
        }

        if (mGoConfigurationProvider.isFeatureEnabled(R.string.facebook_analytics)) {
            mFacebookAnalytics.logEvent(key);
        }
    }

    private void trackEvent(String eventName, Map<String, String> attributes) {
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.kahuna)) {
            // Attributes are handed over as user attributes before the event name is tracked; with
            // null attributes only the event is tracked.
            if (attributes != null) {
                mKahunaAnalytics.setUserAttributes(attributes);
            }
            mKahunaAnalytics.trackEvent(eventName);
        }

        if (mGoConfigurationProvider.isFeatureEnabled(R.string.facebook_analytics)) {
            if (attributes != null) {
                // Each attribute is copied into a string entry of the Bundle, which the Facebook
                // logger takes as event parameters.
                Bundle fbProps = new Bundle();
                for (String attr : attributes.keySet()) {
                    fbProps.putString(attr, attributes.get(attr));
                }
                mFacebookAnalytics.logEvent(eventName, fbProps);
            } else {
                // Null attributes log the bare event name.
                mFacebookAnalytics.logEvent(eventName);
            }
        }
    }

    /**
     * Non-airport places still produce the attribute key, with an empty value.
     */
    private String getAirportName(Place place) {
        return place.getType() == PlaceType.AIRPORT ? place.getName() : "";
    }
    private String getAirportId(Place place) {
        return place.getType() == PlaceType.AIRPORT ? place.getId() : "";
    }
}
