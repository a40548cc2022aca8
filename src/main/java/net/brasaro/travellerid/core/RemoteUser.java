/*
 * Operations on the remote account: asynchronous login, confirmation-email resend and
 * account-cookie retrieval with callbacks, logout, and queries about the current user.
 */
package net.brasaro.travellerid.core;

public interface RemoteUser {
    void loginAsync(LoginCredentials credentials, LoginResultCallback callback);
    void logout();
    void resendConfirmation(LoginCredentials credentials, ResendEmailResultCallback callback);
    void resendConfirmation(ResendEmailResultCallback callback);
    void retrieveAccountCookieAsync(AccountCookieResultCallback callback);
    String provider();
    String userId();
    String userEmail();
    boolean isLoggedIn();
}
