package net.brasaro.travellerid.core;

import org.apache.http.protocol.HttpContext;

/**
 * Provides a store for tracking and managing auth tokens over the Http Client.
 */
public interface AuthenticatedContextStore {
    /**
     * Returns a new http context with a cookie store attached.
     */
    HttpContext getContext();

    /**
     * Inserts an access token in a save place to be used for authentication. 
     * @param context context to be added to
     * @param cookieName name the cookie will be associated with
     * @param accessToken the authentication token to add
     * @param orchestrationRootUrl the orchestration root url
     */
    void addAuthToken(HttpContext context, String cookieName, String accessToken, String orchestrationRootUrl);

    /**
     * Reads the named cookie from the context's store; no contract is declared here for an absent
     * cookie.
     */
    String getCookieValue(HttpContext context, String cookieName);
}
