package net.brasaro.travellerid.core;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of a successful authentication: the token and the id of the signed-in user.
 */
public class AuthResponse {
    @JsonProperty("AuthToken")
    private AuthResponseToken mAuthToken;
    @JsonProperty("UserId")
    private String mUserId;

    public AuthResponseToken getAuthToken() {
        return mAuthToken;
    }

    public void setAuthToken(AuthResponseToken authToken) {
        mAuthToken = authToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
