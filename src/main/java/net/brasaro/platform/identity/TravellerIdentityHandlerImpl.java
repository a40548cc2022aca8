/*
 * Implements TravellerIdentityHandler by passing each call unchanged to the TravellerIdentity
 * given at construction and returning its results as they are. It keeps no state and makes no
 * checks of its own. Presenter handling, search history, logout observers, login and the
 * credential store therefore behave exactly as that instance does.
 */
package net.brasaro.platform.identity;

import net.brasaro.travellerid.core.CredentialStore;
import net.brasaro.travellerid.core.LoginResultCallback;
import net.brasaro.travellerid.core.LogoutObserver;
import net.brasaro.travellerid.core.RecentSearches;
import net.brasaro.travellerid.core.TidUser;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.core.presenters.AuthenticationAccountPresenter;
import net.brasaro.travellerid.core.views.AuthenticationAccountView;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

public class TravellerIdentityHandlerImpl implements TravellerIdentityHandler {

    /**
     * The only state. The constructor sets it and nothing here replaces it, so every call goes to
     * the same instance.
     */
    private TravellerIdentity mTravellerIdentity;

    public TravellerIdentityHandlerImpl(TravellerIdentity travellerIdentity) {
        mTravellerIdentity = travellerIdentity;
    }

    @Override
    public AuthenticationAccountPresenter makePresenterFor(AuthenticationAccountView authenticationAccount) {
        return mTravellerIdentity.makePresenterFor(authenticationAccount);
    }

    @Override
    public void reattachPresenterFor(Object o, Class c) {
        mTravellerIdentity.reattachPresenterFor(o, c);
    }

    @Override
    public void reattachPresenterFor(LoginWithThirdPartyView o, String provider) {
        mTravellerIdentity.reattachPresenterFor(o, provider);
    }

    @Override
    public void detachPresenterFor(Object view) {
        mTravellerIdentity.detachPresenterFor(view);
    }

    @Override
    public RecentSearches searchHistory() {
        return mTravellerIdentity.searchHistory();
    }

    @Override
    public void subscribeLogoutObserver(LogoutObserver observer) {
        mTravellerIdentity.subscribeLogoutObserver(observer);
    }

    @Override
    public void unsubscribeLogoutObserver(LogoutObserver observer) {
        mTravellerIdentity.unsubscribeLogoutObserver(observer);
    }

    @Override
    public TidUser user() {
        return mTravellerIdentity.user();
    }

    @Override
    public void logout() {
        mTravellerIdentity.logout();
    }

    @Override
    public void login(String email, String password, LoginResultCallback logonCallbacks) {
        mTravellerIdentity.login(email, password, logonCallbacks);
    }

    @Override
    public CredentialStore getCredentialStore() {
        return mTravellerIdentity.getCredentialStore();
    }
}
