/*
 * Holds the base URL, JSON parser and HTTP adapter that service implementations use to build
 * requests, send them and decode the responses; all three are set in the constructor.
 */
package net.brasaro.autosuggestsdk.internal.services;

import net.brasaro.autosuggestsdk.internal.services.network.HttpAdapter;
import net.brasaro.autosuggestsdk.internal.services.parser.JsonParser;

public class ServiceBase {
    protected String mBaseUrl;
    protected JsonParser mJsonParser;
    protected HttpAdapter mHttpAdapter;

    public ServiceBase(String baseUrl, JsonParser jsonParser, HttpAdapter httpAdapter) {
        mBaseUrl = baseUrl;
        mJsonParser = jsonParser;
        mHttpAdapter = httpAdapter;
    }
}
