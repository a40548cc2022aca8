package net.brasaro.travellerid.core;

/**
 * Settings handed to PushProviderHttpClient.setup and then on to PushProviderConfiguration.init:
 * endpoints, ids, a forced token, the broadcast action and the flags for which providers are
 * enabled.
 */
public interface PushProviders {

    String getForcedAccessToken();

     String getServerClientId();

     String getChannel();

    String getPushToken();

    String getDeviceId();

     String getEndpointBaseUrl();

     String getGoogleRevokeOauthTokenEndpointBaseUrl();

     boolean isKahunaEnabled();

     boolean isGoogleNowEnabled();

     String getBroadcastAction();

}
