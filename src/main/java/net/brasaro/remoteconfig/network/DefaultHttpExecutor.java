package net.brasaro.remoteconfig.network;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

import net.brasaro.remoteconfig.errors.RemoteConfigHttpError;
import net.brasaro.remoteconfig.utils.logging.SLOG;

/**
 * Default implementation for the #{HttpExecutor} interface. It uses the given OkHttpClient for the requests.
 */
class DefaultHttpExecutor implements HttpExecutor {

    private static final String TAG = DefaultHttpExecutor.class.getSimpleName();
    private final String mRemoteConfigurationHost;
    private final OkHttpClient mHttpClient;

    public DefaultHttpExecutor(String host, final OkHttpClient client) {
        mRemoteConfigurationHost = host;
        this.mHttpClient = client;
    }

    /**
     * Method to execute the request to the remote configuration service.
     * Do not call this on the main thread. It is not that nice to do network request there.
     *
     * @return RemoteConfigHttpResponse from the remote configuration service.
     */
    @Override
    public RemoteConfigHttpResponse retrieveRemoteConfig() {

        try {
            // The host string is used as the complete request URL.
            Request request = new Request.Builder().url(mRemoteConfigurationHost).build();
            // Blocking call; the calling thread waits for the whole response.
            Response response = mHttpClient.newCall(request).execute();

            if (response != null) {
                // The body is read only for HTTP 200; any other status yields a response with a
                // null body.
                return response.code() == HttpURLConnection.HTTP_OK ?
                        new RemoteConfigHttpResponse.Builder(RemoteConfigHttpError.getHttpError(response.code()))
                                .withBody(response.body().string())
                                .build() :
                        new RemoteConfigHttpResponse.Builder(RemoteConfigHttpError.getHttpError(response.code())).build();
            }
        } catch (IOException e) {
            SLOG.e(TAG, "IOException when when fetching experiment config via HTTP");
        }

        // Reached on IOException or a null response; -1 maps to Unrecognised.
        return new RemoteConfigHttpResponse.Builder(RemoteConfigHttpError.getHttpError(-1)).build();
    }

}
