/*
 * An immutable value object: the constructor takes nine values in a fixed order, and each getter
 * returns one of them unchanged. Seven of the parameters are Strings and two are booleans, so
 * callers must keep the exact order. Swapping two strings still compiles and only shows up as a
 * wrong endpoint or key at run time.
 */
package net.brasaro.go.application;

/**
 * What the identity library's push provider registration needs: the push provider service and its
 * channel, the Google sign-in client and token revoke endpoint, which providers are registered, the
 * broadcast action its services answer with (PushProviderResponseHandler listens for it), and where
 * the generated device id is kept.
 */
public class PushProviderConfiguration {

    private final String mServerClientId;
    private final String mEndpointBaseUrl;
    private final String mGoogleRevokeOauthTokenEndpointBaseUrl;
    private final String mChannel;
    /**
     * Each provider flag is independent of the other, and both may be false, in which case neither
     * provider is enabled by this configuration.
     */
    private final boolean mKahunaEnabled;
    private final boolean mGoogleNowEnabled;
    private final String mBroadcastAction;
    /**
     * Together with the key below, this names where the device id is persisted: the preferences
     * file, and the key inside it. It is the same pairing SharedPreferencesConfiguration holds.
     */
    private final String mIdGeneratorSharedPrefsFilename;
    private final String mIdGeneratorSharedPrefsKey;

    /**
     * Nothing is validated: null or empty strings are stored and returned as is. The argument
     * order must match the parameter list exactly, because adjacent parameters share a type.
     */
    public PushProviderConfiguration(String serverClientId,
                                     String endpointBaseUrl,
                                     String googleRevokeOauthTokenEndpointBaseUrl,
                                     String channel,
                                     boolean kahunaEnabled,
                                     boolean googleNowEnabled,
                                     String broadcastAction,
                                     String idGeneratorSharedPrefsFilename,
                                     String idGeneratorSharedPrefsKey) {
        mServerClientId = serverClientId;
        mEndpointBaseUrl = endpointBaseUrl;
        mGoogleRevokeOauthTokenEndpointBaseUrl = googleRevokeOauthTokenEndpointBaseUrl;
        mChannel = channel;
        mKahunaEnabled = kahunaEnabled;
        mGoogleNowEnabled = googleNowEnabled;
        mBroadcastAction = broadcastAction;
        mIdGeneratorSharedPrefsFilename = idGeneratorSharedPrefsFilename;
        mIdGeneratorSharedPrefsKey = idGeneratorSharedPrefsKey;
    }

    public String getServerClientId() {
        return mServerClientId;
    }

    /**
     * Ends with "/": the identity library appends its paths to it directly.
     */
    public String getEndpointBaseUrl() {
        return mEndpointBaseUrl;
    }

    /**
     * This is kept apart from the endpoint base URL because token revocation targets the Google
     * sign-in side rather than the push provider service.
     */
    public String getGoogleRevokeOauthTokenEndpointBaseUrl() {
        return mGoogleRevokeOauthTokenEndpointBaseUrl;
    }

    public String getChannel() {
        return mChannel;
    }

    public boolean isKahunaEnabled() {
        return mKahunaEnabled;
    }

    public boolean isGoogleNowEnabled() {
        return mGoogleNowEnabled;
    }

    /**
     * This returns the same action string that the broadcast receiver must filter on. If the two
     * differ, the provider services' answers are never received.
     */
    public String getBroadcastAction() {
        return mBroadcastAction;
    }

    public String getIdGeneratorSharedPrefsFilename() {
        return mIdGeneratorSharedPrefsFilename;
    }

    public String getIdGeneratorSharedPrefsKey() {
        return mIdGeneratorSharedPrefsKey;
    }
}
