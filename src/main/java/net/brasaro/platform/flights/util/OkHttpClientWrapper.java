/*
 * Adds an OkHttp interceptor to the given client that times each request. When either of two
 * configuration features is enabled, it reports the call as a headless analytics event. The
 * interceptor first runs the request through the rest of the chain, then posts the reporting to a
 * main-thread handler, which fills the event context with status code, URL, request body and
 * duration. The passed client is modified and returned, so wrapping the same client twice adds a
 * second interceptor.
 */
package net.brasaro.platform.flights.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

import okio.Buffer;

import rx.android.schedulers.AndroidSchedulers;

public class OkHttpClientWrapper {
    public static final String EVENT_NAME = "NetworkCall";
    /**
     * Handler bound to the main looper, so the analytics dispatch is posted there rather than run
     * on the thread executing the interceptor.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static OkHttpClient wrap(OkHttpClient okHttpClient, final FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        okHttpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request request = chain.request();

                // The timestamps surround chain.proceed, so the duration covers the rest of the
                // interceptor chain and the network round trip, but not reading the response body.
                long t1 = System.nanoTime();

                final Response response = chain.proceed(request);

                final long t2 = System.nanoTime();

                // The feature flags are checked after the call completes. When both are off, the
                // response is returned with nothing logged.
                if (flightsPlatformConfigurationProvider.isFeatureEnabled(R.string.network_logging) || flightsPlatformConfigurationProvider.isFeatureEnabled((R.string.neumob))) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsDispatcher.getInstance().logHeadless(AnalyticsEvent.EVENT, EVENT_NAME, new ExtensionDataProvider() {
                                @Override
                                public void fillContext(Map<String, Object> context) {
                                    if (response != null) {
                                        context.put("StatusCode", response.code());
                                        if (response.request() != null) {
                                            URL url = response.request().url();
                                            if (url != null) {
                                                context.put("Url", url.toString());
                                            }

                                            // The logged body is taken from the outgoing request,
                                            // not from the response.
                                            String body = bodyToString(request);
                                            if (body != null) {
                                                context.put("Body", body);
                                            }
                                        }
                                    }
                                    // Nanoseconds divided by 1e6 give milliseconds as a double,
                                    // e.g. 2,500,000 ns is logged as 2.5.
                                    context.put("DurationInMs", (t2 - t1) / 1e6d);
                                }
                            }, null, AndroidSchedulers.mainThread());
                        }
                    });
                }
                return response;
            }
        });
        return okHttpClient;
    }

    /**
     * Writes the request body into a buffer and reads it back as UTF-8. Returns null when there is
     * no body or when writing throws an IOException.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            if (copy != null && copy.body() != null) {
                copy.body().writeTo(buffer);
                return buffer.readUtf8();
            }
        } catch (final IOException e) {
            // ignore
        }

        return null;
    }
}
