/*
 * Handles sign-in against a remote authentication service and keeps the resulting access token
 * usable. loginAsync, resendConfirmation, retrieveAccountCookieAsync and logout each hand a Task
 * to the Runner. The HTTP work runs through the AuthenticationHttpExecutor in the background step,
 * and results reach callbacks and observer sets afterwards. acquireToken turns a reply into an
 * internal status code, which the static tables map to result objects. token() lazily refreshes
 * the cached AuthToken, first asking a registered third-party provider to refresh the stored
 * credentials. A reply of 400 or 401 wipes the CredentialStore, both on login and on refresh.
 */
package net.brasaro.travellerid.core;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.utils.Runner;
import net.brasaro.travellerid.core.utils.Task;

public class SkyscannerAuthenticator implements AuthenticationTokenProvider, RemoteUser {

    private static final FakeLogger log = new FakeLogger();

    private static final String TAG = SkyscannerAuthenticator.class.getSimpleName();

    /**
     * Observer sets are HashSets, so subscribing the same observer twice notifies it only once,
     * and notification order is not defined.
     */
    private final HashSet<LoginObserver> loginObservers = new HashSet<LoginObserver>();
    private final HashSet<LogoutObserver> logoutObservers = new HashSet<LogoutObserver>();
    private final HashSet<AuthenticationFailureObserver> authenticationFailureObservers = new HashSet<AuthenticationFailureObserver>();

    // Internal codes that split a 403 response into "not confirmed" and "too many attempts"
    private static final int STATUS_NOT_CONFIRMED = 4030;
    private static final int STATUS_TOO_MANY = 4031;

    private final CredentialStore store;
    private final Runner<Void, Void> runner;

    /**
     * Cached token reused by token() until it is null or close to expiry; each login and each
     * refresh overwrites it, possibly with null.
     */
    private AuthToken token;
    /**
     * Set by logout() before its background task runs, so isLoggedIn() reports false at once even
     * though the store is wiped only later; loginAsync clears it.
     */
    private boolean loggingOut = false;

    private final AuthenticationHttpExecutor executor;
    private final LoginProviders providers;

    /**
     * Maps internal status codes to login outcomes. 0 and 1 are set by acquireToken for no reply
     * and a no-trust error, 4030 and 4031 replace a 403, and the rest are HTTP codes. Any code
     * absent here is reported as unrecognised.
     */
    private final static Map<Integer, LoginResult> loginResults = new HashMap<Integer, LoginResult>() {{
        put(0, LoginResult.noConnection());
        put(1, LoginResult.unrecognised());
        put(200, LoginResult.success());
        put(201, LoginResult.emailSent());
        put(202, LoginResult.invalidEmail());
        put(400, LoginResult.badCredentials());
        put(401, LoginResult.badCredentials());
        put(STATUS_NOT_CONFIRMED, LoginResult.notConfirmed());
        put(STATUS_TOO_MANY, LoginResult.tooMany());
        put(409, LoginResult.conflict());
        put(503, LoginResult.serverError());
    }};

    /**
     * A code missing from this table leaves the resend result at its unspecified-error default.
     */
    private final static Map<Integer, ResendEmailResult> resendEmailResults = new HashMap<Integer, ResendEmailResult>() {{
        put(200, ResendEmailResult.success());
        put(400, ResendEmailResult.badRequest());
        put(404, ResendEmailResult.userNotFound());
        put(503, ResendEmailResult.serverError());
    }};

    /**
     * Replies treated as rejected credentials; they wipe the store in both loginAsync and token().
     */
    private final static HashSet<Integer> LOGOUT_ON_STATUS_CODES = new HashSet<Integer>() {{
        add(400);
        add(401);
    }};

    private static final int NO_CONNECTION = 0;
    private static final int NO_TRUST = 1;

    public SkyscannerAuthenticator(AuthenticationHttpExecutor executor, Runner<Void, Void> runner, CredentialStore store, LoginProviders providers) {
        this.store = store;
        this.runner = runner;
        this.executor = executor;
        this.providers = providers;
    }

