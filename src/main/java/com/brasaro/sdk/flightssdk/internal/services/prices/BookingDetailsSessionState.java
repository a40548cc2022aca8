/*
 * Serializable pair of strings, a location and an authentication key string, each null until set
 * and read back through its accessor; serializing an instance writes both strings.
 */
package com.brasaro.sdk.flightssdk.internal.services.prices;

import java.io.Serializable;

public class BookingDetailsSessionState implements Serializable {
    private String mLocation;
    private String authenticationKeyString;

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getAuthenticationKeyString() {
        return authenticationKeyString;
    }

    public void setAuthenticationKeyString(String authenticationKeyString) {
        this.authenticationKeyString = authenticationKeyString;
    }
}
