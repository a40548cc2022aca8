/*
 * Runs a GET for a logged-in user and broadcasts the outcome. The URL comes from METHOD_EXTRA, and
 * the request extras are echoed back so that receivers can tell which call the reply answers. The
 * status is always added, and on a 200 the trimmed body is added as well. The ssauth cookie goes
 * only to a URL whose scheme, host and port match the configured push-provider GET URL, which
 * keeps the token away from other hosts. Nothing is broadcast when the user is logged out or the
 * URL extra is absent.
 */
package net.brasaro.travellerid.core;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.api.client.http.GenericUrl;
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

public class PushProviderHttpGetService  extends IntentService {

    private static final String TAG = "HttpGetService";

    public PushProviderHttpGetService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {


        if(TravellerIdentity.instance().user().isLoggedIn()) {
            PushProviderHttpClient.authenticate();

            HttpTransport httpTransport = new NetHttpTransport();

            String url = workIntent.getStringExtra(PushProviderConstants.METHOD_EXTRA);
            String token = workIntent.getStringExtra("TOKEN");

            if (url!=null)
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

                HttpRequestFactory requestFactory = httpTransport.createRequestFactory();
                UrlEncodedContent urlEncodedContent = new UrlEncodedContent(param);
                try
                {
                    GenericUrl requestUrl = new GenericUrl(url);
                    HttpRequest request = requestFactory.buildGetRequest(requestUrl);
                    if (isPushProviderHost(requestUrl)) {
                        HttpHeaders headers = new HttpHeaders();
                        String cookie = "ssauth=" + PushProviderHttpClient.getToken();
                        headers.setCookie(cookie);
                        request.setHeaders(headers);
                    }
                    HttpResponse response = request.execute();
                    int statusCode = response.getStatusCode();
                    // The status is stored before the body. A success code other than 200
                    // therefore still reaches the handler with its code, but without
                    // DATA_RESPONSE_EXTRA.
                    responseIntent.putExtra(PushProviderConstants.DATA_STATUS_EXTRA, statusCode);

                    if(statusCode == 200) {
                        // Parse data from HTTP response and copy it over to the original request intent extras
                        String data = response.parseAsString().trim();
                        responseIntent.putExtra(PushProviderConstants.DATA_RESPONSE_EXTRA, data);

                    }
                    response.disconnect();
                }catch (HttpResponseException e){
                    int statusCode = e.getStatusCode();
                    responseIntent.putExtra(PushProviderConstants.DATA_STATUS_EXTRA, statusCode);
                } catch (IOException e)
                {

                }
                finally {

                    // The broadcast goes out after every completed attempt, and setPackage keeps
                    // it within this app.
                    responseIntent.setPackage(getPackageName());
                    sendBroadcast(responseIntent);
                }
            }
        }

    }

    /**
     * Returns true only when the scheme, host and port all equal those of the configured GET URL.
     * A URL with no host or no scheme gives false.
     */
    private static boolean isPushProviderHost(GenericUrl requestUrl) {
        GenericUrl endpoint = new GenericUrl(PushProviderConfiguration.getPushProviderGetUrl());
        String host = requestUrl.getHost();
        String scheme = requestUrl.getScheme();
        return host != null && host.equalsIgnoreCase(endpoint.getHost())
                && scheme != null && scheme.equalsIgnoreCase(endpoint.getScheme())
                && requestUrl.getPort() == endpoint.getPort();
    }
}
