/*
 * Holds the HTTP collaborators passed to setup in static fields. setup must run before getToken or
 * authenticate, because both of them read those fields. getToken supplies the ssauth cookie value
 * for the GET and push-provider POST services. authenticate attaches the current token to the
 * context taken from the context store.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

import org.apache.http.protocol.HttpContext;

public class PushProviderHttpClient {



    public static HttpClientFactory factory;
    public static AuthenticatedContextStore contextStore;
    public static TidUris uris;
    public static AuthenticationTokenProvider tokenProvider;

    public static void setup(HttpClientFactory mFactory, AuthenticatedContextStore mCookieFactory, TidUris mUris, AuthenticationTokenProvider mTokenProvider, PushProviders pPushProviders) {
        PushProviderConfiguration.init(pPushProviders);
        factory = mFactory;
        uris = mUris;
        contextStore = mCookieFactory;
        tokenProvider = mTokenProvider;
    }

    public static String getToken(){
        // A forced token from the configuration takes priority over the provider. It is also what
        // gets returned when reading the provider's token throws, for example when token() carries
        // no token and getValue is reached on null.
        if(PushProviderConfiguration.getForcedAccessToken() != null) {
            return PushProviderConfiguration.getForcedAccessToken();
        }
        try{
            // For example, a value of "12ab-34cd" is returned as "12ab34cd".
            String token = tokenProvider.token().getToken().getValue().replace("-", ""); // hyphens are stripped from the token value
            return token;
        } catch(Exception e){
        }
        return PushProviderConfiguration.getForcedAccessToken();
    }

    public static AuthenticatedContextResult authenticate() {

        HttpContext context = contextStore.getContext();

        TokenResult tokenResult = tokenProvider.token();
        // The ssauth cookie is added only when a token exists. Any login error is still returned
        // in the result, alongside the context.
        if (tokenResult.getToken() != null) {
            contextStore.addAuthToken(context, "ssauth", tokenResult.getToken().getValue(), uris.orchestrationHost());
        }

        return new AuthenticatedContextResult(context, tokenResult.getError());
    }

    /**
     * Immutable pair returned by authenticate: the context that may now carry the cookie, and the
     * login error, which can be null.
     */
    public static class AuthenticatedContextResult {
        public final HttpContext Context;
        public final AuthenticationLoginError LoginError;

        private AuthenticatedContextResult(HttpContext context, AuthenticationLoginError loginError) {
            Context = context;
            LoginError = loginError;
        }
    }

}
