/*
 * Makes sure the TravellerIdentity singleton exists, creating it with the injected dependencies if
 * needed. It then sets up the Google and Facebook SDK bridges and registers their providers with
 * it. The Account Kit provider is added only for dev or debug build types or the turkish flavour.
 */
package net.brasaro.go.application.configurator;

import android.content.Context;

import java.util.ArrayList;

import net.brasaro.go.R;
import net.brasaro.platform.PlatformBuildConfig;
import net.brasaro.travellerid.core.AppRecentSearches;
import net.brasaro.travellerid.core.PushProviders;
import net.brasaro.travellerid.core.TidAnalytics;
import net.brasaro.travellerid.core.TidHosts;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.core.UserProperties;
import net.brasaro.travellerid.providers.accountkit.bridge.AccountKitBridge;
import net.brasaro.travellerid.providers.facebook.bridge.FacebookBridge;
import net.brasaro.travellerid.providers.googlePlus.bridge.GoogleBridge;

public class TravellerIdentityConfiguratorImpl implements TravellerIdentityConfigurator {

    private final Context mApplicationContext;
    private final UserProperties mUserProperties;
    private final TidAnalytics mAnalytics;
    private final AppRecentSearches mRecentSearches;
    private final TidHosts mHosts;
    private final PushProviders mPushProviders;

    public TravellerIdentityConfiguratorImpl(
            Context pApplicationContext,
            UserProperties userProperties,
            TidAnalytics pTravellerIdAnalytics,
            AppRecentSearches pRecentSearches,
            TidHosts pHosts,
            PushProviders pPushProviders) {
        mApplicationContext = pApplicationContext;
        mUserProperties = userProperties;
        mAnalytics = pTravellerIdAnalytics;
        mRecentSearches = pRecentSearches;
        mHosts = pHosts;
        mPushProviders = pPushProviders;
    }

    /**
     * Initialize Traveller Identity
     */
    @Override
    public void configure() {
        TravellerIdentity traveller = TravellerIdentity.instance();
        // Initializes only when no instance exists yet. The re-read below gives the instance the
        // rest of the method uses.
        if (traveller == null) {

            TravellerIdentity.init(
                    mApplicationContext,
                    mUserProperties,
                    mAnalytics,
                    mRecentSearches,
                    mHosts,
                    mPushProviders);

            traveller = TravellerIdentity.instance();
        }

        // The SDK setup and provider registration run on every call to configure, even when the
        // instance already existed.
        GoogleBridge.setUpGoogleSDK(mApplicationContext);
        // The Facebook app ID comes from string resources, and an empty list is passed as the
        // third argument.
        FacebookBridge.setUpFacebookSdk(mApplicationContext, mApplicationContext.getString(R.string.facebook_id), new ArrayList<String>());

        traveller.registerThirdPartyProvider(GoogleBridge.getGoogleSdk().getProvider());
        traveller.registerThirdPartyProvider(FacebookBridge.getFacebookSdk().getProvider());

        // Build type and flavour are compared as exact strings, so any other value skips Account
        // Kit.
        if (PlatformBuildConfig.BuildType.equals("dev") || PlatformBuildConfig.BuildType.equals("debug") || PlatformBuildConfig.Flavour.equals("turkish")) {
            AccountKitBridge.setupAccountKitSdk(mApplicationContext, true, null, null, R.style.SkyscannerLoginTheme);
            traveller.registerThirdPartyProvider(AccountKitBridge.getAccountKitSdk().getProvider());
        }
    }
}
