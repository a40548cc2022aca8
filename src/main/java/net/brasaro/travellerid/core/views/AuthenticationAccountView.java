package net.brasaro.travellerid.core.views;

/**
 * View interface containing methods for use by the account screen
 */
public interface AuthenticationAccountView
{
    /**
     * Displays the user email address
     * @param userEmail the email address of the currently logged in user
     */
    void displayUserEmail(String userEmail);

    /**
     * Shows a standard popup, with a message asking whether the user is sure to logout
     * and with options to accept or cancel
     */
    void showLogoutConfirmationAlert();

    /**
     * Hide this view to notify the user the logout was successful
     */
    void handleSuccessfulLogout();

    /**
     * Shows the manage account screen having all required data added to the URL before
     * @param locale the locale
     * @param securityPageID an eventual security page that we want to show as well
     */
    void showManageAccountScreen(String locale, String securityPageID);
}
