/*
 * Sends the JSON requests for login, registration, confirmation-email resend and session deletion
 * to the URLs supplied by TidUris, adding the user agent and market data from UserProperties.
 * Every request goes through one OkHttpClient whose cookie handler is a shared CookieManager, so
 * cookies set by one response are kept for later calls. After an authentication call the cookie
 * named ssaccounts is read back from that store and bundled into the AuthenticationResponse;
 * deleteSession later sends such a value explicitly. Network failures become numeric error
 * responses or null instead of being thrown.
 */
package net.brasaro.travellerid.core;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for communication with Travel Identity through HTTP requests.
 */
class TidHttpExecutor implements AuthenticationHttpExecutor {

    private static final String TAG = TidHttpExecutor.class.getName();

    // Media type of the JSON request bodies.
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final TidUris uris;
    private final OkHttpClient okHttpClient;
    private final CookieManager cookieManager;
    private final UserProperties userProperties;

    public TidHttpExecutor(TidUris uris, UserProperties userProperties) {
        this.uris = uris;
        this.userProperties = userProperties;
        okHttpClient = new OkHttpClient();
        cookieManager = new CookieManager();
        // ACCEPT_ALL stores every cookie the server sets; getAccountsCookieValueFromManager
        // depends on the session cookie being kept.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        okHttpClient.setCookieHandler(cookieManager);
    }

    @Override
    public Response postResendEmail(String email, String provider) {
        // Stays null if the call throws an IOException, so the caller gets null rather than an
        // exception.
        Response response = null;

        JSONObject postBody = new JSONObject();
        // A JSONException here is only logged, and the request is still sent with whatever keys
        // were added.
        try {
            postBody.put("Email", email);
            postBody.put("Provider", provider);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to build registration request", e);
        }

        Request request = new Request.Builder()
                .url(uris.getResendEmail())
                .addHeader("User-Agent", userProperties.getUserAgent())
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(JSON, postBody.toString()))
                .build();

        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            Log.e(TAG, "Registration request failed", e);
        }
        return response;
    }

    /**
     * Post a registration request to Travel Identity.
     *
     * @param loginCredentials credentials of the user being registered.
     * @return {@link AuthenticationResponse} built from the server response or the network error.
     */
    public AuthenticationResponse postRegistration(LoginCredentials loginCredentials, boolean subscribedToNewsletter) {
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("Market", userProperties.getCountryCode());
            postBody.put("Locale", userProperties.getLanguageCode());
            postBody.put("channel", userProperties.getDeviceType());
            // Email and password come from the credential map keys "Email" and "Password"; the
            // password is sent twice to fill the retype field.
            postBody.put("email", loginCredentials.data().get("Email"));
            postBody.put("password", loginCredentials.data().get("Password"));
            postBody.put("passwordretype", loginCredentials.data().get("Password"));
            // The subscription flag is sent as a JSON boolean, not a string.
            postBody.put("DefaultSubscriptionStatus", subscribedToNewsletter);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to build registration request", e);
        }

        Request request = new Request.Builder()
                .url(uris.getRegistration())
                .addHeader("User-Agent", userProperties.getUserAgent())
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(JSON, postBody.toString()))
                .build();

        AuthenticationResponse resp;
        try {
            // Registration passes null for the cookie value, unlike postAuthentication.
            resp = new AuthenticationResponse(okHttpClient.newCall(request).execute(), null);
        } catch(SSLPeerUnverifiedException e){
            // 1: secure connection could not be verified
            resp = new AuthenticationResponse(1);
            Log.e(TAG,Log.getStackTraceString(e));
        } catch(IOException e) {
            // 2: generic network error
            resp = new AuthenticationResponse(2);
            Log.e(TAG,Log.getStackTraceString(e));
        }
        return resp;
    }

    /**
     * Post an authentication request to Travel Identity.
     *
     * @param loginCredentials credentials of the user being authenticated, including authentication provider.
     * @return {@link AuthenticationResponse} built from the server response or the network error.
     */
    @Override
    public AuthenticationResponse postAuthentication(LoginCredentials loginCredentials) {
        // add provider
        // add credentials
        Map<String, Object> postBody = new HashMap<String, Object>();
        // Built as a plain map and serialized with Jackson, so the nested credential map becomes a
        // JSON object under "Credentials".
        postBody.put("Provider", loginCredentials.provider());
        postBody.put("Market", userProperties.getCountryCode());
        postBody.put("Locale", userProperties.getLanguageCode());
        postBody.put("channel", userProperties.getDeviceType());
        postBody.put("Credentials", loginCredentials.data());

        ObjectMapper objectMapper = new ObjectMapper();
        String bodyString = null;
        try {
            bodyString = objectMapper.writeValueAsString(postBody);
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Failed to convert request body to JSON", e);
        }

        AuthenticationResponse resp;
        // SSLPeerUnverifiedException is a subclass of IOException, so it must be caught first to
        // get its own error code.
        try {
        Request request = new Request.Builder()
                .url(uris.getAuthentication())
                .addHeader("User-Agent", userProperties.getUserAgent())
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(JSON, bodyString))
                .build();
            Response response = okHttpClient.newCall(request).execute();
            // The cookie is read right after execute, once the cookie handler has stored the
            // response's cookies; without an ssaccounts cookie the value is null.
            resp = new AuthenticationResponse(response, getAccountsCookieValueFromManager());
        } catch(SSLPeerUnverifiedException e){
            Log.e(TAG,Log.getStackTraceString(e));
            // 1: secure connection could not be verified
            resp = new AuthenticationResponse(1);
        } catch(IOException e) {
            Log.e(TAG,Log.getStackTraceString(e));
            // 2: generic network error
            resp = new AuthenticationResponse(2);
        }
        return resp;
    }

    /**
     * Sends a delete request to the endpoint to delete the session in the user's account.
     * @param sessionToken value of the accounts cookie identifying the session.
     */
    @Override
    public void deleteSession(String sessionToken) {
        // DELETE on the authentication URL; the session is named by the token passed in, set by
        // hand as the Cookie header.
        Request getRequest = new Request.Builder()
                .url(uris.getAuthentication())
                .addHeader("Cookie", "ssaccounts=" + sessionToken)
                .delete()
                .build();
        // Failures are only logged, and the caller gets no result either way.
        try {
            // just call the request, don't parse response.
            okHttpClient.newCall(getRequest).execute();
        } catch(IOException e) {
            Log.e(TAG, "Failed to delete session from Social TravellerIdentity", e);
        }
    }

    public String getAccountsCookieValueFromManager() {
        // Returns the value of the first cookie named ssaccounts found in the store, whatever host
        // set it, or null when none is present.
        for(HttpCookie cookie : cookieManager.getCookieStore().getCookies()){
            if(cookie.getName().equals("ssaccounts")) {
                return cookie.getValue();
            }
        }
        return null;
    }
}
