/*
 * Creates the OkHttpClient used for the inspiration services, with a 10 MiB disk cache, 30-second
 * read and connect timeouts and two interceptors. The first interceptor can point every request at
 * a mock server; the second is InspirationServiceClientInterceptor.
 */
package net.brasaro.go.placedetail.module;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.placedetail.service.InspirationServiceClientInterceptor;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class InspirationServiceModule {

    public OkHttpClient provideInspirationOkHttpClient(Context context,
                                                       ExperimentManager experiments) {
        // The cache lives in a "responses" folder under the app cache directory and is capped at
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        File httpCacheDirectory = new File(context.getCacheDir(), "responses");
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);

        // With a mock server URL set, the inspiration services' fixed host is swapped for it.
        final HttpUrl mockServer = HttpUrl.parse(String.valueOf(((CoreApplication) context.getApplicationContext()).getMockServerUrl()));
        // Only the scheme, host and port are replaced; path and query are kept. Because this
        // interceptor is added first, InspirationServiceClientInterceptor already sees the
        // rewritten URL.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(mockServer == null ? chain.request() : chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme(mockServer.scheme()).host(mockServer.host()).port(mockServer.port()).build()).build()))
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new InspirationServiceClientInterceptor(
                        experiments, context))
                .cache(cache)
                .build();
    }
}
