package net.brasaro.platform.identity;

import net.brasaro.travellerid.core.CredentialStore;
import net.brasaro.travellerid.core.LoginResultCallback;
import net.brasaro.travellerid.core.LogoutObserver;
import net.brasaro.travellerid.core.RecentSearches;
import net.brasaro.travellerid.core.TidUser;
import net.brasaro.travellerid.core.presenters.AuthenticationAccountPresenter;
import net.brasaro.travellerid.core.views.AuthenticationAccountView;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

/**
 * App-facing entry point to the traveller identity library, covering presenters, search history,
 * logout observers and the login session.
 */
public interface TravellerIdentityHandler {

    /**
     * Creates a presenter bound to the given account view.
     */
    AuthenticationAccountPresenter makePresenterFor(AuthenticationAccountView authenticationAccount);

    /**
     * presenterType selects which kind of presenter is reattached to the view.
     */
    void reattachPresenterFor(Object view, Class presenterType);

    /**
     * @param loginWithThirdParty View instance that is being re-attached.
     * @param provider            Provider name to be associated with the view.
     */
    void reattachPresenterFor(LoginWithThirdPartyView loginWithThirdParty, String provider);

    /**
     * Stop the active presenter for the given view instance.
     *
     * @param view View to disconnect from a presenter instance.
     */
    void detachPresenterFor(Object view);

    /**
     * Returns search history for currently logged in user
     *
     * @return RecentSearches object to use fetch search history
     */
    RecentSearches searchHistory();

    /**
     * Subscribes listener to logout events
     *
     * @param listener LogoutObserver object that wants to listen to logout event
     */
    void subscribeLogoutObserver(LogoutObserver listener);

    /**
     * Unsubscribe listener from logout events
     *
     * @param listener LogoutObserver object that wants to unsubscribe for logout event
     */
    void unsubscribeLogoutObserver(LogoutObserver listener);

    /**
     * Returns user object of who is currently logged in.
     *
     * @return TidUser object of the currently logged in user.
     */
    TidUser user();

    /**
     * Logs out user from the system.
     */
    void logout();

    /**
     * Performs login against given account details.
     *
     * @param email          Email that user wants to login with.
     * @param password       Password that user wants to use.
     * @param logonCallbacks Callbacks for successful/failed/error events.
     */
    void login(String email, String password, LoginResultCallback logonCallbacks);

    /**
     * Returns the credential store.
     *
     * @return CredentialStore for the library.
     */
    CredentialStore getCredentialStore();
}
