/*
 * CookieFactory backed by the Apache HttpClient basic classes; each call returns a new cookie,
 * cookie store or request context, so nothing is shared between callers.
 */
package net.brasaro.travellerid.core;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.SetCookie2;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie2;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

class HttpCookieFactory implements CookieFactory {
    @Override
    public SetCookie2 makeCookie(final String name, final String value) {
        // Only name and value are set; domain, path and expiry stay unset until the caller sets
        // them through SetCookie2.
        return new BasicClientCookie2(name, value);
    }

    @Override
    public CookieStore makeCookieStore() {
        return new BasicCookieStore();
    }

    @Override
    public HttpContext makeContext() {
        return new BasicHttpContext();
    }
}
