/*
 * Builds the hotels service configuration from the device layout, the current traveller and a
 * platform feature flag; the user callback reads the identity handler on each call, so it reports
 * whoever is signed in at that moment rather than at construction time.
 */
package net.brasaro.go.module.app.unifiedsdk;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.configuration.HotelsPlatformConfigurationProvider;
import com.brasaro.sdk.common.config.BaseServiceConfig;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;

import net.brasaro.go.R;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.util.PlatformUiUtil;

public class HotelsUnifiedSdkModule {

    public static final String HOTELS_HTTPS_BASE_URL = "https://mobile.hotels.example";
    public static final String HOTELS_HTTP_BASE_URL = "http://mobile.hotels.example";

    HotelsServiceConfig provideHotelsServiceConfig(final Context pContext, final TravellerIdentityHandler pTravellerIdentityHandler, HotelsPlatformConfigurationProvider pHotelsPlatformConfigurationProvider) {


        // The client name follows CoreUiUtil's layout check, tablet giving the tablets name and
        // anything else the mobile name. The base URL is picked last: a non-null mock server URL
        // from the application wins; otherwise the HTTPS feature flag gives the HTTPS constant
        // when on and the HTTP constant when off. The application context is cast to
        // CoreApplication, so any other type throws ClassCastException.
        return new HotelsServiceConfig(CoreUiUtil.isTabletLayout(pContext) ? "goAndroidTablets" : "goAndroidMobile",
                "4.18",
                PlatformUiUtil.isTabletLayout(pContext),
                new BaseServiceConfig.UserIdCallback() {
                    @Override
                    public String getUserId() {
                        // Gives null both when there is no user and when the user id is the empty
                        // string, so callers never receive an empty id.
                        return pTravellerIdentityHandler.user() != null && !"".equals(pTravellerIdentityHandler.user().userId()) ?
                                pTravellerIdentityHandler.user().userId() : null;
                    }

                    @Override
                    public boolean isLoggedIn() {
                        // With no user present this answers false instead of dereferencing null.
                        return pTravellerIdentityHandler.user() != null && pTravellerIdentityHandler.user().isLoggedIn();
                    }
                },
                ((CoreApplication) pContext.getApplicationContext()).getMockServerUrl() != null ? ((CoreApplication) pContext.getApplicationContext()).getMockServerUrl() :
                pHotelsPlatformConfigurationProvider.isFeatureEnabled(R.string.feature_hotels_https) ? HOTELS_HTTPS_BASE_URL : HOTELS_HTTP_BASE_URL
        );
    }
}
