/*
 * Outcome of an authentication post. It holds either a successful HTTP response with its accounts
 * cookie and error ERROR_NONE, or an error code with both fields null.
 */
package net.brasaro.travellerid.core;

import com.squareup.okhttp.Response;

/**
 * Represents a response to the authentication post request.
 */
class AuthenticationResponse {
    static final int ERROR_NONE = 0;
    static final int ERROR_NO_TRUST = 1;
    static final int ERROR_NO_CONNECTION = 2;
    public final Response httpResponse;
    public final String accountsCookie;

    public final int error;

    public AuthenticationResponse(final Response response, final String accountsCookie) {
        this.error = ERROR_NONE;
        this.httpResponse = response;
        this.accountsCookie = accountsCookie;
    }

    /**
     * Error-only form: callers must check error before using httpResponse, which is null here.
     */
    public AuthenticationResponse(final int error) {
        this.error = error;
        this.httpResponse = null;
        this.accountsCookie = null;
    }
}
