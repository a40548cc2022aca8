package net.brasaro.travellerid.core.views;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

/**
 * View interface containing methods for use by the email validation screen
 */
public interface EmailValidationView
{
    /**
     * Sets the submit button enabled or no depending on the flag
     * @param enabled whether or not the submit button should be enabled
     */
    void setSubmitButtonEnabled(boolean enabled);

    /**
     * Shows an alert to the user indicating a (N/C or server) error
     * @param errorMsg an {@link net.brasaro.travellerid.core.errors.AuthenticationLoginError} describing the error
     */
    void showErrorAlert(AuthenticationLoginError errorMsg);

    /**
     * Shows an alert to the user that gives the chance to the user to confirm the email to be used. If the user accept
     * the email the email validation will be executed, else the email validation view will be dismissed.
     * @param email the email to confirm
     */
    void showEmailConfirmationAlert(String email);

    /**
     * Shows an activity indicator (during server calls)
     */
    void showActivityIndicator();

    /**
     * Hides the activity indicator
     */
    void hideActivityIndicator();

    /**
     * Shows a toast saying 'Email sent'
     */
    void toastEmailSent();

    /**
     * Show an alert saying 'this email has already been sent, you'll received it soon'
     */
    void showAlreadySentAlert();

    /**
     * Shows an alert to the user asking if it is ok to the app to create a Traveler ID
     * using an already registered email (from Social login)
     */
    void showThirdPartyEmailConflictAlert();

    /**
     * Shows a toast saying 'Third-party login with X was successful.'
     */
    void toastThirdPartyLoginSuccess(String name);

    /**
     * Dismisses the view that called the email validation screen
     */
    void exitToSearchScreen();

    /**
     * Dismisses the email validation screen
     */
    void exitToTrunkScreen();
}
