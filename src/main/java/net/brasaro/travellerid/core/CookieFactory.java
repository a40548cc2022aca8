/*
 * Abstraction over creating Apache cookie, cookie store and context objects, so CookieContextStore
 * can be given other implementations.
 */
package net.brasaro.travellerid.core;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.SetCookie2;
import org.apache.http.protocol.HttpContext;

/**
 * Factory to create http misc.
 */
interface CookieFactory {
    SetCookie2 makeCookie(String key, String value);

    CookieStore makeCookieStore();

    HttpContext makeContext();
}