    public void loginAsync(final LoginCredentials credentials, final LoginResultCallback callback) {
        loggingOut = false;
        runner.onExecute(new Task<Void, Void>() {

            private AuthTokenResult result;

            @Override
            public void onPreExecute() {
                // Saved before the background step so that later resends and token refreshes can
                // read these credentials back from the store.
                SkyscannerAuthenticator.this.store.storeCredentials(credentials);
            }

            @Override
            public Void doInBackground(Void... params) {
                result = acquireToken(credentials);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // The token is replaced even when login fails, so a failed login leaves a null
                // token and the next token() call tries to fetch a new one.
                SkyscannerAuthenticator.this.token = result.token;

                int statusCode = result.status;
                if (loginResults.containsKey(statusCode)) {
                    // Only a 200 marks the stored credentials as verified, and that flag is what
                    // isLoggedIn() and token() check.
                    if (statusCode == 200) {
                        store.verifyCredentials(result.userId);
                        for (LoginObserver o : loginObservers) {
                            o.onSuccessfulLogin(result.userId);
                        }
                    }

                    // For 400 or 401, failure observers are notified and the store is wiped before
                    // the callback receives badCredentials.
                    if (LOGOUT_ON_STATUS_CODES.contains(statusCode)) {
                        handleAuthenticationFailure();
                    }

                    LoginResult loginResult = loginResults.get(statusCode);
                    if (callback != null) {
                        callback.handleLoginResult(loginResult);
                    }
                } else {
                    log.warn("Received unhandled response from server: " + statusCode);
                    if (callback != null) {
                        callback.handleLoginResult(LoginResult.unrecognised());
                    }
                }

            }

        });
    }

