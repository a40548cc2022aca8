package com.brasaro.sdk.hotelssdk;

import com.brasaro.sdk.common.config.BaseServiceConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The class representing the configuration necessary for calling the Hotels API.
 *
 */
@SuppressWarnings({
        "WeakerAccess",
        "unused"
})
public class HotelsServiceConfig extends BaseServiceConfig {
    // The constructor always overwrites this value through setPricesChannel(appName, appVersion),
    // so this initial string is never seen on a constructed instance.
    private String mPricesChannel = "&appName=goAndroidAppTest&appVersion=testVersion";

    /**
     * Constructs a new ServiceConfig for Hotels, this will be used when making an API call.
     *
     * @param appName           The package name of the client app.
     * @param appVersion        The version name of the client app.
     * @param isTablet          Whether the client device is a tablet.
     * @param userIdCallback    The UserIdCallback that returns the user id of the client app.
     * @param internalBaseUrl      The base url that will be used for all API calls in this service.
     */
    public HotelsServiceConfig(
            final String appName,
            final String appVersion,
            final boolean isTablet,
            final UserIdCallback userIdCallback,
            final String internalBaseUrl) {
        // These fields are inherited from BaseServiceConfig.
        mInternalBaseUrl = internalBaseUrl;
        setPricesChannel(appName, appVersion);
        mIsTablet = isTablet;
        mUserIdCallback = userIdCallback;
    }

    public String getPricesChannel() {
        return mPricesChannel;
    }

    @SuppressWarnings("SameParameterValue")
    public void setPricesChannel(String pricesChannel) {
        // Stores the string exactly as given, with no encoding, so the caller must supply the
        // leading '&' and an already encoded query.
        mPricesChannel = pricesChannel;
    }

    /**
     * Builds the URL-encoded appName/appVersion query suffix.
     */
    @SuppressWarnings({"SameParameterValue", "CheckResult"})
    public void setPricesChannel(String appName, String appVersion) {
        // Example: appName "my app" and appVersion "1.0" give "&appName=my+app&appVersion=1.0". A
        // null name or version makes URLEncoder throw.
        String result = "&appName=";

        // Every Java platform must support UTF-8, so this catch is not expected to run; if it did,
        // that value would be left empty after its key.
        try {
            result = result + URLEncoder.encode(appName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        result = result + "&appVersion=";

        try {
            result = result + URLEncoder.encode(appVersion, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        mPricesChannel = result;
    }
}
