/*
 * Builds each part of the app's settings once per instance and returns the same objects from its
 * getters, so two callers of one GoConfiguration share them. The only constructor input, a mock
 * server URL, decides three of those parts at construction: the identity hosts, the push provider
 * endpoint and the experiments base URL. The push provider settings are the exception: they are
 * built anew on each call because they need the Context's package name.
 */
package net.brasaro.go.application;

import android.content.Context;

import net.brasaro.go.R;
import net.brasaro.go.core.configuration.AnalyticsConfiguration;
import net.brasaro.platform.flights.configuration.FlightsClientConfiguration;
import net.brasaro.platform.flights.configuration.ProductionFlightsClientConfiguration;

/**
 * The app's fixed settings: service endpoints, third-party keys and the names of the preference
 * files the app start keeps its flags in. Feature switches are not here but in
 * GoConfigurationProvider.
 */
public class GoConfiguration {

    /**
     * Passed as the channel argument of every PushProviderConfiguration this class builds.
     */
    private static final String CHANNEL = "goandroid";

    private static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private static final String APPSFLYER_KEY = "YOUR_APPSFLYER_KEY";
    private static final String KAHUNA_ID = "YOUR_KAHUNA_ID";
    private static final String GOOGLE_SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID";

    /**
     * These are bare host names without a scheme; the mock path replaces them with a full URL
     * instead.
     */
    private static final String ORCHESTRATION_HOST = "mobile.travel.example";
    private static final String ACCOUNT_HOST = "secure.travel.example";
    private static final String PUSH_PROVIDER_ENDPOINT = "https://mobile.travel.example/pushprovider/";
    private static final String GOOGLE_REVOKE_OAUTH_TOKEN_ENDPOINT = "https://accounts.google.com/o/oauth2/revoke";
    private static final String EXPERIMENTS_BASE_URL = "https://experiments.example";

    /**
     * The push provider services broadcast their answers with the package name plus this suffix.
     */
    private static final String PUSH_PROVIDER_RESPONSE_ACTION_SUFFIX = ".PUSH_PROVIDER_RESPONSE";

    /**
     * The Context argument is ignored: the token is the same constant for any context.
     */
    private final AnalyticsConfiguration mAnalyticsConfiguration = new AnalyticsConfiguration() {
        @Override
        public int getGoogleAnalyticsDescriptorXmlResId() {
            return R.xml.global_tracker;
        }

        @Override
        public String getMixPanelToken(Context context) {
            return MIXPANEL_TOKEN;
        }
    };

    private final FlightsClientConfiguration mFlightsClientConfiguration = new ProductionFlightsClientConfiguration();

    /**
     * All three flags live in the same init_preferences file and differ only by key.
     * InitConfiguration takes the first one's file and key as its own.
     */
    private final InitConfiguration mInitConfiguration = new InitConfiguration(
            new SharedPreferencesConfiguration("init_preferences", "onboarding_seen"),
            new SharedPreferencesConfiguration("init_preferences", "whats_new_seen"),
            new SharedPreferencesConfiguration("init_preferences", "kr_campaign_onboarding_seen"));

    /**
     * Kept in its own preferences file, apart from the first-start flags.
     */
    private final SharedPreferencesConfiguration mWidgetAnalyticsConfiguration =
            new SharedPreferencesConfiguration("widget_analytics", "widget_analytics_last_sent");

    private final KahunaConfiguration mKahunaConfiguration = new KahunaConfiguration(KAHUNA_ID);

    private final AppsFlyerConfiguration mAppsFlyerConfiguration = new AppsFlyerConfiguration(APPSFLYER_KEY);

    /**
     * These three are final but not static because they depend on the mock server URL and are
     * fixed in the constructor.
     */
    private final TravellerIdentityConfiguration mTravellerIdentityConfiguration;

    private final String mPushProviderEndpoint;

    private final ExperimentManagerConfiguration mExperimentManagerConfiguration;

    /**
     * Same as passing null: production hosts, push endpoint and experiments URL.
     */
    public GoConfiguration() {
        this(null);
    }

    /**
     * With a mock server URL (CoreApplication.getMockServerUrl), the experiments are fetched from
     * that server; null keeps the production service.
     */
    public GoConfiguration(String mockServerUrl) {
        // The identity hosts become the mock server's base URL (with its scheme), which TidUris takes as it is.
        mTravellerIdentityConfiguration = mockServerUrl == null
                ? new TravellerIdentityConfiguration(ORCHESTRATION_HOST, ACCOUNT_HOST)
                : new TravellerIdentityConfiguration(mockServerUrl, mockServerUrl);
        // Appends a fixed path to the mock URL. A base X gives X/pushprovider/, and a base that
        // already ends in a slash gives a double slash.
        mPushProviderEndpoint = mockServerUrl == null ? PUSH_PROVIDER_ENDPOINT : mockServerUrl + "/pushprovider/";
        // The experiments base URL switches on the same null check, so all three mock-dependent
        // values change together.
        mExperimentManagerConfiguration =
                new ExperimentManagerConfiguration(mockServerUrl == null ? EXPERIMENTS_BASE_URL : mockServerUrl);
    }

    public AnalyticsConfiguration getAnalyticsConfiguration() {
        return mAnalyticsConfiguration;
    }

    public FlightsClientConfiguration getFlightsClientConfiguration() {
        return mFlightsClientConfiguration;
    }

    public InitConfiguration getInitConfiguration() {
        return mInitConfiguration;
    }

    public SharedPreferencesConfiguration getWidgetAnalyticsConfiguration() {
        return mWidgetAnalyticsConfiguration;
    }

    public KahunaConfiguration getKahunaConfiguration() {
        return mKahunaConfiguration;
    }

    public AppsFlyerConfiguration getAppsFlyerConfiguration() {
        return mAppsFlyerConfiguration;
    }

    public TravellerIdentityConfiguration getTravellerIdentityConfiguration() {
        return mTravellerIdentityConfiguration;
    }

    public ExperimentManagerConfiguration getExperimentManagerConfiguration() {
        return mExperimentManagerConfiguration;
    }

    /**
     * Kahuna is the registered push provider; Google Now is not. The broadcast action starts with
     * the package name, so it is this app's own (the manifest registers PushProviderResponseHandler
     * for it).
     */
    public PushProviderConfiguration getPushProviderConfiguration(Context context) {
        // Builds a new object on every call. The Context is used only for its package name, so a
        // package p gives the action p.PUSH_PROVIDER_RESPONSE. The two trailing arguments pass the
        // same device_id string twice.
        return new PushProviderConfiguration(
                GOOGLE_SERVER_CLIENT_ID,
                mPushProviderEndpoint,
                GOOGLE_REVOKE_OAUTH_TOKEN_ENDPOINT,
                CHANNEL,
                true,
                false,
                context.getPackageName() + PUSH_PROVIDER_RESPONSE_ACTION_SUFFIX,
                "device_id",
                "device_id");
    }
}
