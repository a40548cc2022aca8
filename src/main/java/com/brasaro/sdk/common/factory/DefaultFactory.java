/*
 * Supplies the default implementations behind Factory: a Jackson-based parser for each of three
 * naming styles, an OkHttp-backed adapter configured from a BaseServiceConfig, a
 * PollTimerFactoryImpl and a bounded thread pool. Every method builds a new object, so repeated
 * calls never share an instance.
 */
package com.brasaro.sdk.common.factory;

import com.brasaro.sdk.common.config.BaseServiceConfig;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.SquareOkHttpAdapter;
import com.brasaro.sdk.common.parser.JacksonJsonLowerCaseWithUnderscoresParser;
import com.brasaro.sdk.common.parser.JacksonJsonParser;
import com.brasaro.sdk.common.parser.JacksonJsonUpperCaseParser;
import com.brasaro.sdk.common.parser.JsonParser;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Default factory that knows how to create the parsers, network adapter, poll timer and  executor
 */
public class DefaultFactory implements Factory {

    public static final int MAXIMUM_THREAD_COUNT = 3;
    public static final int KEEP_ALIVE_TIME = 5;
    public static final int CORE_THREAD_COUNT = 3;

    @Override
    public JsonParser getJsonParser() {
        return new JacksonJsonParser();
    }

    @Override
    public JsonParser getJsonUpperCaseParser() {
        return new JacksonJsonUpperCaseParser();
    }

    @Override
    public JsonParser getJsonLowerCaseWithUnderscoresParser() {
        return new JacksonJsonLowerCaseWithUnderscoresParser();
    }

    @Override
    public HttpAdapter getHttpClient(BaseServiceConfig baseServiceConfig) {
        //No cache by default
        SquareOkHttpAdapter result = new SquareOkHttpAdapter(baseServiceConfig.getProxyAddress(), baseServiceConfig.getProxyPort(), baseServiceConfig.getNetworkConnectTimeoutInMs(),
                baseServiceConfig.getNetworkReadTimeoutInMs(),baseServiceConfig.getNetworkWriteTimeoutInMs());

        // The directory is not created when missing, so caching stays off unless it already exists
        // and the size is positive.
        if (baseServiceConfig.getCacheDirectory()!=null && baseServiceConfig.getCacheDirectory().exists() && baseServiceConfig.getCacheSizeBytes()>0){
            result.enableCaching(baseServiceConfig.getCacheDirectory(), baseServiceConfig.getCacheSizeBytes());
        }
        return result;
    }

    @Override
    public PollTimerFactory getPollTimerFactory() {
        return new PollTimerFactoryImpl();
    }

    @Override
    public ExecutorService getExecutor() {
        // With core and maximum both 3 the pool never grows past three threads, and the keep-alive
        // only matters for threads above the core count. Once three tasks run and 100 wait in the
        // queue, the next submission is rejected with RejectedExecutionException under the default
        // policy.
        return new ThreadPoolExecutor(CORE_THREAD_COUNT, MAXIMUM_THREAD_COUNT, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(100));
    }
}
