package net.brasaro.travellerid.core;

/**
 * Receives the outcome of an asynchronous login.
 */
public interface LoginResultCallback {
    /**
     * Called when a login attempt has finished.
     *
     * @param status the result of the login operation, as appropriate for consumption by views
     */
    void handleLoginResult(LoginResult status);
}
