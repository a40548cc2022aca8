/*
 * Adds an AppsFlyerHelper to AnalyticsBase so subclasses can send events to both Facebook and
 * AppsFlyer.
 */
package net.brasaro.platform.analytics;

import java.util.Map;

import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;

public class AppsFlyerAnalyticsBase extends AnalyticsBase {
    protected final AppsFlyerHelper mAppsFlyerHelper;

    public AppsFlyerAnalyticsBase(FacebookAnalyticsHelper appEventsLogger, boolean isFacebookenabled, AppsFlyerHelper pAppsFlyerHelper) {
        super(appEventsLogger, isFacebookenabled);
        this.mAppsFlyerHelper = pAppsFlyerHelper;
    }

    /**
     * With this constructor the base flag keeps its default false, so sendFacebookEvent drops
     * every event.
     */
    public AppsFlyerAnalyticsBase(AppsFlyerHelper pAppsFlyerHelper) {
        this.mAppsFlyerHelper = pAppsFlyerHelper;
    }

    /**
     * There is no enable check or null check here, so the helper is called for every event.
     */
    public void sendAppsFlyerEvent(String pEventName, Map<String, Object> pProperties){
        mAppsFlyerHelper.sendEvent(pEventName, pProperties);
    }
}
