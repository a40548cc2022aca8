/*
 * Sends one AppsFlyer event with a name and a property map, and surrounds the call with debug log
 * lines that show the name and properties.
 */
package net.brasaro.platform.analytics.helper;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.PlatformBuildConfig;

/**
 * Helper class that wraps AppsFlyer and logs the calls to AppsFlyer to logcat.
 */
public class AppsFlyerHelper {
    private static final String TAG = AppsFlyerHelper.class.getSimpleName();
    /**
     * Read once from the build config and passed as the first argument to every SLOG.d call.
     */
    private static final boolean LOG_ENABLED = PlatformBuildConfig.AnalyticsLogcatEnabled;

    private final Context mContext;

    public AppsFlyerHelper(Context pContext) {
        mContext = pContext;
    }

    public void sendEvent(String pEventName, Map<String,Object> pProperties) {
        SLOG.d(LOG_ENABLED, TAG, "---- AppsFlyer event start ----");
        SLOG.d(LOG_ENABLED, TAG, "Event name: '" + pEventName + "'");
        SLOG.d(LOG_ENABLED, TAG, "Event properties: '" + pProperties + "'");

        // The context given at construction and the properties map are passed on unchanged.
        AppsFlyerLib.getInstance().trackEvent(mContext, pEventName, pProperties);

        SLOG.d(LOG_ENABLED, TAG, "---- AppsFlyer event end ----");
    }
}
