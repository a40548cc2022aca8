/*
 * Receives the outcome of an asynchronous account cookie lookup.
 */
package net.brasaro.travellerid.core;

public interface AccountCookieResultCallback {
    void handleAccountCookieResult(AccountCookieResult accountCookieResult);
}
