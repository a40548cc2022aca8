/*
 * Jackson data object for an authentication response, mapping the JSON keys AccessToken, UserId,
 * Expiry, Channel and UnixExpiry onto private fields through @JsonProperty. The getters and
 * setters only read and write those fields, with no checks. Keys absent from the JSON leave Java
 * defaults, so a missing UnixExpiry reads as 0 and the other fields as null.
 */
package net.brasaro.travellerid.core;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class AuthResponseToken {
    @JsonProperty("AccessToken")
    private String mAccessToken;
    @JsonProperty("UserId")
    private String mUserId;
    @JsonProperty("Expiry")
    private Date mExpiry;
    @JsonProperty("Channel")
    private String mChannel;
    @JsonProperty("UnixExpiry")
    private long mUnixExpiry;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public Date getExpiry() {
        return mExpiry;
    }

    public void setExpiry(Date expiry) {
        mExpiry = expiry;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public long getUnixExpiry() {
        return mUnixExpiry;
    }

    public void setUnixExpiry(long unixExpiry) {
        mUnixExpiry = unixExpiry;
    }
}
