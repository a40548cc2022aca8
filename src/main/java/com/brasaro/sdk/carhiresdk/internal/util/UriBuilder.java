package com.brasaro.sdk.carhiresdk.internal.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class to faciliate Uri construction.
 */
public class UriBuilder {

    private static final String TAG = "UriBuilder";

    private String mBaseUrl;
    /**
     * Segments are kept already encoded, in insertion order.
     */
    private List<String> mPathParams = new ArrayList<>();
    /**
     * LinkedHashMap keeps query parameters in insertion order; adding an existing key replaces its
     * value but keeps its original position.
     */
    private Map<String, String> mQueryParams = new LinkedHashMap<>();

    /**
     * Set the baseUri for the Uri.
     *
     * @param baseUrl the base Uri for the URL connection
     * @return the {@link UriBuilder}
     */
    public UriBuilder setBaseUri(final String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    /**
     * Adds the pathParameter to the path params.
     * The value will be url-encoded and replaces the + signs with %20 to
     * match the proper url encoding for path parameters.
     *
     * @param pathParameter Value of the path parameter
     * @return the {@link UriBuilder}
     */
    public UriBuilder addPathParameter(final String pathParameter) {
        // A null segment is skipped without a placeholder, so every later segment moves up one
        // position in the path.
        if (pathParameter != null) {
            try {
                // URLEncoder turns spaces into "+", which a path does not read as a space, so they
                // become "%20". A literal "+" is already encoded as "%2B" and is not affected.
                mPathParams.add(URLEncoder.encode(pathParameter, "UTF-8")
                                .replace("+", "%20"));    // proper URL encoding
            } catch (UnsupportedEncodingException uee) {
                // UTF-8 must be supported by every Java platform, so this branch is not expected;
                // the value is then added unencoded.
                Log.d(TAG, uee.toString());

                mPathParams.add(pathParameter);
            }
        }
        return this;
    }

    /**
     * Adds the key-value query parameter pair to the query params.
     * The value will be url-encoded and replaces the + signs with %20.
     *
     * @param key   Key of the query parameter
     * @param value Value of the query parameter
     * @return the {@link UriBuilder}
     */
    public UriBuilder addQueryParameter(final String key, final String value) {
        // A pair with a null key or a null value is dropped.
        if (key != null && value != null) {
            try {
                mQueryParams.put(key,
                        URLEncoder.encode(value, "UTF-8")
                                .replace("+", "%20"));    // proper URL encoding
            } catch (UnsupportedEncodingException uee) {
                Log.d(TAG, uee.toString());

                mQueryParams.put(key, value);
            }
        }
        return this;
    }

    /**
     * Builds the Uri from the base Uri, the path params and the query params.
     *
     * @return the {@link String} representation of the builded Uri.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (mBaseUrl != null) {
            builder.append(mBaseUrl);
        }
        for (String pathParam : mPathParams) {
            builder.append("/")
                    .append(pathParam);
        }

        if (!mQueryParams.isEmpty()) {
            // Every pair is written with a leading "&", and the replace below turns "/?&" into
            // "?". With a trailing empty segment, "base/a/" becomes "base/a//?&k=v" and then
            // "base/a/?k=v".
            builder.append("/?");
        }
        List<String> keyCollection = new ArrayList<>(mQueryParams.keySet());

        for (String queryParamKey : keyCollection) {
            builder.append("&")
                    .append(queryParamKey)
                    .append("=")
                    .append(mQueryParams.get(queryParamKey));
        }

        // With no base URL and no path segments, "/?&k=v" becomes "?k=v" and then "k=v".
        return builder.toString()
                .replace("/?&", "?")
                .replaceAll("^\\?(.*)$", "$1"); // Remove a leading question mark
    }
}
