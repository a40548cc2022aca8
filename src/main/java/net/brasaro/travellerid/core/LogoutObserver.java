/*
 * Notified on logout with the identity that logged out and the cause.
 */
package net.brasaro.travellerid.core;

public interface LogoutObserver {
    void onLogout(String identity, LogoutCause cause);
}
