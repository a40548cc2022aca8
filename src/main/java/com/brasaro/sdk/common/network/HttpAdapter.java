/*
 * Declares a blocking HTTP call that takes a request and a cancellation token; the second overload
 * adds a flag that the OkHttp adapter uses to bypass its response cache.
 */
package com.brasaro.sdk.common.network;

import com.brasaro.sdk.common.polling.CancellationToken;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 *  Common interface for http implementation.
 *
 */
public interface HttpAdapter {

    public HttpResponse execute(HttpRequest request, CancellationToken cancellationToken) throws IOException, CancellationException;

    public HttpResponse execute(HttpRequest request, CancellationToken cancellationToken, boolean forceNetwork) throws IOException, CancellationException;
}
