/*
 * Builds the sample app's flights dependencies: a flights service config with fixed endpoints and
 * polling timeout, a remote configuration manager bound to a context, a traveller identity
 * initialised with fixed user properties and empty callbacks, and push-campaign analytics and
 * custom-tabs handlers that mostly do nothing. Every provide method here is called by a matching
 * factory's get, which turns a null result into a NullPointerException.
 */
package net.brasaro.platform.flights.sample.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import java.util.List;

import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.remoteconfig.RemoteConfigurationManager;
import net.brasaro.travellerid.core.AppRecentSearches;
import net.brasaro.travellerid.core.PushProviders;
import net.brasaro.travellerid.core.TidAnalytics;
import net.brasaro.travellerid.core.TidHosts;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.core.UserProperties;
import net.brasaro.travellerid.core.recentsearch.datamodels.ImportSearchItem;

public class SampleFlightsPlatformAppModule {
  // Flights endpoints config
    FlightsServiceConfig provideFlightsConfig() {
        FlightsServiceConfig fsConfig = new FlightsServiceConfig("YOUR_APP_ID");

        fsConfig.setInternalBaseUrl("http://api.example");
        fsConfig.setFpsInternalBaseUrl("https://api.example");
        // Read as milliseconds, 66000 is 66 seconds.
        fsConfig.setPollTimerTimeoutMs(66000);

        return fsConfig;
    }

    /**
     * A new manager is built on every call, around the context that the factory pulls from its
     * context provider.
     */
    RemoteConfigurationManager provideRemoteConfigurationManager(Context context) {
        return new RemoteConfigurationManager(context);
    }

    TravellerIdentity provideTravellerIdentity(Context context) {
        // instance() is read only after init has received this context, the fixed user properties,
        // the empty analytics and recent-search callbacks, the two fixed hosts and the push
        // settings; init runs again on every call of this method.
        TravellerIdentity.init(context, new UserProperties() {
            @Override
            public String getLanguageCode() {
                // Language and country are fixed, so every run reports the same locale whatever
                // the device settings are.
                return "en-GB";
            }


            @Override
            public String getCountryCode() {
                return "UK";
            }



            @Override
            public String getDeviceType() {
                return "Android";
            }

            @Override
            public String getUserAgent() {
                return "http.agent";
            }
        }, new TidAnalytics() {
            @Override
            public void logEvent(String category, String action, String label) {

            }

            @Override
            public void userIdAcquired(String userId) {

            }

            @Override
            public void clearUserId() {

            }
        }, new AppRecentSearches() {

            @Override
            public List<ImportSearchItem> localRecents() {
                return null;
            }

            @Override
            public void clearRecents() {

            }
        }, new TidHosts("api.example","auth.example"), new PushProviders() {

            // Both push flags report false and every other push value is null, so no push provider
            // settings are supplied.
            @Override
            public boolean isKahunaEnabled() {
                return false;
            }

            @Override
            public boolean isGoogleNowEnabled() {
                return false;
            }

            @Override
            public String getBroadcastAction() {
                return null;
            }

            @Override
            public String getGoogleRevokeOauthTokenEndpointBaseUrl() {
                return null;
            }

            @Override
            public String getPushToken() {
                return null;
            }


            @Override
            public String getDeviceId() {
                return null;
            }


            @Override
            public String getChannel() {
                return null;
            }

            @Override
            public String getForcedAccessToken() {
                return null;
            }

            @Override
            public String getServerClientId() {
                return null;
            }

            @Override
            public String getEndpointBaseUrl() {
                return null;
            }

        });
        // The result comes from the static accessor, not from an object created in this method.
        TravellerIdentity instance = TravellerIdentity.instance();
        return instance;
    }

    /**
     * Returns a new handler on each call whose five callbacks all ignore their calls, including
     * the search config passed to three of them.
     */
    PushCampaignAnalyticsHandler provideKahunaAnalyticsHelper() {
        return new PushCampaignAnalyticsHandler() {
            @Override
            public void onPushExperimentReceived() {

            }

            @Override
            public void onEveryWhereTapped() {

            }

            @Override
            public void onFlightSearch(SearchConfig searchConfig) {

            }

            @Override
            public void onBookTapped(SearchConfig searchConfig) {

            }

            @Override
            public void onPriceAlerCreated(SearchConfig searchConfig) {

            }
        };
    }

    CustomTabsHandler provideCustomTabsHandler() {
        // Binding and unbinding do nothing, so startBrowser is the only method here with an
        // effect.
        return new CustomTabsHandler() {

            @Override
            public void bindCustomTabsService(Context context) {
                // No support for custom tabs, do nothing
            }

            @Override
            public void unbindCustomTabsService(Context context) {
                // No support for custom tabs, do nothing
            }

            @Override
            public void startBrowser(Activity activity, String url) {
                // On Sample, launch external browser
                Intent webViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // With an activity, the ACTION_VIEW intent hands the parsed URL to whichever
                // installed app handles it; a null activity means nothing is launched and no error
                // is raised.
                if (activity != null)
                {
                    activity.startActivity(webViewIntent);
                }
            }
        };
    }
}
