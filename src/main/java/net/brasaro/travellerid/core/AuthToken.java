package net.brasaro.travellerid.core;

import java.util.Date;

/**
 * Represents the auth token given to authenticate the user on future service calls.
 */
public class AuthToken {
    private static final long THRESHOLD_MILLIS = 5 * 60 * 1000; // five minutes
    private final String value;
    /**
     * Compared with Date.getTime(), so it must be epoch milliseconds.
     */
    private final long expiry;
    private String ssAccountsCookie;

    public AuthToken(String token, long expiry, String ssAccountsCookie) {
        this.value = token;
        this.expiry = expiry;
        this.ssAccountsCookie = ssAccountsCookie;
    }

    /**
     * @return true if the current time is past five minutes before the token expires,
     * false otherwise
     */
    public boolean isCloseToExpiry() {
        // With 10 minutes left the difference is 600000 ms, giving false; with 4 minutes left, or
        // past expiry, true.
        return expiry - new Date().getTime() < THRESHOLD_MILLIS;
    }

    public String getSsAccountsCookie() {
        return ssAccountsCookie;
    }

    public String getValue() {
        // Never returns null; a missing token reads as an empty string.
        return value == null ? "" : value;
    }
}
