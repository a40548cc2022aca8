/*
 * Turns the body of a successful push-provider GET into the list of providers still to register.
 * It reads the JSON from DATA_RESPONSE_EXTRA and notes which provider types the server already
 * reports. It then broadcasts DATA_REQUIRED_PROVIDERS containing the missing ones that are enabled
 * in the configuration. The echoed extras carry METHOD_EXTRA set to METHOD_PARSE_RESPONSE, plus
 * the user, which routes the reply to the handler's parse branch.
 */
package net.brasaro.travellerid.core;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.util.HashMap;

import net.brasaro.travellerid.core.pushprovider.pojo.PushProvider;

public class PushProviderParseResponseService extends IntentService {
    private static final String TAG = PushProviderParseResponseService.class.getSimpleName();

    public PushProviderParseResponseService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {

        String response = workIntent.getStringExtra(PushProviderConstants.DATA_RESPONSE_EXTRA);

        if (response!=null)
        {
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

            try {
                ObjectMapper objectMapper = new ObjectMapper();
                // Jackson maps the body onto the pojo PushProviders type. The fully qualified name
                // keeps it apart from the configuration interface with the same simple name in
                // this package.
                net.brasaro.travellerid.core.pushprovider.pojo.PushProviders pushToken = objectMapper.readValue(response,
                        net.brasaro.travellerid.core.pushprovider.pojo.PushProviders.class);
                if (pushToken.getPushProviders() != null) {
                    boolean KahunaInfoReturned = false;
                    boolean GoogleNowInfoReturned = false;
                    for (PushProvider pProvider: pushToken.getPushProviders()) {
                        // Types are compared case-insensitively, so "Kahuna" or "GOOGLENOW" also
                        // count. Unknown types are ignored, and a duplicate entry just sets the
                        // same flag again.
                        if (PushProviderConstants.KAHUNA_PUSH_PROVIDER.equalsIgnoreCase(pProvider.getType())) {
                            KahunaInfoReturned = true;
                        } else if (PushProviderConstants.GOOGLENOW_PUSH_PROVIDER.equalsIgnoreCase(pProvider.getType())) {
                            GoogleNowInfoReturned = true;
                        }
                    }
                    // A provider is required when the server did not list it. For example, a list
                    // holding only a googlenow entry leads to getRequiredArray(true, false).
                    responseIntent.putExtra(PushProviderConstants.DATA_REQUIRED_PROVIDERS, getRequiredArray(!KahunaInfoReturned, !GoogleNowInfoReturned));
                } else {
                    // A missing list is treated the same as a parse failure below: nothing counts
                    // as registered, so every enabled provider is requested.
                    responseIntent.putExtra(PushProviderConstants.DATA_REQUIRED_PROVIDERS, getRequiredArray(true, true));
                }
            } catch (Exception e) {
                responseIntent.putExtra(PushProviderConstants.DATA_REQUIRED_PROVIDERS, getRequiredArray(true, true));
            }
            finally {

                responseIntent.setPackage(getPackageName());
                sendBroadcast(responseIntent);
            }
        }

    }

    /**
     * ANDs each requirement with the provider's enabled flag and returns the survivors in a fixed
     * order, kahuna first. With both providers enabled, (true, false) gives {"kahuna"}. With
     * kahuna disabled, (true, true) gives {"googlenow"}. When nothing survives, the result is an
     * empty array, never null.
     */
    private String[] getRequiredArray(boolean pKahunaRequired, boolean pGoogleNowRequired) {
        boolean kahuna = pKahunaRequired;
        boolean googlenow  = pGoogleNowRequired;

        kahuna = kahuna & PushProviderConfiguration.isKahunaEnabled();
        googlenow = googlenow & PushProviderConfiguration.isGoogleNowEnabled();

        if (kahuna && googlenow){
            return new String[]{PushProviderConstants.KAHUNA_PUSH_PROVIDER, PushProviderConstants.GOOGLENOW_PUSH_PROVIDER};
        } else if (kahuna) {
            return new String[]{PushProviderConstants.KAHUNA_PUSH_PROVIDER};
        } else if (googlenow) {
            return new String[]{PushProviderConstants.GOOGLENOW_PUSH_PROVIDER};
        } else {
            return new String[]{};
        }
    }
}
