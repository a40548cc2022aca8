/*
 * Holds push and sign-in settings for the PushProviders interface. They are given once to the
 * constructor and returned unchanged by the getters. The push token is read only once, at
 * construction, from the Kahuna SDK's preferences through reflection, and is then cached, so later
 * changes to the saved token are not seen. The device id is the one value fetched again on every
 * call, from the injected DeviceIdGenerator.
 */
package net.brasaro.go.identity;

import android.content.Context;

import com.kahuna.sdk.KahunaPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.brasaro.go.datahandler.deviceid.DeviceIdGenerator;
import net.brasaro.travellerid.core.PushProviders;

public class GoPushProviders implements PushProviders {

    private String mPushToken;
    private final String mServerClientId;
    private final String mEndpointBaseUrl;
    private final String mGoogleRevokeOauthTokenEndpointBaseUrl;
    private final String mChannel;
    private final boolean mGoogleNowEnabled;
    private final boolean mKahunaEnabled;
    private final String mBroadcastAction;
    private final DeviceIdGenerator mDeviceIdGenerator;


    public GoPushProviders(String pServerClientId, String pEndpointBaseUrl, String pGoogleRevokeOauthTokenEndpointBaseUrl, String pChannel, boolean pKahunaEnabled, boolean pGoogleNowEnabled, String pBroadcastAction, DeviceIdGenerator pDeviceIdGenerator, Context pContext) {
        mServerClientId = pServerClientId;
        mEndpointBaseUrl = pEndpointBaseUrl;
        mGoogleRevokeOauthTokenEndpointBaseUrl = pGoogleRevokeOauthTokenEndpointBaseUrl;
        mChannel = pChannel;
        mGoogleNowEnabled = pGoogleNowEnabled;
        mKahunaEnabled = pKahunaEnabled;
        mBroadcastAction = pBroadcastAction;
        mDeviceIdGenerator = pDeviceIdGenerator;

        // The saved push token is only reachable through a private method of the Kahuna SDK
        try {
            // Looks the method up by name and Context parameter; invoke is then given a null
            // receiver, which reflection accepts only for a static method.
            Method savedPushTokenMethod = KahunaPreferences.class.getDeclaredMethod("getSavedPushToken", Context.class);
            // The method is not public, so without this invoke would throw IllegalAccessException.
            savedPushTokenMethod.setAccessible(true);
            mPushToken = (String) savedPushTokenMethod.invoke(null, pContext);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // If the method is missing, refuses access or throws, the token falls back to an empty
            // string instead of staying null.
            e.printStackTrace();
            mPushToken = "";
        }
    }

    @Override
    public String getServerClientId() {
        return mServerClientId;
    }

    @Override
    public String getForcedAccessToken() {
        // Always null, so no access token is forced.
        return null;
    }

    @Override
    public String getEndpointBaseUrl() {
        return mEndpointBaseUrl;
    }

    @Override
    public String getGoogleRevokeOauthTokenEndpointBaseUrl() {
        return mGoogleRevokeOauthTokenEndpointBaseUrl;
    }

    @Override
    public String getDeviceId() {
        // Delegates on every call rather than caching the id.
        return mDeviceIdGenerator.getDeviceId();
    }

    @Override
    public String getChannel() {
        return mChannel;
    }

    @Override
    public boolean isGoogleNowEnabled() {
        return mGoogleNowEnabled;
    }

    @Override
    public boolean isKahunaEnabled() {
        return mKahunaEnabled;
    }

    @Override
    public String getBroadcastAction() {
        return mBroadcastAction;
    }

    @Override
    public String getPushToken() {
        return mPushToken;
    }
}
