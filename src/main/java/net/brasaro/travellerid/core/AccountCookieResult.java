/*
 * Immutable holder that pairs an account cookie with a login error; only the cookie has a getter.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

public class AccountCookieResult {
    private final String cookie;
    private final AuthenticationLoginError error;

    public AccountCookieResult(String cookie, AuthenticationLoginError error) {
        this.cookie = cookie;
        this.error = error;
    }

    public String getCookie() {
        return cookie;
    }
}
