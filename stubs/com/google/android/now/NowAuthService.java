/*
 * Stand-in for the Google Now authentication library's NowAuthService (com.google.android.now; not
 * served by any registry): gets a server auth code that lets a server push Now cards. The Now service
 * is not rebuilt, so getAuthCode fails with DisabledException, as it does where Google Now is off;
 * callers catch it and send no code.
 */
package com.google.android.now;

import android.content.Context;

import java.io.IOException;

public final class NowAuthService {

    private NowAuthService() {
    }

    public static String getAuthCode(Context context, String clientId)
            throws IOException, TooManyRequestsException, DisabledException, UnauthorizedException, HaveTokenAlreadyException {
        throw new DisabledException();
    }

    /**
     * Google Now is disabled for the user or device.
     */
    public static class DisabledException extends Exception {
        public DisabledException() {
            super("Google Now is not available");
        }
    }

    public static class TooManyRequestsException extends Exception {
        public TooManyRequestsException() {
            super("Too many auth code requests");
        }
    }

    public static class UnauthorizedException extends Exception {
        public UnauthorizedException() {
            super("The app is not authorized to push Now cards");
        }
    }

    /**
     * The app already holds a token; getAccessToken returns it.
     */
    public static class HaveTokenAlreadyException extends Exception {
        private final String mAccessToken;

        public HaveTokenAlreadyException(String accessToken) {
            super("An access token was already issued");
            mAccessToken = accessToken;
        }

        public String getAccessToken() {
            return mAccessToken;
        }
    }
}
