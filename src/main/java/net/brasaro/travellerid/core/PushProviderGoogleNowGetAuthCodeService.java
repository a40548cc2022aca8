/*
 * Fetches a Google Now auth code and reports it in a broadcast. The incoming extras are copied
 * into the reply, including METHOD_EXTRA set to GET_AUTH_CODE_METHOD, so the response handler can
 * route it. The reply then carries AUTH_CODE_EXTRA on success, ACCESS_TOKEN_EXTRA when a token
 * already exists, or neither when the call fails with one of the logged exceptions.
 */
package net.brasaro.travellerid.core;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.now.NowAuthService;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

public class PushProviderGoogleNowGetAuthCodeService  extends IntentService {

    private static final String TAG = "GetAuthCodeService";

    public PushProviderGoogleNowGetAuthCodeService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // NOTE: here we are exposing a broadcast intent (not ordered) and receivers should be declared in the manifest
        Intent responseIntent = new Intent(PushProviderConfiguration.getBroadcastAction());

        Bundle bundle = workIntent.getExtras();
        HashMap<String, String> param = new HashMap<String, String>();

        if(bundle != null) {
            // calling this again will bubble the original metadata extras in the response
            responseIntent.putExtras(bundle);

            // merge up all request params to the response
            Serializable paramsBundle = bundle.getSerializable(PushProviderConstants.PARAMS_EXTRA);
            if(paramsBundle != null) {
                param.putAll((HashMap) paramsBundle);
            }
        }
        try
        {

            // IntentService runs onHandleIntent on a worker thread, one intent at a time, so this
            // call stays off the main thread.
            String authCode = NowAuthService.getAuthCode(this, PushProviderConfiguration.getServerClientId());
            responseIntent.putExtra(PushProviderConstants.AUTH_CODE_EXTRA, authCode);
        }
        catch (IOException e) {
            Log.i(TAG, Log.getStackTraceString(e));
        } catch (NowAuthService.TooManyRequestsException e) {
            Log.i(TAG, Log.getStackTraceString(e));
        } catch (NowAuthService.DisabledException e) {
            Log.i(TAG, Log.getStackTraceString(e));
        } catch (NowAuthService.UnauthorizedException e) {
            Log.i(TAG, Log.getStackTraceString(e));
        } catch (NowAuthService.HaveTokenAlreadyException e)  {
            // Here the library returns an existing access token instead of a code. Passing the
            // token on lets the handler revoke it and ask for a code again.
            responseIntent.putExtra(PushProviderConstants.ACCESS_TOKEN_EXTRA, e.getAccessToken());
        }
        finally {

            // The finally block sends the broadcast after every handled outcome, so the handler
            // always gets a reply. setPackage limits delivery to receivers inside this app.
            responseIntent.setPackage(getPackageName());
            sendBroadcast(responseIntent);
        }
    }
}
