package com.brasaro.sdk.common.network;

import java.util.Map;

/**
 * @{HttpRequest} containing request data.
 *
 */
public class HttpRequest {
    /**
     * Headers, body and media type may be null. The two-argument constructor leaves all three
     * null.
     */
    private Map<String, String> mHeaders;
    private String mBody;
    private String mMediaType;
    private HttpMethod mMethod;
    private String mUrl;

    /**
     * Media types for POST and PUT bodies. SquareOkHttpAdapter passes mMediaType to
     * MediaType.parse.
     */
    public static final String MEDIA_TYPE_FORM_ENCODED =  "application/x-www-form-urlencoded";
    public static final String MEDIA_TYPE_JSON =  "application/json";

    /**
     *Initiates an instance of @{HttpRequest}.
     */
    public HttpRequest(String url, HttpMethod method, Map<String, String> headers, String body, String mediaType) {
        this.mUrl = url;
        this.mMethod = method;
        this.mHeaders = headers;
        this.mBody = body;
        this.mMediaType = mediaType;
    }

    /**
     * Suits GET. SquareOkHttpAdapter builds POST and PUT bodies from the body and media type,
     * which stay null here.
     */
    public HttpRequest(String url, HttpMethod method) {
        this(url, method, null, null, null);
    }

    /**
     * @return Request url.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Sets request url.
     *
     * @param mUrl - given request url.
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * @return Request method.
     */
    public HttpMethod getMethod() {
        return mMethod;
    }

    /**
     * Sets request method.
     *
     * @param mMethod - given request method.
     */
    public void setMethod(HttpMethod mMethod) {
        this.mMethod = mMethod;
    }

    /**
     * @return Request headers.
     */
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    /**
     * Sets request headers.
     *
     * @param mHeaders - given request headers.
     */
    public void setHeaders(Map<String, String> mHeaders) {
        // Stores the given map itself, so later changes to it reach this request.
        this.mHeaders = mHeaders;
    }

    /**
     * @return Request body.
     */
    public String getBody() {
        return mBody;
    }

    /**
     * @return Request media type.
     */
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
