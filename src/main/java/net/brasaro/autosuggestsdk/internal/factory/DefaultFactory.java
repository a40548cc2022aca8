/*
 * Builds the production collaborators: a Jackson-based JSON parser, an OkHttp-based HTTP adapter
 * configured from Config, and a bounded thread pool. Each call creates a new instance, so a caller
 * that wants to share one must keep the instance it gets.
 */
package net.brasaro.autosuggestsdk.internal.factory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.brasaro.autosuggestsdk.Config;
import net.brasaro.autosuggestsdk.internal.services.network.HttpAdapter;
import net.brasaro.autosuggestsdk.internal.services.network.SquareOkHttpAdapter;
import net.brasaro.autosuggestsdk.internal.services.parser.JacksonJsonParser;
import net.brasaro.autosuggestsdk.internal.services.parser.JsonParser;

/**
 * The default implementation for {@link Factory}
 */
public class DefaultFactory implements Factory {
    public static final int CORE_THREAD_COUNT   = 3;
    public static final int MAXIMUM_THREAD_COUNT= 3;
    /**
     * Keep-alive applies only to threads above the core count, so with core and maximum both at 3
     * the pool keeps three threads.
     */
    public static final int KEEP_ALIVE_TIME     = 5;

    @Override
    public JsonParser getJsonParser() {
        return new JacksonJsonParser();
    }

    @Override
    public HttpAdapter getHttpClient(Config config) {
        SquareOkHttpAdapter result = new SquareOkHttpAdapter(config.getProxyAddress(), config.getProxyPort(), config.getNetworkConnectTimeoutInMs(), config.getNetworkReadTimeoutInMs(), config.getNetworkWriteTimeoutInMs());
        // Caching is enabled only when a directory is given, it already exists and the size is
        // positive; otherwise the adapter runs without a cache.
        if (config.getCacheDirectory() != null
                && config.getCacheDirectory().exists()
                && config.getCacheSizeBytes() > 0) {
            result.enableCaching(config.getCacheDirectory(), config.getCacheSizeBytes());
        }

        return result;
    }

    @Override
    public ExecutorService getExecutor() {
        // At most three tasks run at once and 100 more can wait. A further submission is refused
        // by the pool's default rejection policy, which throws RejectedExecutionException.
        return new ThreadPoolExecutor(CORE_THREAD_COUNT, MAXIMUM_THREAD_COUNT, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS , new ArrayBlockingQueue<Runnable>(100));
    }
}
