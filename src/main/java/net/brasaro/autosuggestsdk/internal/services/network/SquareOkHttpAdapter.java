/*
 * Sends HttpRequest objects through an OkHttp client and wraps each reply in OkHttpResponse. The
 * constructors set proxy and timeouts on the client, and enableCaching may add a disk cache.
 * execute builds the OkHttp request, ties the call to an optional CancellationToken while it
 * blocks, and reports cancellations as CancellationException. The caller owns the returned
 * response and must close it.
 */
package net.brasaro.autosuggestsdk.internal.services.network;

import android.util.Log;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import net.brasaro.autosuggestsdk.common.CancelListener;
import net.brasaro.autosuggestsdk.common.CancellationToken;

public class SquareOkHttpAdapter implements HttpAdapter {
    private static final String TAG = "SquareOkHttpAdapter";

    private OkHttpClient mHttpClient;

    public SquareOkHttpAdapter(String proxyAddress, int proxyPort, long connectTimeoutInMs,
                               long readTimeoutInMs, long writeTimeoutInMs) {
        this(new OkHttpClient(), proxyAddress, proxyPort, connectTimeoutInMs,
                readTimeoutInMs, writeTimeoutInMs);
    }

    public SquareOkHttpAdapter(OkHttpClient httpClient, long connectTimeoutInMs,
                               long readTimeoutInMs, long writeTimeoutInMs) {
        // Passes a null proxy address, which makes the main constructor leave the client's proxy
        // untouched.
        this(httpClient, null, 0, connectTimeoutInMs, readTimeoutInMs, writeTimeoutInMs);
    }

    public SquareOkHttpAdapter(OkHttpClient httpClient, String proxyAddress, int proxyPort,
                               long connectTimeoutInMs, long readTimeoutInMs,
                               long writeTimeoutInMs) {
        // The given client is configured, not copied, so any other holder of this client sees the
        // new proxy and timeouts too.
        mHttpClient = httpClient;
        if (proxyAddress != null) {
            mHttpClient.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyAddress, proxyPort)));
        }
        mHttpClient.setConnectTimeout(connectTimeoutInMs, TimeUnit.MILLISECONDS);
        mHttpClient.setReadTimeout(readTimeoutInMs, TimeUnit.MILLISECONDS);
        mHttpClient.setWriteTimeout(writeTimeoutInMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Attaches an OkHttp disk cache whose size is in bytes; the directory must already exist, and
     * a size of zero is accepted since only negative values are rejected.
     */
    public void enableCaching(File cacheDirectory, int cacheSize) {
        if (cacheDirectory == null || !cacheDirectory.exists()) {
            throw new IllegalArgumentException("Designated cache directory does not exist!");
        }
        if (cacheSize < 0) {
            throw new IllegalArgumentException("Cache size can't be a negative value!");
        }

        Cache cache = new Cache(cacheDirectory, cacheSize);
        mHttpClient.setCache(cache);
    }

    @Override
    public HttpResponse execute(HttpRequest request, CancellationToken cancellationToken)
            throws IOException, CancellationException {
        return execute(request, cancellationToken, false);
    }

    @Override
    public HttpResponse execute(HttpRequest request, CancellationToken cancellationToken, boolean forceCacheRefresh)
            throws IOException, CancellationException {
        Request.Builder okRequestBuilder = new Request.Builder().url(request.getUrl());

        // no-cache makes OkHttp check with the server before using any stored response, which is
        // what forceCacheRefresh asks for.
        if (forceCacheRefresh) {
            okRequestBuilder.cacheControl(new CacheControl.Builder().noCache().build());
        }

        // Headers are added, not set, so a Cache-Control entry here is sent alongside the no-cache
        // value above; a null map adds nothing.
        Map<String, String> requestHeaders = request.getHeaders();
        if (requestHeaders != null) {
            for (String key : requestHeaders.keySet()) {
                okRequestBuilder.addHeader(key, requestHeaders.get(key));
            }
        }

        // GET keeps the builder's default method and sends no body; POST and PUT wrap
        // request.getBody() with the parsed media type.
        switch (request.getMethod()) {
            case GET:
                break;
            case POST:
                okRequestBuilder = okRequestBuilder.post(RequestBody.create(MediaType.parse(request.getMediaType()), request.getBody()));
                break;
            case PUT:
                okRequestBuilder = okRequestBuilder.put(RequestBody.create(MediaType.parse(request.getMediaType()), request.getBody()));
                break;
            default:
                // Reached only if HttpMethod gains a constant without a case here, so such a
                // request fails instead of going out as a GET.
                throw new IllegalArgumentException("Unsupported HTTP method: " + request.getMethod().toString());
        }
        Request okRequest = okRequestBuilder.build();

        final Call call = mHttpClient.newCall(okRequest);

        // Cancelling the token cancels the OkHttp call, which makes a blocking call.execute() fail
        // with an IOException that the catch below reports as a cancellation.
        CancelListener cancelListener = new CancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        };

        // Registered before execute so that a cancel arriving while the request is in flight can
        // abort it.
        if (cancellationToken != null) {
            cancellationToken.addCancelListener(cancelListener);
        }

        HttpResponse response;
        try {
            Response okResponse = call.execute();

            response = new OkHttpResponse(okResponse);

            // A cancel that arrives after the response was received is still reported as a
            // cancellation, and the response is closed first.
            if (cancellationToken != null) {
                if (cancellationToken.isCanceled()) {
                    response.close();
                }
                cancellationToken.throwIfCancelled();
            }
        } catch (IOException e) {
            // If the call was cancelled, replace the IOException with a CancellationException
            // so that intended cancellations can be told apart from real failures
            if (cancellationToken != null && cancellationToken.isCanceled()) {
                throw new CancellationException();
            } else {
                Log.d(TAG, e.toString());
                throw e;
            }
        } finally {
            // Removing the listener on every exit keeps the token from holding this call, so a
            // later cancel cannot touch a finished request.
            if (cancellationToken != null) {
                cancellationToken.removeCancelListener(cancelListener);
            }
        }

        return response;
    }
}
