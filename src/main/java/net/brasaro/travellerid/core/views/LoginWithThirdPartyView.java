package net.brasaro.travellerid.core.views;

/**
 * View interface containing methods used by third parties login
 */
public interface LoginWithThirdPartyView
{
    /**
     * Displays an alert indicating no connection is available at this time.
     */
    void showNoConnectionErrorAlert();

    /**
     * Displays an alert indicating an error has occured on the server (bad response).
     */
    void showServerErrorAlert();

    /**
     * Displays an alert indicating the credentials provided by the third party are not valid (wrong username/password)
     */
    void showInvalidThirdPartyCredentialsErrorAlert();

    /**
     * Go to a screen indicating some sort of error has occurred
     */
    void goToInvalidThirdPartyEmailErrorScreen();


    /**
     * Show an alert letting the user know the third-party email is not valid
     */
    void showInvalidThirdPartyEmailAlert();


    /**
     *  Display an alert indicating an unrecognised error has occured. This is a bad path error and the recovery method
     *  is not clear
     */
    void showUnrecognisedErrorAlert();

    /**
     * Displays an alert indicating that the third party did not provide a verified email address,
     * therefore the user cannot be registered to its provider
     */
    void showEmailNotYetVerifiedErrorAlert();

    /**
     * Displays an alert indicating the user will shortly receive an email with instructions on how to log in without a password
     */
    void showEmailWasSent();

    /**
     * Displays an alert indicating a particular third party error has arisen and the user should attempt to log in
     * using its website
     *
     * @param error the required error message
     */
    void showThirdPartyError(String error);

    /**
     * Shows an alert to the user asking if it is ok to the app to create a Traveler ID
     * using an already registered email (from FormAuth login)
     */
    void showThirdPartyEmailConflictAlert();

    /**
     * Goes back to the home page after a successful login
     */
    void goToHomeView();

    /**
     * Notifies successful user login, closes the login third-party activity indicator
     * and dismisses the modal login view.
     *
     * @param platformType the third party provider
     */
    void handleThirdPartyLoginSuccess(String platformType);

    /**
     * Displays a third-party login activity indicator
     */
    void showThirdPartyLoginActivityIndicator();

    /**
     * Hides a third-party login activity indicator
     */
    void hideThirdPartyLoginActivityIndicator();

    /**
     * Closes the third-party activity indicator, which will be
     * the results of a user clicking the sign in with a third-party button and then closing it or if the third-party is
     * not installed
     *
     * @param thirdPartyName the name of the third party to be logged in with
     */
    void handleProviderNotAvailable(String thirdPartyName);

    /**
     * Closes the modal third party user interface and hides the activity indicator (this will only be called when the
     * user has canceled their attempt to sign in with the third party)
     */
    void handleThirdPartyLoginCancellation();
}
