package com.brasaro.sdk.common.network;

import android.util.Log;

import com.brasaro.sdk.common.polling.CancelListener;
import com.brasaro.sdk.common.polling.CancellationToken;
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

/**
 * {@link HttpAdapter} implementation based on OkHttp. 
 *
 */
public class SquareOkHttpAdapter implements HttpAdapter {

    private final static String TAG = "SquareOkHttpAdapter";

    private OkHttpClient mHttpClient;

    /**
     *
     * @param proxyAddress - address of proxy server if any, if no proxy required set it to null
     *
     * @param proxyPort - port of proxy server if any, if no proxy required set it to 0
     *
     * @param connectTimeoutInMs - timeout for connecting to the host
     *
     * @param readTimeoutInMs - timeout for waiting for data from peer
     *
     * @param writeTimeoutInMs - timeout for sending data to peer
     */
    public SquareOkHttpAdapter(String proxyAddress, int proxyPort, long connectTimeoutInMs, long readTimeoutInMs, long writeTimeoutInMs) {
        this(new OkHttpClient(), proxyAddress, proxyPort, connectTimeoutInMs, readTimeoutInMs, writeTimeoutInMs);
    }

    /**
     *
     * @param client - preconfigured OkHttp Client
     *
     * @param connectTimeoutInMs - timeout for connecting to the host
     *
     * @param readTimeoutInMs - timeout for waiting for data from peer
     *
     * @param writeTimeoutInMs - timeout for sending data to peer
     */
    public SquareOkHttpAdapter(OkHttpClient client, long connectTimeoutInMs, long readTimeoutInMs, long writeTimeoutInMs) {
        this(client, null, 0, connectTimeoutInMs, readTimeoutInMs, writeTimeoutInMs);
    }

    /**
     *
     * @param client - preconfigured OkHttp Client
     *
     * @param proxyAddress - address of proxy server if any, if no proxy required set it to null
     *
     * @param proxyPort - port of proxy server if any, if no proxy required set it to 0
     *
     * @param connectTimeoutInMs - timeout for connecting to the host
     *
     * @param readTimeoutInMs - timeout for waiting for data from peer
     *
     * @param writeTimeoutInMs - timeout for sending data to peer
     */
    public SquareOkHttpAdapter(OkHttpClient client, String proxyAddress, int proxyPort, long connectTimeoutInMs, long readTimeoutInMs, long writeTimeoutInMs) {
        // The given client is changed in place. The proxy, timeouts and any cache set later apply
        // to everyone sharing that instance.
        mHttpClient = client;

        // A null address skips the proxy, and proxyPort is only read when an address is given.
        if (proxyAddress != null) {
            mHttpClient.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyAddress, proxyPort)));
        }

        mHttpClient.setConnectTimeout(connectTimeoutInMs, TimeUnit.MILLISECONDS);
        mHttpClient.setReadTimeout(readTimeoutInMs, TimeUnit.MILLISECONDS);
        mHttpClient.setWriteTimeout(writeTimeoutInMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Enables caching of network responses.
     *
     * @param cacheDir - Directory to store Network Request Cache
     * @param size - Size of cache in bytes
     */
    public void enableCaching(File cacheDir, int size) {
        // Fails fast on a null or missing directory. The directory is not created here.
        if (cacheDir == null || !cacheDir.exists()) {
            throw new IllegalArgumentException("Designated cache directory does not exist!");
        }

        // Negative sizes are rejected, but zero is accepted.
        if (size < 0) {
            throw new IllegalArgumentException("Cache size can't be a negative value!");
        }

        // Replaces any cache previously set on the client.
        Cache cache = new Cache(cacheDir, size);
        mHttpClient.setCache(cache);
    }

    @Override
    public HttpResponse execute(HttpRequest request, CancellationToken cancellationToken) throws IOException, CancellationException {
        // May be served from the cache once caching is enabled.
        return execute(request, cancellationToken, false);
    }

    @Override
    public HttpResponse execute(HttpRequest request, CancellationToken cancellationToken, boolean forceNetwork) throws IOException, CancellationException {
        Request.Builder okRequestBuilder = new Request.Builder().url(request.getUrl());

        // no-cache makes OkHttp revalidate with the server rather than serve a stored response
        // unchecked.
        if(forceNetwork){
            okRequestBuilder.cacheControl(new CacheControl.Builder().noCache().build());
        }

        // copy headers
        Map<String, String> requestHeaders = request.getHeaders();
        // Null headers mean none are sent. Each map entry becomes one header.
        if (requestHeaders != null) {
            for (String headerName : requestHeaders.keySet()) {
                okRequestBuilder.addHeader(headerName, requestHeaders.get(headerName));
            }
        }

        // prepare call depending on HTTP method
        switch (request.getMethod()) {
            // GET is the builder's default, so nothing is set and any request body is ignored.
            case GET:
                //GET by default
                break;
            case POST:
                // The request's body and media type are sent as given.
                okRequestBuilder = okRequestBuilder.post(RequestBody.create(MediaType.parse(request.getMediaType()), request.getBody()));
                break;
            case PUT:
                okRequestBuilder = okRequestBuilder.put(RequestBody.create(MediaType.parse(request.getMediaType()), request.getBody()));
                break;
            default:
                throw new IllegalArgumentException("Unsupported HTTP method: " + request.getMethod().toString());
        }

        final Request okRequest = okRequestBuilder.build();

        final Call call = mHttpClient.newCall(okRequest);
        // Cancelling the token aborts the in-flight call, which makes call.execute() throw
        // IOException.
        CancelListener cancelListener = new CancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        };
        // With a null token the call cannot be cancelled from outside.
        if (cancellationToken != null) {
            cancellationToken.addCancelListener(cancelListener);
        }

        HttpResponse httpResponse;
        try {
            Response okResponse = call.execute();
            httpResponse = new OkHttpResponse(okResponse);
            // as this is synchronous call we need to check if we were cancelled explicitly.
            // this is because we don't handle the corner case when we are cancelled but we actually
            // get the result and this call doesn't throw exception (we have client's result that
            // we didn't ask for)
            if (cancellationToken != null) {
                if (cancellationToken.isCanceled()) {
                    httpResponse.close();
                }
                cancellationToken.throwIfCancelled();
            }
        } catch (IOException ex) {
            // the cancel listener has already cancelled the call on this path
            if (cancellationToken != null && cancellationToken.isCanceled()) {
                // The IOException came from cancellation, so the caller sees CancellationException
                // instead.
                throw new CancellationException();
            } else {
                // Other I/O failures are logged at debug level and rethrown unchanged.
                Log.d(TAG, ex.toString());
                throw ex;
            }
        } finally {
            // Always detaches the listener, so a later cancel on a reused token cannot reach a
            // finished call.
            if (cancellationToken != null) {
                cancellationToken.removeCancelListener(cancelListener);
            }
        }
        return httpResponse;
    }
}
