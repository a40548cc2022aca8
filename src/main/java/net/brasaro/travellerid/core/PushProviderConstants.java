/*
 * Holds the shared extra keys and fixed values that the push-provider services and the response
 * handler use to pass data through intents. A sender and its reader must use the same constant,
 * because a mismatched key only shows up later as a missing extra.
 */
package net.brasaro.travellerid.core;

public class PushProviderConstants {
    // ============                          General Properties                               ============ //
    public static final String DATA_RESPONSE_EXTRA = "responseText";
    public static final String DATA_STATUS_EXTRA = "statusCode";

    public static final String AUTH_CODE_EXTRA = "authCode";

    public static final String ACCESS_TOKEN_EXTRA= "accessToken";

    public static final String METHOD_EXTRA = "method";

    public static final String PARAMS_EXTRA = "params";

    public static final String USER_PARAM = "user";

    public static final String DATA_REQUIRED_PROVIDERS = "requiredProviders";

    /**
     * METHOD_PARSE_RESPONSE and GET_AUTH_CODE_METHOD go into METHOD_EXTRA in place of a URL. The
     * response handler matches them with equals, which lets it route replies that did not come
     * from an HTTP call.
     */
    public static final String METHOD_PARSE_RESPONSE = "parseresponse";

    public static final String GET_AUTH_CODE_METHOD = "GetAuthCode";

    public static final String KAHUNA_PUSH_PROVIDER = "kahuna";

    public static final String GOOGLENOW_PUSH_PROVIDER = "googlenow";

    public static final int ALARM_SERVICE_REQUEST_CODE = 0;

    // ============                             Logging Properties                            ============ //

    public static final boolean IS_TOASTS_ENABLED = false;
}
