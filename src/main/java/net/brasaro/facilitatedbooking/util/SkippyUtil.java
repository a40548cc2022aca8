/*
 * Fetches request bodies from a skippy endpoint and maps deep links onto that endpoint. skippyApi
 * wraps a blocking OkHttp call in Observable.defer, so nothing is sent until subscription. Each
 * subscription makes a new request, run on whichever thread subscribes. skippyUrlFromDeepLink
 * builds the endpoint URL, which the String overload of skippyApi then parses.
 */
package net.brasaro.facilitatedbooking.util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func0;

public class SkippyUtil {
    private static final String SKIPPY_BASE_URL = "https://skippy.example";

    static Observable<RequestBody> skippyApi(final HttpUrl skippyUrl, final OkHttpClient okHttpClient) {

        return Observable.defer(new Func0<Observable<RequestBody>>() {

            @Override
            public Observable<RequestBody> call() {
                try {
                    // The Cache-Control header asks for a fresh response rather than a cached
                    // copy.
                    Request request = new Request.Builder()
                            .url(skippyUrl)
                            .addHeader("Cache-Control", "max-age=0, no cache")
                            .build();

                    Response response = okHttpClient.newCall(request).execute();
                    // A successful body is read in full and re-wrapped as a JSON RequestBody. A
                    // non-2xx status or a missing body becomes an IOException in the stream.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), response.body().string());
                        return Observable.just(requestBody);
                    }
                    return Observable.error(new IOException("Bad skippy response"));
                } catch (IOException e) {
                    return Observable.error(e);
                }
            }
        });
    }

    public static Observable<RequestBody> skippyApi(final String skippyUrl, final OkHttpClient okHttpClient) {
        return skippyApi(HttpUrl.parse(skippyUrl), okHttpClient);
    }

    public static String skippyUrlFromDeepLink(String deepLinkUrl) throws MalformedURLException {
        URL url = new URL(deepLinkUrl);

        if (FacilitatedBookingApiEndpointModule.getCurrentEnvironment() == FacilitatedBookingApiEndpointModule.Endpoint.PROD) {
            // The deep link's path and query (URL.getFile) are kept after "/skippy_api", so a file
            // part of "/a/b?x=1" ends in "/skippy_api/a/b?x=1". Only PROD swaps the host for the
            // fixed base; other environments keep the deep link's protocol and authority.
            return SKIPPY_BASE_URL + "/skippy_api" + url.getFile();
        } else {
            return url.getProtocol() + "://" + url.getAuthority() + "/skippy_api" + url.getFile();
        }
    }
}
