/*
 * Reports app launches through helpers held by the inherited base: a Facebook content-view event
 * only on a first launch, then an AppsFlyer "AppStarted" event on every launch.
 */
package net.brasaro.go.analytics;

import java.util.HashMap;

import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.platform.analytics.AppsFlyerAnalyticsBase;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;

public class AppAnalyticsImpl extends AppsFlyerAnalyticsBase implements AppAnalytics {

    public AppAnalyticsImpl(AppsFlyerHelper pAppsFlyerHelper, FacebookAnalyticsHelper appEventsLogger, boolean isFacebookEnabled) {
        super(appEventsLogger, isFacebookEnabled, pAppsFlyerHelper);
    }

    @Override
    public void onAppLaunch(boolean isFirstLaunch) {
        if (isFirstLaunch) {
            sendFacebookEvent("fb_mobile_content_view", null);
        }
        // Sent on every launch, with an empty parameter map rather than null.
        sendAppsFlyerEvent("AppStarted", new HashMap<>());
    }
}
