package net.brasaro.travellerid.core;

import com.squareup.okhttp.Response;

/**
 * Represents a facade for the http client, which has more specific methods for authentication
 * http requests.
 */
interface AuthenticationHttpExecutor {
    /**
     * Posts a request to resend the user's email.
     *
     * @param requestUri the uri to send the request to
     * @param request    the request data to post
     * @return the http response object
     */
    Response postResendEmail(String requestUri, String request);

    /**
     * Tries to authenticate a user via their skyscanner account credentials. Sends a post
     * request with the login credentials.
     *
     * @param credentials the credentials to use
     * @return the authentication response result
     */
    AuthenticationResponse postAuthentication(LoginCredentials credentials);

    /**
     * Takes a cookie and returns nothing, so callers cannot see whether the deletion succeeded.
     */
    void deleteSession(String cookie);
}
