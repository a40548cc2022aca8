/*
 * Keeps authentication tokens as cookies inside an Apache HttpContext. getContext creates a
 * context with an empty cookie store attached, and addAuthToken and getCookieValue later find that
 * store through the COOKIE_STORE attribute. A context must therefore come from getContext, or
 * already carry a store, before tokens can be added or read; otherwise adding does nothing and
 * reading returns null.
 */
package net.brasaro.travellerid.core;

import java.util.Iterator;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.SetCookie2;
import org.apache.http.protocol.HttpContext;

class CookieContextStore implements AuthenticatedContextStore {
    private final CookieFactory factory;

    public CookieContextStore(CookieFactory factory) {
        this.factory = factory;
    }

    @Override
    public HttpContext getContext() {
        CookieStore cookieStore = factory.makeCookieStore();
        HttpContext context = factory.makeContext();
        context.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
        return context;
    }

    @Override
    public void addAuthToken(HttpContext context, String cookieName, String accessToken, String orchestrationRootUrl) {
        CookieStore store = getCookieStore(context);
        if (store != null) {
            SetCookie2 cookie = factory.makeCookie(cookieName, accessToken);
            cookie.setPath("/");
            cookie.setDomain(getHostFrom(orchestrationRootUrl));
            store.addCookie(cookie);
        }
    }

    private String getHostFrom(String orchestrationRootUrl) {
        // TODO - use uri class instead to extract the hostname
        return orchestrationRootUrl.replace("http://", "").replace("https://", "").split("[:/]")[0];
    }

    @Override
    public String getCookieValue(HttpContext context, String cookieName) {
        CookieStore store = getCookieStore(context);
        if (store != null) {
            List<Cookie> cookies = store.getCookies();
            // Returns the first cookie whose name matches exactly; null if none matches or there
            // is no store.
            for (Cookie cookie : cookies) {
                if (cookie.getName().equals(cookieName)) {
                    return cookie.getValue();
                }
            }
        }
        return null;
    }

    private CookieStore getCookieStore(HttpContext context) {
        return (CookieStore) context.getAttribute(ClientContext.COOKIE_STORE);
    }
}
