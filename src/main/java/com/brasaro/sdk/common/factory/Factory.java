package com.brasaro.sdk.common.factory;

import com.brasaro.sdk.common.config.BaseServiceConfig;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.parser.JsonParser;

import java.util.concurrent.ExecutorService;

/**
 * This abstracts factory for the creation of the specific implementations to be used. This allows
 * platform specific implementations when needed.
 */

public interface Factory {

    JsonParser getJsonParser();

    JsonParser getJsonUpperCaseParser();

    JsonParser getJsonLowerCaseWithUnderscoresParser();

    /**
     * Builds a client from the config's proxy, timeout and cache settings.
     */
    HttpAdapter getHttpClient(BaseServiceConfig baseServiceConfig);

    PollTimerFactory getPollTimerFactory();

    /**
     * The returned executor belongs to the caller.
     */
    ExecutorService getExecutor();
}