    public void resendConfirmation(final ResendEmailResultCallback callback) {
        runner.onExecute(new Task<Void, Void>() {

            // Stays at this default unless stored credentials exist, the request returns a reply
            // and that reply's code is in resendEmailResults; for example, a 500 reply yields
            // unspecifiedError.
            private ResendEmailResult result = ResendEmailResult.unspecifiedError();

            @Override
            public void onPreExecute() {
            }

            @Override
            public Void doInBackground(Void... params) {

                log.debug("Resending Confirmation link with TravellerIdentity...");

                LoginCredentials store_credentials = store.credentials();
                if (store_credentials != null) {
                    Map<String, String> credentials_data = store_credentials.data();
                    if (credentials_data != null) {
                        String provider = store_credentials.provider();
                        String email = credentials_data.get("Email");

                        // Fall back to the last email known for this provider
                        if (email == null)
                            email = store.lastKnownEmailForProvider(provider);

                        Response resendEmailRequest = executor.postResendEmail(email, provider);

                        if (resendEmailRequest != null) {

                            log.debug("Resend Confirmation request complete");

                            log.debug(String.format("Status code : %d", resendEmailRequest.code()));

                            String message = resendEmailRequest.message();

                            log.debug(String.format("Status      : %s", message));

                            int statusCode = resendEmailRequest.code();

                            if (resendEmailResults.containsKey(statusCode)) {
                                result = resendEmailResults.get(statusCode);
                            }

                        } else {
                            log.debug("null response from request");
                        }
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                if (callback != null) {
                    callback.handleEmailResendResult(this.result);
                }
            }

        });
    }

    /**
     * Stores the given credentials first, so the resend reads its email and provider from them.
     */
    public void resendConfirmation(LoginCredentials credentials, ResendEmailResultCallback callback) {
        this.store.storeCredentials(credentials);
        this.resendConfirmation(callback);
    }

    public void retrieveAccountCookieAsync(final AccountCookieResultCallback callback) {
        runner.onExecute(new Task<Void, Void>() {

            private String cookie = "";
            private AuthenticationLoginError error;

            @Override
            public void onPreExecute() {

            }

            @Override
            public Void doInBackground(Void... params) {
                // token() may block on a refresh, so it runs in the background step. Without a
                // token the cookie keeps its initial value, and the error is copied from the
                // TokenResult either way.
                TokenResult tokenResult = token();
                if (tokenResult.getToken() != null) {
                    cookie = tokenResult.getToken().getSsAccountsCookie();
                }
                error = tokenResult.getError();

                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                if (callback != null) {
                    callback.handleAccountCookieResult(new AccountCookieResult(cookie, error));
                }
            }

        });
    }

    public void logout() {
        loggingOut = true;
        runner.onExecute(new TaskAdapter() {
            @Override
            public Void doInBackground(Void... params) {
                // The token is fetched before logoutInternal wipes the store, because token()
                // needs the stored credentials and the session delete needs the token's accounts
                // cookie.
                TokenResult tokenResult = token();
                AuthToken token = tokenResult.getToken();
                SkyscannerAuthenticator.this.logoutInternal(LogoutCause.DUE_TO_USER);
                if (token != null) {
                    executor.deleteSession(token.getSsAccountsCookie());
                }
                return null;
            }
        });
    }

    /**
     * Observers are told only when credentials exist, because the provider name is read from them;
     * the store is wiped either way.
     */
    private void logoutInternal(LogoutCause cause_due_to_user) {
        if (this.store.credentials() != null) {
            for (LogoutObserver observer : logoutObservers) {
                observer.onLogout(this.store.credentials().provider(), cause_due_to_user);
            }
        }

        this.store.wipe();
    }

    private void handleAuthenticationFailure() {
        for (AuthenticationFailureObserver observer : authenticationFailureObservers) {
            observer.handleFailure();
        }

        this.store.wipe();
    }

    /**
     * Blocks on the HTTP call. The status starts at 0 (no connection) and stays there when there
     * is no reply or no HTTP response. An error field of 1 gives status 1; otherwise the HTTP code
     * is used, with a 403 refined into 4030 or 4031.
     */
    private AuthTokenResult acquireToken(LoginCredentials credentials) {
        log.debug("Authenticating with TravellerIdentity...");

        int statusCode = NO_CONNECTION;

        AuthenticationResponse authenticationResponse = executor.postAuthentication(credentials);

        AuthToken token = null;
        String userId = null;

        if ((authenticationResponse != null) && (authenticationResponse.error == NO_TRUST)) {
            statusCode = NO_TRUST;
        } else if (authenticationResponse != null && authenticationResponse.httpResponse != null) {

            statusCode = authenticationResponse.httpResponse.code();

            log.debug(String.format("Status code : %d", statusCode));

            String message = authenticationResponse.httpResponse.message();

            log.debug(String.format("Status      : %s", message));

            if (statusCode == 200) {
                try {
                    if (authenticationResponse.httpResponse.body() != null) {

                        ObjectMapper objectMapper = new ObjectMapper();
                        // Unknown JSON fields are ignored, so extra fields in the reply do not
                        // make parsing fail.
                        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        AuthResponse responseObject = objectMapper
                                .readValue
                                        (authenticationResponse.httpResponse.body().byteStream(), AuthResponse.class);

                        if (responseObject != null) {
                            if (responseObject.getAuthToken() != null) {
                                // Combines the body's access token and unix expiry with the
                                // accounts cookie carried on the response wrapper.
                                token = new AuthToken(responseObject.getAuthToken().getAccessToken(), responseObject.getAuthToken().getUnixExpiry(), authenticationResponse.accountsCookie);
                            }
                            userId = responseObject.getUserId();
                        }
                    }
                } catch (IOException e) {
                    // On a parse error the status stays 200, with a null token and a null user id.
                    log.error("Failed to parse authentication response", e);
                }
            } else if (statusCode == 403) {
                statusCode = statusCodeForForbiddenResponse(authenticationResponse.httpResponse);
            }

        } else {
            log.debug("null response from request");
        }

        return new AuthTokenResult(token, userId, statusCode);
    }

    /**
     * Defaults to not-confirmed. Only a JSON body with an IpBlocked field that is boolean true,
     * found anywhere in the tree, turns it into too-many. An empty body, a missing field or an
     * unparseable body keeps the default.
     */
    private int statusCodeForForbiddenResponse(Response response) {
        int statusCode = STATUS_NOT_CONFIRMED;
        try {
            if (response.body() != null) {
                // string() consumes the body, so the body is read once and the same text is reused
                // for logging and parsing.
                String responseBody = response.body().string();

                if (responseBody.length() > 0) {
                    log.debug(String.format("Response  : %s", responseBody));

                    ObjectMapper objectMapper = new ObjectMapper();
                    JsonNode rootNode = objectMapper.readTree(responseBody);
                    if (rootNode != null) {

                        JsonNode node = rootNode.findValue("IpBlocked");

                        if (node != null && node.booleanValue()) {
                            statusCode = STATUS_TOO_MANY;
                        }
                    }
                }
            }
        } catch (IOException e) {
            log.error("Failed to parse authentication 403 response", e);
        }

        return statusCode;
    }

    public String userEmail() {
        return this.store.credentials().data().get("Email");
    }

    public String userId() {
        return this.store.userId();
    }

    public String provider() {
        return this.store.provider();
    }

    public boolean isLoggedIn() {
        return (store.containsVerifiedCredentials() && !loggingOut);
    }

    /**
     * Blocking, so call it from a background step. The result's error is InvalidCredentials
     * without verified credentials, and Unrecognised when credentials are verified but no token
     * could be obtained. It is Success whenever a token is held at the end.
     */
    public TokenResult token() {

        TokenResult result = new TokenResult(null, AuthenticationLoginError.InvalidCredentials);

        if (store.containsVerifiedCredentials()) {
            result = new TokenResult(null, AuthenticationLoginError.Unrecognised);

            if (this.token == null || this.token.isCloseToExpiry()) {
                // When a provider is registered under the stored provider name, its refreshed
                // credentials replace the stored ones. They are then re-verified under the user id
                // read before the overwrite.
                ThirdPartyProvider provider = providers.providerFor(this.store.credentials().provider());

                if (provider != null) {
                    String user_id = this.store.userId();
                    Map<String, String> originalCredentials = this.store.credentials().data();

                    this.store.storeCredentials(new LoginCredentials(provider.name(), provider.refreshCredentialsInBackground(originalCredentials)));
                    this.store.verifyCredentials(user_id);
                }

                AuthTokenResult tokenResult = acquireToken(this.store.credentials());

                // A 400 or 401 logs out with an error cause. For example, a 401 with no token
                // returns InvalidCredentials, because the Success branch below needs a non-null
                // token.
                if (LOGOUT_ON_STATUS_CODES.contains(tokenResult.status)) {
                    this.logoutInternal(LogoutCause.DUE_TO_ERROR);
                    result = new TokenResult(tokenResult.token, AuthenticationLoginError.InvalidCredentials);
                }

                this.token = tokenResult.token;
            }

            if (this.token != null) {
                result = new TokenResult(this.token, AuthenticationLoginError.Success);
            }
        }

        return result;
    }

    public void subscribeLogin(LoginObserver observer) {
        this.loginObservers.add(observer);
    }

    public void subscribeLogout(LogoutObserver observer) {
        this.logoutObservers.add(observer);
    }

    public void unsubscribeLogout(LogoutObserver observer) {
        this.logoutObservers.remove(observer);
    }

    public void subscribeAuthenticationFailure(AuthenticationFailureObserver observer) {
        this.authenticationFailureObservers.add(observer);
    }

    /**
     * Carries acquireToken's token, user id and internal status code from the background step to
     * loginAsync and token().
     */
    private class AuthTokenResult {
        public final AuthToken token;
        public final String userId;
        private final int status;

        private AuthTokenResult(AuthToken token, String userId, int status) {
            this.token = token;
            this.userId = userId;
            this.status = status;
        }

    }

    public String getAnonymousTrackingId() {
        return store.getAnonymousTrackingId();
    }

}
