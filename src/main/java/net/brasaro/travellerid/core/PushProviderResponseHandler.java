/*
 * Drives the registration flow by routing each service reply on the value of METHOD_EXTRA. A 200
 * from the GET URL starts the parse service, and each provider in its required list starts either
 * a kahuna POST or an auth-code fetch. An auth code is POSTed to the create URL, while an existing
 * access token is revoked first, and a successful revoke fetches a new code. A 404 from the GET
 * registers every enabled provider directly. Each step starts a service whose broadcast comes back
 * here, so the chain runs across separate onReceive calls.
 */
package net.brasaro.travellerid.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

/**
 * Broadcast response handler to be registered in the application manifest file in order to receive BroadcastIntent
 * and extract API response from PushProvider service calls.
 */
public class PushProviderResponseHandler extends BroadcastReceiver {
    private static final String TAG = "ResponseHandler";

    public PushProviderResponseHandler() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

            // METHOD_EXTRA holds either a request URL or one of the method constants. Every
            // service echoes it back, so it identifies which call a reply answers.
            String url = intent.getStringExtra(PushProviderConstants.METHOD_EXTRA);
            String user = intent.getStringExtra(PushProviderConstants.USER_PARAM);

            // The GET branch uses equals, so the URL must match the configured GET URL exactly.
            // The revoke and create branches use startsWith, and revoke URLs have the token
            // appended after the base URL.
            if (url.equals(PushProviderConfiguration.getPushProviderGetUrl()))
            {
                // A missing status reads as 0, which matches no case, so a GET that failed without
                // a status ends here.
                int status = intent.getIntExtra(PushProviderConstants.DATA_STATUS_EXTRA, 0);
                String responseText = intent.getStringExtra(PushProviderConstants.DATA_RESPONSE_EXTRA);
                switch (status)
                {
                    case 200:
                        startResponseParsingService(context, responseText, user);
                    break;
                    // 400 and 401 end the flow without a retry.
                    case 400:
                    case 401:
                    break;
                    // A 404 skips parsing and starts a request for each enabled provider, so both
                    // can start at once.
                    case 404:
                        Log.e(TAG, "Server credentials invalid. Getting new auth code...");
                        if (PushProviderConfiguration.isGoogleNowEnabled()) {
                            getAuthCode(context, user);
                        }
                        if (PushProviderConfiguration.isKahunaEnabled()) {
                            sendKahunaPushProviderRequestToSkyscannerServer(context);
                        }
                    break;
                }
            }
            else if (url.equals(PushProviderConstants.GET_AUTH_CODE_METHOD))
            {
                String authCode = intent.getStringExtra(PushProviderConstants.AUTH_CODE_EXTRA);
                String accessToken = intent.getStringExtra(PushProviderConstants.ACCESS_TOKEN_EXTRA);

                // An access token means the auth-code service found an existing token instead of a
                // code. A code can only be obtained after that token is revoked.
                if (accessToken != null) {
                    // authCode is null because a token already exists. Need to revoke then ask for auth code again.
                    Log.d(TAG, "Already have existing token. Revoking existing access token.");
                    revokeAndRetry(context, accessToken, user);
                }
                else
                {
                    if (authCode != null) {
                        sendGoogleNowPushProviderRequestToSkyscannerServer(context, authCode, user);
                    } else {
                        Log.e(TAG, "Unexpected error occurred while getting the auth code.");
                    }
                }
            }
            else if (url.startsWith(PushProviderConfiguration.getGoogleRevokeOauthTokenEndpointBaseUrl()))
            {
                //Response from google revoke oauth token endpoint
                int statusCode = intent.getIntExtra(PushProviderConstants.DATA_STATUS_EXTRA, 0);

                // Only a 200 leads to a retry. Revoke failures reach this branch with status 0,
                // because the POST service records no status for them.
                if (statusCode == 200) {
                    Log.d(TAG, "Token revoked successfully. Getting new auth code...");
                    getAuthCode(context, user);
                } else {
                    Log.e(TAG, "There was an error revoking the token.");
                }

            }
            else if (url.startsWith(PushProviderConfiguration.getPushProviderCreateUrl()))
            {
                // response after the push provider was posted to the PushProvider service; nothing is done with it
                int statusCode = intent.getIntExtra(PushProviderConstants.DATA_STATUS_EXTRA, 0);
            }
            else if (url.equals(PushProviderConstants.METHOD_PARSE_RESPONSE)) {
                // Parsing response returned from server
                String[] providers = intent.getStringArrayExtra(PushProviderConstants.DATA_REQUIRED_PROVIDERS);
                if (providers != null) {
                    // Each listed provider starts its own request, so an empty array from the
                    // parse service starts nothing.
                    for (int i = 0; i < providers.length; ++i) {
                        String provider = providers[i];
                        if (PushProviderConstants.KAHUNA_PUSH_PROVIDER.equals(provider)) {
                            sendKahunaPushProviderRequestToSkyscannerServer(context);
                        } else if (PushProviderConstants.GOOGLENOW_PUSH_PROVIDER.equals(provider)) {
                            getAuthCode(context, user);
                        }
                    }
                }
            }
    }

    /**
     * Setting METHOD_EXTRA to METHOD_PARSE_RESPONSE makes the echoed broadcast land in the parse
     * branch. The user is passed along so that a later auth-code fetch can carry it.
     */
    private void startResponseParsingService(Context pContext, String pResponse, String pUser) {
        Intent parseResponseIntent = new Intent(pContext, PushProviderParseResponseService.class);
        parseResponseIntent.putExtra(PushProviderConstants.METHOD_EXTRA, PushProviderConstants.METHOD_PARSE_RESPONSE);
        parseResponseIntent.putExtra(PushProviderConstants.DATA_RESPONSE_EXTRA, pResponse);
        parseResponseIntent.putExtra(PushProviderConstants.USER_PARAM, pUser);
        pContext.startService(parseResponseIntent);
    }

    /**
     * Builds kahuna registration fields from the configuration and POSTs them to the create URL.
     * The reply returns to the create branch, which takes no further step.
     */
    private void sendKahunaPushProviderRequestToSkyscannerServer(Context context){
        Bundle bundle = new Bundle();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("PushToken", PushProviderConfiguration.getPushToken());
        params.put("Channel", PushProviderConfiguration.getChannel());
        params.put("DeviceId", PushProviderConfiguration.getDeviceId());
        params.put("Type", "kahuna");

        bundle.putSerializable(PushProviderConstants.PARAMS_EXTRA, params);

        Log.d(TAG, "Sending Kahuna Push request to the server");
        Intent testService = new Intent(context, PushProviderHttpPostPushProviderService.class);
        testService.putExtra(PushProviderConstants.METHOD_EXTRA, PushProviderConfiguration.getPushProviderCreateUrl());
        testService.putExtras(bundle);
        context.startService(testService);
    }

    /**
     * The auth-code service echoes these extras, so GET_AUTH_CODE_METHOD in METHOD_EXTRA routes
     * its reply to the auth-code branch.
     */
    private void getAuthCode(Context context, String user) {

        Intent getAuthCodeService = new Intent(context, PushProviderGoogleNowGetAuthCodeService.class);
        getAuthCodeService.putExtra(PushProviderConstants.METHOD_EXTRA, PushProviderConstants.GET_AUTH_CODE_METHOD);
        getAuthCodeService.putExtra(PushProviderConstants.USER_PARAM, user);
        context.startService(getAuthCodeService);
    }

    /**
     * Matches the kahuna request, except that it sends the Google auth code under AuthCode in
     * place of a push token.
     */
    private void sendGoogleNowPushProviderRequestToSkyscannerServer(Context context, String authCode, String user) {
        Bundle bundle = new Bundle();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("AuthCode", authCode);
        params.put("Channel", PushProviderConfiguration.getChannel());
        params.put("DeviceId", PushProviderConfiguration.getDeviceId());
        params.put("Type", "googlenow");

        bundle.putSerializable(PushProviderConstants.PARAMS_EXTRA, params);

        Log.d(TAG, "Sending AuthCode to the server");
        Intent testService = new Intent(context, PushProviderHttpPostPushProviderService.class);
        testService.putExtra(PushProviderConstants.METHOD_EXTRA, PushProviderConfiguration.getPushProviderCreateUrl());
        testService.putExtras(bundle);
        context.startService(testService);
    }

    /**
     * Embeds the token in the revoke URL and sends it through the plain POST service, whose reply
     * matches the revoke branch by prefix. A 200 there starts a fresh auth-code fetch, which
     * completes the retry.
     */
    private void revokeAndRetry(Context context, String accessToken, String user) {

        Intent revokeAuthCodeService = new Intent(context, PushProviderHttpPostService.class);
        revokeAuthCodeService.putExtra(PushProviderConstants.METHOD_EXTRA, PushProviderConfiguration.getGoogleRevokeOauthTokenEndpointWithToken(accessToken));
        revokeAuthCodeService.putExtra(PushProviderConstants.USER_PARAM, user);

        context.startService(revokeAuthCodeService);
    }


}
