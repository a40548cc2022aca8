/*
 * Assembles a URL string from an optional base, ordered path segments and ordered query
 * parameters, using chained setters and joining everything in toString. Path segments and query
 * values are UTF-8 percent-encoded when added, with spaces written as %20; query keys are stored
 * unencoded. Path segments keep their add order. Query keys keep their first-insertion order.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for building HTTP URIs from a base URI, path parameters and query parameters.
 *
 */
public class UriBuilder {

    private final static String TAG = "UriBuilder";
    private String mBaseUrl;
    private List<String> mPathParams = new ArrayList<>();
    private Map<String, String> mQueryParams = new LinkedHashMap<>();

    public UriBuilder setBaseUri(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    public UriBuilder addPathParameter(String pathParameter) {
        if (pathParameter != null) {
            try {
                String encoded = URLEncoder.encode(pathParameter, "UTF-8");
                // URLEncoder uses form encoding, so "New York" becomes "New+York" and then
                // "New%20York"; a literal plus was already encoded as %2B, so only spaces are
                // affected.
                encoded = encoded.replace("+", "%20");
                mPathParams.add(encoded);
            } catch (UnsupportedEncodingException e) {
                Log.d(TAG, e.toString());
                mPathParams.add(pathParameter);
            }
        }
        return this;
    }

    public UriBuilder addQueryParameter(String key, String value) {
        // A null key or value is dropped silently, and a repeated key overwrites its value in the
        // original position.
        if (key != null && value != null) {
            try {
                String encoded = URLEncoder.encode(value, "UTF-8");
                encoded = encoded.replace("+", "%20");
                mQueryParams.put(key, encoded);
            } catch (UnsupportedEncodingException e) {
                Log.d(TAG, e.toString());
                mQueryParams.put(key, value);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (mBaseUrl != null) {
            builder.append(mBaseUrl);
        }

        for (String pathParam : mPathParams) {
            builder.append("/");
            builder.append(pathParam);
        }

        if (!mQueryParams.isEmpty()) {
            // Each pair is emitted as "&k=v", so the string briefly reads ".../?&k=v".
            builder.append("/?");
        }

        List<String> keyCollection = new ArrayList<>(mQueryParams.keySet());
        for (String queryParamKey : keyCollection) {
            builder.append("&")
                    .append(queryParamKey)
                    .append("=")
                    .append(mQueryParams.get(queryParamKey));
        }

        return builder.toString()
                .replace("/?&", "?") // First instance always becomes a ? ...
                .replaceAll("^\\?(.*)$", "$1"); //... and not as the beginning of the query string
    }
}
