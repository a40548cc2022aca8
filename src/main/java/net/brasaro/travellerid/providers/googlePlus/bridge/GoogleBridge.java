/*
 * Decides at setup which Google SDK wrapper the app uses. It picks the real one when Play Services
 * reports success and the provider factory can be loaded by name; otherwise it picks NoGoogleSdk.
 */
package net.brasaro.travellerid.providers.googlePlus.bridge;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GoogleBridge {
    private static GoogleSdk sdk;

    private static final String TAG = "skyscanner_" + GoogleBridge.class.getName();

    public static final String PROVIDER_NAME = "Google";

    public static void setUpGoogleSDK(Context context) {
        try {
            final int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            if (result == ConnectionResult.SUCCESS) {
                // The factory is loaded by class name, so any exception while finding or
                // instantiating it lands in the catch and selects NoGoogleSdk.
                sdk = ((GoogleSdkFactory) Class.forName("net.brasaro.travellerid.providers.googlePlus.provider.SimpleGoogleSdkFactory").newInstance()).newInstance(context);
                Log.d(TAG, "Provider FOUND - GooglePlus");
            } else {
                Log.e(TAG, "Provider MISSING - GooglePlus");
                sdk = new NoGoogleSdk();
            }
        } catch (Exception ex) {
            Log.e(TAG, "Provider MISSING - GooglePlus");
            sdk = new NoGoogleSdk();
        }
    }

    public static GoogleSdk getGoogleSdk() {
        // Null until setUpGoogleSDK has run.
        return sdk;
    }
}
