/*
 * Reacts to a successful login by uploading the locally stored recent searches to the server. The
 * work runs as a task handed to the Runner. The task first builds an HTTP context that carries the
 * token from the token provider. It then serialises the local recents to JSON with Jackson and
 * POSTs them to the import URI, using a client from the factory. An IOException is logged and
 * dropped, and the response is never read.
 */
package net.brasaro.travellerid.core;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.utils.Runner;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;

class LocalSearchImporter implements LoginObserver {
    private final TidUris uris;
    private final Runner<Void, Void> runner;
    private final HttpClientFactory factory;
    private final AuthenticatedContextStore contextStore;
    private final AuthenticationTokenProvider tokenProvider;
    private final AppRecentSearches appRecentSearches;
    private static final String TAG = LocalSearchImporter.class.getName();

    public LocalSearchImporter(final HttpClientFactory factory,
                               final AuthenticatedContextStore cookieFactory,
                               final TidUris uris,
                               final AppRecentSearches appRecentSearches,
                               final AuthenticationTokenProvider tokenProvider,
                               final Runner<Void, Void> runner) {
        this.uris = uris;
        this.runner = runner;
        this.factory = factory;
        this.contextStore = cookieFactory;
        this.tokenProvider = tokenProvider;
        this.appRecentSearches = appRecentSearches;
    }

    @Override
    public void onSuccessfulLogin(final String userIdentifier) {
        runner.onExecute(new TaskAdapter() {
            @Override
            public Void doInBackground(Void... params) {
                // Runs inside the task before serialising, so the context is ready by the time the
                // request is sent.
                final AuthenticatedContextResult authenticatedContextResult = authenticate();

                final ObjectMapper m = new ObjectMapper();
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try {
                    m.writeValue(baos, appRecentSearches.localRecents());
                    final byte[] bytes = baos.toByteArray();
                    final String body = new String(bytes);
                    final HttpPost httpPost = new HttpPost(uris.getImport());
                    httpPost.setHeader("Content-Type", "application/json");
                    // The body is declared as JSON in the header and encoded as UTF-8 in the
                    // entity.
                    httpPost.setEntity(new StringEntity(body, "UTF-8"));
                    final HttpClient httpClient = factory.createClient();
                    // Sends the request with the context prepared by authenticate; the returned
                    // response is not inspected.
                    httpClient.execute(httpPost, authenticatedContextResult.Context);
                }
                catch (final IOException e) {
                    Log.e(TAG, "Failed to import searches", e);
                }

                // The task's return type is Void, so it has nothing to return but null.
                return null;
            }
        }, new Void[0]);
    }

    /**
     * Takes the stored context and adds the token as "ssauth" for the orchestration host only when
     * the provider returned one. With no token the context is used unchanged. Any token error is
     * passed along in the result.
     */
    private AuthenticatedContextResult authenticate() {
        final HttpContext context = contextStore.getContext();
        final TokenResult tokenResult = tokenProvider.token();
        if (tokenResult.getToken() != null) {
            contextStore.addAuthToken(context, "ssauth", tokenResult.getToken().getValue(), uris.orchestrationHost());
        }
        return new AuthenticatedContextResult(context, tokenResult.getError());
    }

    /**
     * Pairs the context with the token error; only Context is read in this class.
     */
    private class AuthenticatedContextResult {
        public final HttpContext Context;
        public final AuthenticationLoginError LoginError;

        private AuthenticatedContextResult(final HttpContext context, final AuthenticationLoginError loginError) {
            Context = context;
            LoginError = loginError;
        }
    }
}
