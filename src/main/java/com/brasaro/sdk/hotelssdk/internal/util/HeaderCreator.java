/*
 * Builds the two request headers the hotels services send: a traveller context made of user id and
 * login state, and an agent value chosen by device type.
 */
package com.brasaro.sdk.hotelssdk.internal.util;

import java.util.HashMap;

public class HeaderCreator {

    protected static final String TRAVELLER_CONTEXT_TAG = "X-Skyscanner-Traveller-Context";

    protected static final String AGENT_TAG = "X-User-Agent";

    protected static final String AGENT_VALUE_TABLET = "T;GoAndroid";
    protected static final String AGENT_VALUE_PHONE = "M;GoAndroid";

    /**
     * Creates a hash map with the basic HTTP headers
     */
    public static HashMap<String, String> createBaseHttpHeaders(String userId, boolean isUserLoggedIn, boolean isTablet) {
        HashMap<String, String> headers = new HashMap<>();
        // A null user id becomes empty, so a logged-out user with no id yields ";1" and a
        // logged-in user abc yields "abc;2".
        headers.put(TRAVELLER_CONTEXT_TAG, (userId != null ? userId : "") + ";" + (isUserLoggedIn ? "2" : "1"));
        headers.put(AGENT_TAG, isTablet ? AGENT_VALUE_TABLET : AGENT_VALUE_PHONE);
        return headers;
    }
}
