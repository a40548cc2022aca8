package net.brasaro.travellerid.core.views;

import net.brasaro.travellerid.core.errors.AuthenticationRegistrationError;

/**
 * Defines the view used to register a user to Skyscanner
 */
public interface AuthenticationRegistrationView
{
    /** Sets the enability of the submit button
     * @param enabled whether the submit button should be enabled or not
     */
    void setSubmitButtonIsEnabled(boolean enabled);

    /**
     * Shows an error message to the user explaining what went wrong with his or her attempts to register
     * @param error the detailed error returned by the TravellerIdentity
     */
    void showErrorAlert(AuthenticationRegistrationError error);

    /**
     * Shows the user what details they have entered on a specific alert, which will give them the option of accepting
     * the details on this alert
     * @param emailAddress the user's email address
     */
    void showEmailConfirmationAlert(String emailAddress);

    /**
     * Show an alert indicating user did not complete the form and has therefore not registered
     */
    void showNotCompletedAlert();

    /**
     * Goes to a URL within the in-app browser
     * @param url the url
     */
    void goToUrl(String url);

    /**
     * Leaves the registration screen
     */
    void leaveScreen();

    /**
     * Exits to the search screen
     */
    void exitToSearchScreen();

    /**
     * Shows the login screen, prepopulating it with the email address
     * @param emailAddress the e-mail address to be prepopulated
     */
    void showLoginScreen(String emailAddress);

    /**
     * Shows a fading animation to indicate that the registration is being processed
     */
    void startRegisteringAnimation();

    /**
     * Dismisses the fading animation that indicates the registration is being processed
     */
    void stopRegisteringAnimation();

    /**
    * Displays an alert indicating the user will shortly receive an email with instructions on how to log in without a password
    */
    void showEmailWasSent();
}
