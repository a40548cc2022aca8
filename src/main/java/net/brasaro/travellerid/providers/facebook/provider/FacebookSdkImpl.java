/*
 * Backs the Facebook bridge once the SDK is present. It reports itself as installed, records app
 * activation under the configured app ID, and holds one FacebookProvider built from the same ID
 * and permissions.
 */
package net.brasaro.travellerid.providers.facebook.provider;

import android.content.Context;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.providers.facebook.bridge.FacebookSdkLibInterface;

class FacebookSdkImpl implements FacebookSdkLibInterface {
    private final FacebookProvider facebookProvider;
    private final String facebookAppId;

    private static final String TAG = "skyscanner_" + FacebookSdkImpl.class.getName();

    FacebookSdkImpl(String appId, List<String> permissions) {
        facebookAppId = appId;
        facebookProvider = new FacebookProvider(facebookAppId, permissions);
    }

    @Override
    public boolean isInstalled() {
        return true;
    }

    @Override
    public void notifyInstall(Context context) {
        Log.d(TAG, "Notifying facebook install of App ID " + facebookAppId);
        // Records an app activation with the SDK's event logger under this app ID.
        AppEventsLogger.activateApp(context, facebookAppId);
    }

    @Override
    public ThirdPartyProvider getProvider() {
        // Always returns the same provider instance, so the scope and handler set through it
        // persist between calls.
        return facebookProvider;
    }

    /**
     * Builds a fresh map from two-letter codes to app ID names on each call. Several codes, for
     * example TW, HK, MO and ZH, share one value.
     */
    private Map<String, String> getCountryCodeToAppId() {
        Map<String, String> codeToAppId = new HashMap<>();
        codeToAppId.put("TR", "FACEBOOK_APP_ID_1");
        codeToAppId.put("DK", "FACEBOOK_APP_ID_2");
        codeToAppId.put("NO", "FACEBOOK_APP_ID_3");
        codeToAppId.put("FI", "FACEBOOK_APP_ID_4");
        codeToAppId.put("PL", "FACEBOOK_APP_ID_5");
        codeToAppId.put("GR", "FACEBOOK_APP_ID_6");
        codeToAppId.put("TW", "FACEBOOK_APP_ID_7");
        codeToAppId.put("HK", "FACEBOOK_APP_ID_7");
        codeToAppId.put("MO", "FACEBOOK_APP_ID_7");
        codeToAppId.put("ZH", "FACEBOOK_APP_ID_7");
        codeToAppId.put("CZ", "FACEBOOK_APP_ID_8");
        codeToAppId.put("HU", "FACEBOOK_APP_ID_9");
        codeToAppId.put("RO", "FACEBOOK_APP_ID_10");
        return codeToAppId;
    }

    private String ifNullUseBackup(String x, String backup) {
        // Returns backup only when x is null; an empty string is kept.
        return x != null ? x : backup;
    }
}
