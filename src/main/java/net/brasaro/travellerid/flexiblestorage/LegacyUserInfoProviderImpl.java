/*
 * Reads the user id and the accounts cookie from a TravellerIdentity for AuthenticationService,
 * which puts the id in storage URLs and sends the cookie as a Cookie header. Each getter walks a
 * chain of objects and returns null if any link is null or the value is empty, and
 * AuthenticationService turns that null into an AuthenticationException.
 */
package net.brasaro.travellerid.flexiblestorage;

import net.brasaro.travellerid.core.AuthToken;
import net.brasaro.travellerid.core.CredentialStore;
import net.brasaro.travellerid.core.SkyscannerAuthenticator;
import net.brasaro.travellerid.core.TokenResult;
import net.brasaro.travellerid.core.TravellerIdentity;

/**
 * Legacy user info provider
 */
public class LegacyUserInfoProviderImpl implements UserInfoProvider {
    private TravellerIdentity mTravellerIdentity;

	public LegacyUserInfoProviderImpl(TravellerIdentity travellerIdentity)
	{
        mTravellerIdentity = travellerIdentity;
	}

    @Override
    public String getUserId() {
        CredentialStore credentialStore = mTravellerIdentity.getCredentialStore();
        if (credentialStore != null)
        {
            String userId = credentialStore.userId();
            // An empty id counts as missing, so it never becomes an empty URL path segment.
            if (userId != null && userId.length() > 0) {
                return userId;
            }
        }

        return null;
    }

    @Override
    public String getCookie() {
        SkyscannerAuthenticator mAuthenticationTokenProvider = mTravellerIdentity.getAuthenticator();
        if (mAuthenticationTokenProvider != null)
        {
            TokenResult tokenResult = mAuthenticationTokenProvider.token();
            if (tokenResult != null)
            {
                AuthToken authToken = tokenResult.getToken();
                if (authToken != null)
                {
                    String token = authToken.getSsAccountsCookie();
                    if (token != null && token.length() > 0)
                    {
                        // Builds a name=value pair ready for the Cookie header, so a token of abc
                        // gives ssaccounts=abc.
                        return "ssaccounts=" + token;
                    }
                }
            }
        }

        return null;
    }
}
