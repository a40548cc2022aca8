/*
 * Plain holder with no behaviour of its own. A caller stores the key and cookie map after one poll
 * and reads them back before the next.
 */
package com.brasaro.sdk.flightssdk.internal.services.prices;

import java.io.Serializable;
import java.util.Map;

/**
 * State a price list session carries from one poll to the next: the cookies to send back and the
 * last authentication key string. Serializable, so a session can be stored and restored; both
 * fields read null until their setters run.
 */
public class ListPricesSessionState implements Serializable {
    /**
     * Replaced whole on each set; the previous key is not kept.
     */
    private String authenticationKeyString;
    /**
     * The pricing service hands back a HashMap, so the state stays serializable.
     */
    private Map<String, String> cookieMap;

    public String getAuthenticationKeyString() {
        return authenticationKeyString;
    }

    public void setAuthenticationKeyString(String authenticationKeyString) {
        this.authenticationKeyString = authenticationKeyString;
    }

    /**
     * Returns the stored map itself. The pricing service merges the cookies of each response into
     * the map it is given, so the next poll sends them.
     */
    public Map<String, String> getCookieMap() {
        return cookieMap;
    }

    /**
     * Stores the given map as is. For the state to serialize, this map must itself be
     * serializable, as HashMap is.
     */
    public void setCookieMap(Map<String, String> cookieMap) {
        this.cookieMap = cookieMap;
    }
}
