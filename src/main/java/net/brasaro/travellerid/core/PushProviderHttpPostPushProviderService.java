/*
 * POSTs the PARAMS_EXTRA map as form fields to the URL in METHOD_EXTRA and broadcasts only the
 * resulting status code. The response handler starts it with the create URL and a params map for
 * either provider type. Unlike the GET service, it has no login check and never reads the response
 * body. The ssauth cookie is added only when the URL matches the scheme, host and port of the
 * configured create URL.
 */
package net.brasaro.travellerid.core;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.http.javanet.NetHttpTransport;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

public class PushProviderHttpPostPushProviderService extends IntentService {

    private static final String TAG = "HPPPS";

    public PushProviderHttpPostPushProviderService() {
        super("HttpPostPushProviderService");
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
            // The cast below assumes PARAMS_EXTRA holds a HashMap of strings, which is what the
            // handler's request builders put there.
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
            // UrlEncodedContent writes the map as name=value pairs joined by &. For example,
            // {Type=kahuna, Channel=x} is sent as Type=kahuna&Channel=x, in the map's iteration
            // order.
            HttpContent urlEncodedContent = new UrlEncodedContent(param);


            try
            {
                GenericUrl requestUrl = new GenericUrl(url);
                HttpRequest request = requestFactory.buildPostRequest(requestUrl, urlEncodedContent);
                if (isPushProviderHost(requestUrl)) {
                    HttpHeaders headers = new HttpHeaders();
                    String cookie = "ssauth=" + PushProviderHttpClient.getToken();
                    headers.setCookie(cookie);
                    request.setHeaders(headers);
                }
                HttpResponse response = request.execute();
                int statusCode = response.getStatusCode();
                // Only the status is returned, and the handler's create-URL branch reads nothing
                // further.
                responseIntent.putExtra(PushProviderConstants.DATA_STATUS_EXTRA, statusCode);


                response.disconnect();
            }catch (HttpResponseException e){
                int statusCode = e.getStatusCode();
                responseIntent.putExtra(PushProviderConstants.DATA_STATUS_EXTRA, statusCode);
            } catch (IOException e)
            {
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a string.
                Log.e(TAG, String.valueOf(e.getMessage()), e);
            }
            finally {

                // The broadcast is sent whether or not the request succeeded, and it stays within
                // this app's package.
                responseIntent.setPackage(getPackageName());
                sendBroadcast(responseIntent);
            }
        }

    }

    /**
     * Uses the same matching rule as the GET service, but against the configured create URL
     * instead of the GET URL.
     */
    private static boolean isPushProviderHost(GenericUrl requestUrl) {
        GenericUrl endpoint = new GenericUrl(PushProviderConfiguration.getPushProviderCreateUrl());
        String host = requestUrl.getHost();
        String scheme = requestUrl.getScheme();
        return host != null && host.equalsIgnoreCase(endpoint.getHost())
                && scheme != null && scheme.equalsIgnoreCase(endpoint.getScheme())
                && requestUrl.getPort() == endpoint.getPort();
    }
}
