package net.brasaro.travellerid.providers.facebook.bridge;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;

import java.util.List;

import net.brasaro.travellerid.providers.facebook.provider.SimpleFacebookSdkFactory;

/*
 * A class that figures out whether the facebook libraries are added to a project
 * or not and, in the case they are, bootstraps the real ones.
 */
public class FacebookBridge {

    private static final String FACEBOOK_SDK_FACTORY = "net.brasaro.travellerid.providers.facebook.SimpleFacebookSdkFactory";

    private static FacebookSdkLibInterface facebookSdk;

    private static final String TAG = "skyscanner_" + FacebookBridge.class.getName();

    public static final String PROVIDER_NAME = "Facebook";

    /**
     * Any exception while initialising the SDK or building the wrapper falls back to
     * NoFacebookSdk, so after this call getFacebookSdk returns a usable object either way.
     */
    public static void setUpFacebookSdk(Context applicationContext, String facebookAppId, List<String> permissions) {
        try {
            FacebookSdk.sdkInitialize(applicationContext);
            facebookSdk = new SimpleFacebookSdkFactory().newInstance(facebookAppId, permissions);
            Log.e(TAG, "Provider FOUND - Facebook");
        } catch (Exception ex) {
            Log.e(TAG, "Provider MISSING - Facebook");
            facebookSdk = new NoFacebookSdk();
        }
    }

    /**
     * Null until setUpFacebookSdk has run.
     */
    public static FacebookSdkLibInterface getFacebookSdk() {
        return facebookSdk;
    }
}
