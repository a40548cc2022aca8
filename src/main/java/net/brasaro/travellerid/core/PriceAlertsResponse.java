/*
 * Immutable pair of a raw HTTP response, which is null when the request failed, and the
 * authentication error from fetching the token. INVALID holds no response and an Unrecognised
 * error.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

import org.apache.http.HttpResponse;

public class PriceAlertsResponse {
    public static final PriceAlertsResponse INVALID = new PriceAlertsResponse(
            null, AuthenticationLoginError.Unrecognised);
    public final HttpResponse response;
    public final AuthenticationLoginError error;

    public PriceAlertsResponse(HttpResponse response, AuthenticationLoginError error) {
        this.response = response;
        this.error = error;
    }
}
