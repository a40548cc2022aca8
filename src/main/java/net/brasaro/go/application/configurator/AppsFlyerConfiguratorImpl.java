/*
 * Starts AppsFlyer tracking when its feature flag is enabled and sets the customer user ID from
 * the traveller identity. On what it judges to be the first start, it registers a conversion
 * listener. That listener pulls campaign, media source and agency from the install data, then
 * posts them to the main thread, where they go to the analytics context provider and an analytics
 * event is logged. onNewUser reuses the same user ID logic behind the same feature flag.
 */
package net.brasaro.go.application.configurator;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.R;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public class AppsFlyerConfiguratorImpl implements AppsFlyerConfigurator {

    private final String mAppsFlyerKey;
    private final String mGcmProjectId;
    private final TravellerIdentityHandler mTravellerIdentity;
    private final Handler mHandler;
    private GoConfigurationProvider mGoConfigurationProvider;
    private AppAnalyticsContextProvider mAppAnalyticsContextProvider;

    public AppsFlyerConfiguratorImpl(String pAppsFlyerKey, String gcmProjectId, GoConfigurationProvider goConfigurationProvider,
                                     AppAnalyticsContextProvider appAnalyticsContextProvider, TravellerIdentityHandler travellerIdentity) {
        mAppsFlyerKey = pAppsFlyerKey;
        mGcmProjectId = gcmProjectId;
        mGoConfigurationProvider = goConfigurationProvider;
        mAppAnalyticsContextProvider = appAnalyticsContextProvider;
        mTravellerIdentity = travellerIdentity;
        // Bound to the main looper, so the work posted from the conversion callback runs on the
        // main thread whatever thread delivered the data.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void init(final Application app) {
        final Context context = app.getApplicationContext();
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.appsflyer)) {
            final String APPSFLYER = "appsFlyerCount";
            // First start is inferred from the absence of this key in the appsflyer-data
            // preferences file, and it is read before tracking starts for this launch.
            final boolean isFirstStart = !app.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).contains(APPSFLYER);
            AppsFlyerLib.getInstance().setGCMProjectNumber(mGcmProjectId);
            AppsFlyerLib.getInstance().startTracking(app, mAppsFlyerKey);
            // Skipped silently when there is no user or the user ID is null or empty.
            setUserId();
            if (isFirstStart) {
                // Registered only on a first start, so campaign data is requested once per
                // install.
                AppsFlyerLib.getInstance().registerConversionListener(app, new AppsFlyerConversionListener() {

                    @Override
                    public void onInstallConversionDataLoaded(Map<String, String> map) {
                        String mediaSource = null;
                        // Any key missing from the install data leaves its value null, and null is
                        // passed on to setCampaign.
                        if (map.containsKey("media_source")) {
                            mediaSource = map.get("media_source");
                        }
                        String campaign = null;
                        if (map.containsKey("campaign")) {
                            campaign = map.get("campaign");
                        }
                        String agency = null;
                        if (map.containsKey("agency")) {
                            agency = map.get("agency");
                        }
                        // The anonymous Runnable can only capture effectively final locals, hence
                        // these copies.
                        final String finalCampaign = campaign;
                        final String finalMediaSource = mediaSource;
                        final String finalAgency = agency;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAppAnalyticsContextProvider.setCampaign(finalCampaign, finalMediaSource, finalAgency);
                                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                                        context.getString(R.string.analytics_name_event_appsflyer_data_arrived));
                            }
                        });

                    }

                    @Override
                    public void onInstallConversionFailure(String s) {

                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {

                    }

                    public void onAttributionFailure(String s) {

                    }
                });
            }
        }
    }

    @Override
    public void onNewUser() {
        // Does nothing when the AppsFlyer flag is off, matching init, which never started the
        // library in that case.
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.appsflyer)) {
            setUserId();
        }
    }

    private void setUserId() {
        // user() is called again for each check and for the value, so all checks assume it returns
        // the same user each time.
        if (mTravellerIdentity.user() != null && mTravellerIdentity.user().userId() != null && !mTravellerIdentity.user().userId().isEmpty()) {
            AppsFlyerLib.getInstance().setCustomerUserId(mTravellerIdentity.user().userId());
        }
    }
}
