/*
 * Sends authenticated account requests with OkHttp. Each method first asks the token provider for
 * a TokenResult and sends a request only when that result holds a token. The request carries the
 * user agent and an ssaccounts cookie built from that token. Requests run synchronously on the
 * calling thread. Every outcome, including a missing token or an I/O failure, is wrapped in a
 * UserDetailsResponse that carries the token result's error, so callers inspect that object
 * instead of catching exceptions.
 */
package net.brasaro.travellerid.core.accountmanagement;

import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.brasaro.travellerid.core.AuthToken;
import net.brasaro.travellerid.core.AuthenticationTokenProvider;
import net.brasaro.travellerid.core.TidUris;
import net.brasaro.travellerid.core.TokenResult;
import net.brasaro.travellerid.core.UserProperties;

public class AccountManagerOKHttpExecutor implements AccountManagerHttpExecutor {

    public static final String TAG = AccountManagerOKHttpExecutor.class.getSimpleName();
    private final AuthenticationTokenProvider mTokenProvider;
    private final UserProperties mUserPreferences;
    /**
     * One client is created per executor and reused for all of its calls.
     */
    private final OkHttpClient mHttpClient;
    private final TidUris mUris;


    /**
     * Content type for every request body this class sends.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    public AccountManagerOKHttpExecutor(TidUris uris, AuthenticationTokenProvider tokenProvider,
                                        UserProperties userPreferences){
        this.mUris = uris;
        this.mTokenProvider = tokenProvider;
        this.mUserPreferences = userPreferences;
        mHttpClient = new OkHttpClient();
    }

    @Override
    public UserDetailsResponse jsonRequestPost(String jsonData, String url){
        UserDetailsResponse response;
        // The token is fetched on every call rather than cached, so each request uses whatever the
        // provider returns at that moment.
        TokenResult result = mTokenProvider.token();
        AuthToken authToken = result.getToken();
        if (authToken != null) {
            try {
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("User-Agent", mUserPreferences.getUserAgent())
                        .addHeader("Cookie", "ssaccounts=" + authToken.getSsAccountsCookie())
                        .post(RequestBody.create(JSON, jsonData))
                        .build();
                Response accountsResponse = mHttpClient.newCall(request).execute();
                // The token result's error is passed along even on success; the other branches
                // pass null in place of the HTTP response to signal that no exchange completed.
                response = new UserDetailsResponse(accountsResponse, result.getError());
            } catch (IOException e) {
                Log.e(TAG, "Failed to execute post request", e);
                // An I/O failure is logged and reported as a null response, not rethrown.
                response = new UserDetailsResponse(null, result.getError());
            }

        }
        else{
            // Without a token no request is sent; the caller gets a null response together with
            // the provider's error.
            response = new UserDetailsResponse(null, result.getError());
        }
        return response;
    }

    @Override
    public UserDetailsResponse jsonRequestGet(String url) {
        UserDetailsResponse response;
        TokenResult result = mTokenProvider.token();
        AuthToken authToken = result.getToken();
        if(authToken != null) {
            try {
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("User-Agent", mUserPreferences.getUserAgent())
                        .addHeader("Cookie", "ssaccounts=" + authToken.getSsAccountsCookie())
                        .build();
                Response accountsResponse = mHttpClient.newCall(request).execute();
                response = new UserDetailsResponse(accountsResponse, result.getError());
            } catch (IOException e) {
                Log.e(TAG, "Failed to execute get request", e);
                response = new UserDetailsResponse(null, result.getError());
            }
        }
        else{
            response = new UserDetailsResponse(null, result.getError());
        }
        return response;
    }

    @Override
    public UserDetailsResponse jsonRequestPut(String updateJson, String uri) {
        UserDetailsResponse response;
        TokenResult result = mTokenProvider.token();
        AuthToken authToken = result.getToken();
        if(authToken != null){
            try {
                Request request = new Request.Builder()
                        .url(uri)
                        .addHeader("User-Agent", mUserPreferences.getUserAgent())
                        .addHeader("Cookie", "ssaccounts=" + authToken.getSsAccountsCookie())
                        .put(RequestBody.create(JSON, updateJson))
                        .build();
                Response accountsResponse = mHttpClient.newCall(request).execute();
                response = new UserDetailsResponse(accountsResponse, result.getError());
            } catch (IOException e) {
                Log.e(TAG, "Failed to execute post request", e);
                response = new UserDetailsResponse(null, result.getError());
            }
        }
        else{
            response = new UserDetailsResponse(null, result.getError());
        }

        return response;
    }

    @Override
    public UserDetailsResponse deleteIdentityDocuments() {
        UserDetailsResponse response;
        TokenResult authResult = mTokenProvider.token();
        AuthToken token = authResult.getToken();

        if (token != null) {

            // The URL is fixed to the identity documents endpoint, and the request is built
            // outside the try because only execute throws IOException here.
            Request request = new Request.Builder()
                    .url(mUris.identityDocuments())
                    .addHeader("User-Agent", mUserPreferences.getUserAgent())
                    .addHeader("Cookie", "ssaccounts=" + token.getSsAccountsCookie())
                    .delete()
                    .build();
            // Stays null if execution fails, so the single constructor call below covers both
            // success and I/O failure.
            Response requestResponse = null;
            try {
                requestResponse = mHttpClient.newCall(request).execute();
            } catch (IOException e) {
                Log.e(TAG, "Failed to execute delete Identity documents",e);
            }
            response = new UserDetailsResponse(requestResponse, authResult.getError());

        } else {
            // A missing token is logged here, unlike in the other three methods.
            Log.e(TAG, "ERROR AUTHENTICATING");
            response = new UserDetailsResponse(null, authResult.getError());
        }
        return response;
    }
}
