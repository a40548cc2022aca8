/*
 * Collects a base URL, path segments and query pairs in call order and assembles them only when
 * toString is called. Each add method UTF-8 form-encodes its value with spaces turned into %20,
 * skips null input without error, and returns the builder so calls chain.
 */
package com.brasaro.sdk.hotelssdk.internal.util;

import android.util.Log;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility to create the URI to call Hotel Scanner API
 */
public class HotelsUriBuilder {

    private static final String TAG = HotelsUriBuilder.class.getSimpleName();

    private String mBaseUrl;
    private List<String> mPathParams = new ArrayList<>();
    private List<Pair<String, String>> mQueryParams = new ArrayList<>();

    /**
     * Sets the base URI
     * @param baseUrl - The base URI
     */
    public HotelsUriBuilder setBaseUri(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    /**
     * Adds a path parameter
     * @param pathParameter
     */
    public HotelsUriBuilder addPathParameter(String pathParameter) {
        if (pathParameter != null) {
            try {
                // Encoding keeps the segment as one piece: "a b/c" becomes "a%20b%2Fc". Replacing
                // + afterwards only touches spaces, because a literal plus is already %2B.
                mPathParams.add(URLEncoder.encode(pathParameter, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                Log.d(TAG, e.toString());
                mPathParams.add(pathParameter);
            }
        }

        return this;
    }

    /**
     * Adds a query parameter to the list
     * @param key - The parameter key
     * @param value
     * @return
     */
    public HotelsUriBuilder addQueryParameter(String key, String value) {
        if (key != null && value != null) {
            try {
                // Only the value is encoded; keys are appended as given.
                mQueryParams.add(new Pair<>(key, URLEncoder.encode(value, "UTF-8").replace("+", "%20")));
            } catch (UnsupportedEncodingException e) {
                Log.d(TAG, e.toString());
                mQueryParams.add(new Pair<>(key, value));
            }
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder uriBuilder = new StringBuilder();
        if (mBaseUrl != null) {
            uriBuilder.append(mBaseUrl);
        }

        for (String pathParam : mPathParams) {
            uriBuilder.append("/");
            uriBuilder.append(pathParam);
        }

        if (!mQueryParams.isEmpty()) {
            uriBuilder.append("/?");
        }

        for (Pair<String, String> queryParamKey : mQueryParams) {
            uriBuilder.append("&");
            uriBuilder.append(queryParamKey.first);
            uriBuilder.append("=");
            uriBuilder.append(queryParamKey.second);
        }

        // With base B, segment p and pairs a=1, b=2 the buffer holds B/p/?&a=1&b=2, and the
        // replace yields B/p?a=1&b=2. With no base or path it holds /?&a=1, which becomes ?a=1,
        // and the regex then strips the leading ? to give a=1.
        return uriBuilder.toString().replace("/?&", "?").replaceAll("^\\?(.*)$", "$1");
    }
}
