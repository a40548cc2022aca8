/*
 * Constant strings used as AppsFlyer event names, property keys and property values. The class
 * holds no state; callers pair a key with one of the matching values, for example the key "Source"
 * with "Multibooking".
 */
package net.brasaro.platform.analytics.eventname;

/**
 * This class provides the AppsFlyer event names, keys and values.
 */
public class AppsFlyerEventNames {

    /**
     * Names are sent exactly as written, including spaces and case, so "search started" and
     * "SearchStarted" would be different events.
     */
    public static final String APPSFLYER_EVENT_NAME_APPSTARTED = "AppStarted";
    public static final String APPSFLYER_EVENT_NAME_DEEPLINK_RECEIVED = "Deeplink received";
    public static final String APPSFLYER_EVENT_NAME_LOGINSUCCESS = "LoginSuccess";
    public static final String APPSFLYER_EVENT_NAME_REGISTERREQUESTED = "RegisterRequested";
    public static final String APPSFLYER_EVENT_NAME_BOOKINGPAGE = "BookingPage";
    public static final String APPSFLYER_EVENT_NAME_PRICE_ALERT_CREATED = "PriceAlertCreated";
    public static final String APPSFLYER_EVENT_NAME_PRICE_ALERT_REMOVED = "PriceAlertRemoved";
    public static final String APPSFLYER_EVENT_NAME_SEARCH_STARTED = "search started";
    public static final String APPSFLYER_EVENT_NAME_DAYVIEW = "DayView";
    public static final String APPSFLYER_EVENT_NAME_F1_EVENT = "F1 events";

    /**
     * The utm keys hold campaign attribution fields taken from a received link or launch.
     */
    public static final String APPSFLYER_EVENT_KEY_UTM_CAMPAIGN = "utm_campaign";
    public static final String APPSFLYER_EVENT_KEY_UTM_MEDIUM = "utm_medium";
    public static final String APPSFLYER_EVENT_KEY_UTM_SOURCE = "utm_source";
    /**
     * This key and the two values below go together on the "F1 events" event to say which booking
     * path was used.
     */
    public static final String APPSFLYER_EVENT_KEY_F1_EVENT_SOURCE = "Source";
    public static final String APPSFLYER_EVENT_VALUE_F1_EVENT_MULTIBOOKING = "Multibooking";
    public static final String APPSFLYER_EVENT_VALUE_F1_EVENT_BOOKBYWEBSITE = "BookByWebsite";
    /**
     * Used on login events, with one of the three provider values below.
     */
    public static final String APPSFLYER_EVENT_KEY_LOGIN_PROVIDER = "Provider";
    public static final String APPSFLYER_EVENT_VALUE_LOGIN_PROVIDER_EMAIL = "Email";
    public static final String APPSFLYER_EVENT_VALUE_LOGIN_PROVIDER_FACEBOOK = "Facebook";
    public static final String APPSFLYER_EVENT_VALUE_LOGIN_PROVIDER_GOOGLEPLUS = "GooglePlus";
}
