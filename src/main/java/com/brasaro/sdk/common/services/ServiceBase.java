package com.brasaro.sdk.common.services;

import com.brasaro.sdk.common.config.BaseServiceConfig;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.HttpResponse;
import com.brasaro.sdk.common.parser.JsonParser;
import com.brasaro.sdk.common.polling.CancellationToken;

/**
 * Holds what every service needs to call its endpoints and parse responses.
 */
public class ServiceBase<T extends BaseServiceConfig> {

    protected JsonParser mJsonParser;
    protected HttpAdapter mHttpAdapter;
    protected String mBaseUrl;
    protected T mConfig;

    public ServiceBase(final String baseUrl,
                       final JsonParser jsonParser,
                       final HttpAdapter httpAdapter,
                       final T config) {
        mBaseUrl = baseUrl;
        mJsonParser = jsonParser;
        mHttpAdapter = httpAdapter;
        mConfig = config;
    }

    /**
     * Leaves mConfig null, so subclasses built this way must not rely on configuration.
     */
    public ServiceBase(final String baseUrl,
                       final JsonParser jsonParser,
                       final HttpAdapter httpAdapter) {
        mBaseUrl = baseUrl;
        mJsonParser = jsonParser;
        mHttpAdapter = httpAdapter;
    }

    /**
     * Raises a cancel made while the request ran, closing the response it received first so that
     * its connection is released. A null token means no cancellation.
     */
    protected static void throwIfCancelled(CancellationToken cancellationToken, HttpResponse response) {
        if (cancellationToken != null) {
            try {
                cancellationToken.throwIfCancelled();
            } catch (RuntimeException ce) {
                closeQuietly(response);
                throw ce;
            }
        }
    }

    /**
     * Closes a response that will not be read further. A failure to close is ignored, so it never
     * replaces the error being thrown.
     */
    protected static void closeQuietly(HttpResponse response) {
        try {
            response.close();
        } catch (Exception e) {
            // Safe to ignore
        }
    }

}
