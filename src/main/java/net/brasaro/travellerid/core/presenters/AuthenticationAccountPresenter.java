/*
 * Account screen actions: showing the email, managing the account, and a logout request with its
 * separate confirmation.
 */
package net.brasaro.travellerid.core.presenters;

public interface AuthenticationAccountPresenter {

    void provideUserEmail();

    void manageAccount();

    void logOut();

    void confirmLogOut();

}
