/*
 * A value holder with no setters. The constructors store url, method, headers, body and media type
 * as given, and the getters return the same references. No validation or encoding happens here.
 */
package net.brasaro.autosuggestsdk.internal.services.network;

import java.util.Map;

/**
 * Request data handed to an {@link HttpAdapter}. Headers, body and media type may be null; the
 * body and its media type are sent only for POST and PUT.
 */
public class HttpRequest {

    private String mUrl;
    private HttpMethod mMethod;
    /**
     * The caller's Map reference is kept as it is, so later changes to that map show up in
     * getHeaders.
     */
    private Map<String, String> mHeaders;
    private String mBody;
    private String mMediaType;

    /**
     * No argument is checked; any of them may be null.
     */
    public HttpRequest(String url, HttpMethod method, Map<String, String> headers, String body, String mediaType) {
        mUrl = url;
        mMethod = method;
        mHeaders = headers;
        mBody = body;
        mMediaType = mediaType;
    }

    /**
     * A request without headers or body, as used for GET.
     */
    public HttpRequest(String url, HttpMethod method) {
        this(url, method, null, null, null);
    }

    public String getUrl() {
        return mUrl;
    }

    public HttpMethod getMethod() {
        return mMethod;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public String getBody() {
        return mBody;
    }

    public String getMediaType() {
        return mMediaType;
    }

    /**
     * Headers and body are left out.
     */
    @Override
    public String toString() {
        return "HttpRequest{" +
                "mMethod=" + mMethod +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }
}
