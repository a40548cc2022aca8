package net.brasaro.autosuggestsdk.internal.services.network;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import net.brasaro.autosuggestsdk.common.CancellationToken;

/**
 * Cancellation is reported as CancellationException, kept apart from IOException so callers can
 * tell an intended cancel from a failure. The two-argument form behaves as forceCacheRefresh
 * false.
 */
public interface HttpAdapter {
    /**
     * Executes an HTTP request.
     *
     * @param request           The request being executed.
     * @param cancellationToken The token to monitor for cancellation requests.
     * @return The result of the request with statuses set accordingly.
     * @throws IOException if the request fails.
     */
    HttpResponse execute(HttpRequest request, CancellationToken cancellationToken) throws IOException, CancellationException;

    /**
     * Executes an HTTP request.
     *
     * @param request           The request being executed.
     * @param cancellationToken The token to monitor for cancellation requests.
     * @param forceCacheRefresh Whether cached responses must not be used without checking with the server.
     * @return The result of the request with statuses set accordingly.
     * @throws IOException if the request fails.
     */
    HttpResponse execute(HttpRequest request, CancellationToken cancellationToken, boolean forceCacheRefresh) throws IOException, CancellationException;
}
