/*
 * Assembles a URL string from a base, slash-joined path segments and ampersand-joined query pairs,
 * percent-encoding segments and values as they are added. The add and set methods only store state
 * and return the builder for chaining; toString does all the joining, so it can be called
 * repeatedly and reflects later additions.
 */
package net.brasaro.autosuggestsdk.internal.services.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds URIs from path and query parameters.
 */
public class UriBuilder {

    private static final String TAG = "UriBuilder";
    private String mBaseUrl;
    private List<String> mPathParams = new ArrayList<>();
    private Map<String, String> mQueryParams = new LinkedHashMap<>();

    /**
     * constructor
     */
    public UriBuilder() {
    }

    /**
     * sets the base uri
     *
     * @param baseUrl base url
     * @return UriBuilder
     */
    public UriBuilder setBaseUri(String baseUrl) {
        this.mBaseUrl = baseUrl;
        return this;
    }

    /**
     * adds a path parameter
     *
     * @param path path parameter
     * @return UriBuilder
     */
    public UriBuilder addPathParameter(String path) {
        if (path != null) {
            try {
                // URLEncoder uses form encoding, where a space becomes + and a literal + becomes
                // %2B, so swapping + for %20 afterwards only touches spaces: "new york" is stored
                // as new%20york.
                this.mPathParams.add(URLEncoder.encode(path, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 must be supported by every Java platform, so this fallback that keeps the
                // raw segment is not expected to run.
                Log.d(TAG, ex.toString());
                mPathParams.add(path);
            }
        }
        return this;
    }

    /**
     * adds a query parameter
     *
     * @param key   parameter key
     * @param value parameter value
     * @return UriBuilder
     */
    public UriBuilder addQueryParameter(String key, String value) {
        if (key != null && value != null) {
            try {
                // Only the value is encoded; the key is stored as given, and putting a key again
                // replaces its value but keeps its first position.
                this.mQueryParams.put(key, URLEncoder.encode(value, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException ex) {
                Log.d(TAG, ex.toString());
                mQueryParams.put(key, value);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder urlSb = new StringBuilder();
        if (mBaseUrl != null) {
            urlSb.append(mBaseUrl);
        }

        // Path
        for (String param : mPathParams) {
            urlSb.append("/");
            urlSb.append(param);
        }

        //Query
        if (!mQueryParams.isEmpty()) {
            urlSb.append("/?");
        }

        List<String> c = new ArrayList<>(this.mQueryParams.keySet());
        for (String key : c) {
            urlSb.append("&");

            urlSb.append(key);
            urlSb.append("=");
            urlSb.append(mQueryParams.get(key));
        }

        String finalString = urlSb.toString();

        finalString = finalString.replace("/?&", "?").replaceAll("^\\?(.*)$", "$1");

        return finalString;
    }
}
