/*
 * Callbacks a login screen uses to report success or closing, or to request other screens.
 */
package net.brasaro.go.listener.identity;

public interface LoginFragmentTransactionListener {
    void onLoginSuccess();

    void onShowRegistrationScreen();

    void onShowEmailConfirmScreen();

    void showNativeLogin();

    void onClose();
}
