package net.brasaro.travellerid.core;

/**
 * Allows implementing classes to respond to authentication failures.
 */
interface AuthenticationFailureObserver {
    /**
     * Called on an authentication failure; no details of the failure are passed.
     */
    void handleFailure();
}
