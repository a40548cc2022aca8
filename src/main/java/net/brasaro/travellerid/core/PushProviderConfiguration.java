/*
 * Static holder for push-provider settings. init stores a PushProviders object and derives the two
 * endpoint URLs from it once, while the other getters read straight through to that object on each
 * call. Every public getter first checks that init has run and throws a RuntimeException
 * otherwise. Calling init again replaces the object and recomputes both URLs.
 */
package net.brasaro.travellerid.core;

public class PushProviderConfiguration {

    private static final String CREATE_PUSH_PROVIDER_URL = "pushProviders/";
    private static final String GET_PUSH_PROVIDERS_URL = "pushProviders/?dbg=se&type=";
    private static PushProviders sPushProviders;
    private static String sGetterUrl;
    private static String sCreateUrl;
    private static String sConcatedProviders;

    public static void init(PushProviders pPushProviders) {
        sPushProviders = pPushProviders;

        initUrls();
    }

    public static String getServerClientId() {
        assertIsInited();
        return sPushProviders.getServerClientId();
    }

    public static String getForcedAccessToken() {
        assertIsInited();
        return sPushProviders.getForcedAccessToken();
    }

    public static String getGoogleRevokeOauthTokenEndpointBaseUrl() {
        assertIsInited();
        return sPushProviders.getGoogleRevokeOauthTokenEndpointBaseUrl();
    }

    public static String getGoogleRevokeOauthTokenEndpointWithToken(String pToken) {
        assertIsInited();
        return getGoogleRevokeOauthTokenEndpointBaseUrl() + "?token=" + pToken;
    }

    public static String getDeviceId() {
        assertIsInited();
        return sPushProviders.getDeviceId();
    }

    public static String getPushProviderGetUrl() {
        assertIsInited();
        return sGetterUrl;
    }

    public static String getPushProviderCreateUrl() {
        assertIsInited();
        return sCreateUrl;
    }

    public static String getChannel() {
        assertIsInited();
        return sPushProviders.getChannel();
    }

    public static String getBroadcastAction() {
        assertIsInited();
        return sPushProviders.getBroadcastAction();
    }

    public static String getPushToken() {
        assertIsInited();
        return sPushProviders.getPushToken();
    }

    public static boolean isGoogleNowEnabled() {
        assertIsInited();
        return sPushProviders.isGoogleNowEnabled();
    }

    public static boolean isKahunaEnabled() {
        assertIsInited();
        return sPushProviders.isKahunaEnabled();
    }

    private static void initUrls() {
        String baseUrl = sPushProviders.getEndpointBaseUrl();
        setConcatedProviders();

        // URLs are joined without adding a separator, so the endpoint base URL must already end
        // where the path can follow. The GET URL is the base, then pushProviders/?dbg=se&type=,
        // then the provider list; the create URL is the base plus pushProviders/.
        sGetterUrl = baseUrl + GET_PUSH_PROVIDERS_URL + sConcatedProviders;
        sCreateUrl = sPushProviders.getEndpointBaseUrl() + CREATE_PUSH_PROVIDER_URL;
    }

    /**
     * Example: with both flags on, the list is kahuna|googlenow; with only Google Now it is
     * googlenow; with neither, nothing follows type= in the GET URL.
     */
    private static void setConcatedProviders() {
        StringBuilder sb = new StringBuilder();

        if (sPushProviders.isKahunaEnabled()) {
            sb.append("kahuna");
        }

        if (sPushProviders.isKahunaEnabled() && sPushProviders.isGoogleNowEnabled()) {
            sb.append("|");
        }

        if (sPushProviders.isGoogleNowEnabled()) {
            sb.append("googlenow");
        }

        sConcatedProviders = sb.toString();
    }

    private static void assertIsInited() {
        // Because the URLs are checked as well as the providers, the getters still refuse to run
        // if initUrls throws partway through a first init.
        if (sPushProviders == null || sGetterUrl == null || sCreateUrl == null) {
            throw new RuntimeException("Class needs to be inited");
        }
    }

}
