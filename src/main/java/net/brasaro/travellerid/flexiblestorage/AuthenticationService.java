package net.brasaro.travellerid.flexiblestorage;

import net.brasaro.travellerid.flexiblestorage.exception.AuthenticationException;

import okhttp3.Request;

/**
 * A service to authenticate storage service requests
 */
public class AuthenticationService
{
    private UserInfoProvider mUserInfoProvider;

    public AuthenticationService(UserInfoProvider userInfoProvider) {
        mUserInfoProvider = userInfoProvider;
    }

    /**
     * Gets the user id associated with the account
     * @return the user id
     *
     * @throws AuthenticationException if the user id is null
     */
    public String getUserId() throws AuthenticationException {
        // Only null fails here; LegacyUserInfoProviderImpl already maps an empty id to null.
        String userId = mUserInfoProvider.getUserId();
        if (userId == null) {
            throw new AuthenticationException();
        }

        return userId;
    }

    /**
     * Authorizes a request
     * @param builder the builder for the request to authorize
     *
     * @throws AuthenticationException if the user cookie is null
     */
    public void authorizeRequest(Request.Builder builder) {
        // A null builder is a no-op, with no cookie lookup and no exception.
        if (builder != null) {
            String cookie = mUserInfoProvider.getCookie();
            if (cookie == null) {
                throw new AuthenticationException();
            }

            // The provider value is used verbatim, e.g. ssaccounts=abc from
            // LegacyUserInfoProviderImpl.
            builder.addHeader("Cookie", cookie);
        }
    }
}
