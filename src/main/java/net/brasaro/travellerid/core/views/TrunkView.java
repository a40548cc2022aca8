package net.brasaro.travellerid.core.views;

/**
 * View interface containing methods used by the trunk screen
 */
public interface TrunkView
{
    /**
     * Present the login screen.
     */
    void presentLoginScreen();

    /**
     * Present the registration screen.
     */
    void presentRegistrationScreen();

    /**
     * Go to a URL within an in-app browser
     * @param url the URL to show
     */
    void goToUrl(String url);

    /**
     * Get the GA code that should be used for GA screen tracking
     * @return a string with that identifies the screen
     */
    String gaCategory();
}
