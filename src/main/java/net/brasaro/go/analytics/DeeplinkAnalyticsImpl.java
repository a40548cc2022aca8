/*
 * Turns a valid deep link into one AppsFlyer "Deeplink received" event whose parameters are the
 * three UTM values.
 */
package net.brasaro.go.analytics;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.platform.analytics.AppsFlyerAnalyticsBase;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;

public class DeeplinkAnalyticsImpl extends AppsFlyerAnalyticsBase implements DeeplinkAnalytics {
    public DeeplinkAnalyticsImpl(AppsFlyerHelper pAppsFlyerHelper) {
        super(pAppsFlyerHelper);
    }

    @Override
    public void onValidDeeplink(String pReferralUrl, String utm_campaign, String utm_medium, String utm_source) {
        // Null UTM values are stored as they are, because HashMap accepts null values.
        Map<String, Object> params = new HashMap<>();
        params.put("utm_campaign", utm_campaign);
        params.put("utm_medium", utm_medium);
        params.put("utm_source", utm_source);

        // Uses the AppsFlyer helper field from the base class, which the helper-only super
        // constructor receives.
        mAppsFlyerHelper.sendEvent("Deeplink received", params);
    }
}
