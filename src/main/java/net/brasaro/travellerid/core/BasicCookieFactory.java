/*
 * Default CookieFactory that builds plain Apache HttpClient objects: a BasicClientCookie2 from a
 * name and value, an empty BasicCookieStore and a BasicHttpContext. CookieContextStore combines
 * these to attach a cookie store to a fresh context.
 */
package net.brasaro.travellerid.core;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.SetCookie2;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie2;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

class BasicCookieFactory implements CookieFactory {
    @Override
    public SetCookie2 makeCookie(String name, String value) {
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
