package net.brasaro.travellerid.core.views;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

/**
 * View interface containing methods for use by the login screen
 */
public interface AuthenticationLoginView
{
    /**
     * Sets the login button enability
     * @param enabled the desired enability of the login button
     */
    void setLoginButtonEnabled(boolean enabled);

    /**
     * Displays an alert to the user indicating a particular error e.g. no network connection
     * @param error the error the user experienced
     */
    void showLoginErrorAlert(AuthenticationLoginError error);

    /**
     * Shows a progress indicator on the login screen. Pair each call with hideActivityIndicator,
     * including on error paths, or the indicator stays visible.
     */
    void showActivityIndicator();

    /**
     * Hides the indicator shown by showActivityIndicator.
     */
    void hideActivityIndicator();

    /**
     * Start the appropriate registration screen
     */
    void goToRegistrationView();

    /**
     * Displays an alert indicating the user will shortly receive an email with instructions on how to log in without a password
     */
    void showEmailWasSent();

    /**
     * Go to a URL
     * @param url the URL to show
     */
    void goToUrl(String url);

    /**
     * Go back to home screen
     */
    void goToHomeView();

    /**
     * The user finished successfully the login
     */
    void loginSuccess();

    /**
     * Returns to the trunk screen, but it signals it is having a modal in front
     */
    void returnToTrunkScreen();
}
