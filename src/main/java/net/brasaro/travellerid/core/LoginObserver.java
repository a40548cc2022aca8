/*
 * Callback fired after a login succeeds, receiving the identity that logged in.
 */
package net.brasaro.travellerid.core;

interface LoginObserver {
    void onSuccessfulLogin(String identity);
}
