/*
 * Performs a plain form POST with no cookie. The response handler starts it to revoke a Google
 * OAuth token. It posts PARAMS_EXTRA to the URL in METHOD_EXTRA and broadcasts the echoed request
 * extras with the status and, on a 200, the trimmed body.
 */
package net.brasaro.travellerid.core;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.http.javanet.NetHttpTransport;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

public class PushProviderHttpPostService extends IntentService {

    private static final String TAG = "HttpPostService";

    public PushProviderHttpPostService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {

        HttpTransport httpTransport = new NetHttpTransport();

        String url = workIntent.getStringExtra(PushProviderConstants.METHOD_EXTRA);
        if (url!=null)
        {
            // NOTE: here we are exposing a broadcast intent (not ordered) and receivers should be declared in the manifest
            Intent responseIntent = new Intent(PushProviderConfiguration.getBroadcastAction());

            Bundle bundle = workIntent.getExtras();
            // The revoke intent carries no PARAMS_EXTRA, so the map stays empty and an empty form
            // body is posted.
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

            HttpRequestFactory requestFactory = httpTransport.createRequestFactory();
            HttpContent urlEncodedContent = new UrlEncodedContent(param);


            try
            {
                // No cookie header is set here, so no ssauth token is sent to this URL.
                HttpRequest request = requestFactory.buildPostRequest(new GenericUrl(url), urlEncodedContent);
                HttpResponse response = request.execute();
                int statusCode = response.getStatusCode();
                responseIntent.putExtra(PushProviderConstants.DATA_STATUS_EXTRA, statusCode);

                // Only a 200 adds the body. The handler's revoke branch checks for that same code
                // before it requests a new auth code.
                if(statusCode == 200) {
                    // Parse data from HTTP response and copy it over to the original request intent extras
                    String data = response.parseAsString().trim();
                    responseIntent.putExtra(PushProviderConstants.DATA_RESPONSE_EXTRA, data);

                }

                response.disconnect();
            } catch (IOException e)
            {
                Log.e(TAG, "HTTP POST failed", e);
            }
            finally {

                // The finally block always broadcasts once a URL was given, keeping delivery
                // inside this app.
                responseIntent.setPackage(getPackageName());
                sendBroadcast(responseIntent);
            }
        }

    }
}
