package com.brasaro.sdk.common.services;

import com.brasaro.sdk.common.config.BaseServiceConfig;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.parser.JsonParser;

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

}
