package net.brasaro.remoteconfig.network;

import net.brasaro.remoteconfig.errors.RemoteConfigHttpError;

/**
 * Interface to handle the HTTP responses from the remote configuration service
 */
public interface HttpResponseHandler {

    /**
     * Called only when the response maps to Success.
     */
    void onHttpResponseSuccess(RemoteConfigHttpResponse remoteConfigurationResponse);

    /**
     * Receives every other value, including Unrecognised for failed requests.
     */
    void onHttpError(RemoteConfigHttpError remoteConfigHttpError);
}
