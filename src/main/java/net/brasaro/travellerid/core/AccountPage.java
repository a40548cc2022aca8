/*
 * Presenter for the account screen that turns view actions into calls on the remote user,
 * analytics and local search store, then pushes results back to the view. Logging out takes two
 * steps: logOut only asks the view for confirmation, and confirmLogOut does the work. Managing the
 * account is asynchronous: manageAccount passes this object as the callback to
 * retrieveAccountCookieAsync, and handleAccountCookieResult then opens the manage-account URL with
 * the cookie.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.presenters.AuthenticationAccountPresenter;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.views.AuthenticationAccountView;

public class AccountPage implements AccountCookieResultCallback, AuthenticationAccountPresenter {
    private final TidUris uris;
    private final AuthenticationAccountView view;
    private final TidAnalytics analytics;
    private final AppRecentSearches appSearches;
    private final RemoteUser remoteUser;
    private final ThirdPartyProvider thirdPartyProviderIfOneExists;

    public AccountPage(AuthenticationAccountView view, AppRecentSearches appSearches, TidAnalytics analytics, TidUris uris, RemoteUser remoteUser, ThirdPartyProvider thirdPartyProviderIfOneExists) {
        this.uris = uris;
        this.view = view;
        this.analytics = analytics;
        this.appSearches = appSearches;
        this.remoteUser = remoteUser;
        this.thirdPartyProviderIfOneExists = thirdPartyProviderIfOneExists;
    }

    @Override
    public void provideUserEmail() {
        // With no third-party provider the email is always shown; otherwise the provider decides.
        if(thirdPartyProviderIfOneExists == null || thirdPartyProviderIfOneExists.shouldShowUserEmail()) {
            this.view.displayUserEmail(remoteUser.userEmail());
        }
    }

    @Override
    public void logOut() {
        view.showLogoutConfirmationAlert();
    }

    @Override
    public void confirmLogOut() {
        analytics.logEvent("Account", "LogOut", "");
        remoteUser.logout();
        this.appSearches.clearRecents();

        view.handleSuccessfulLogout();
    }

    @Override
    public void manageAccount() {
        analytics.logEvent("Account", "ManageAccount", "");
        remoteUser.retrieveAccountCookieAsync(this);
    }

    @Override
    public void handleAccountCookieResult(AccountCookieResult accountCookieResult) {
        // A null result falls back to an empty cookie, so the manage screen still opens.
        String cookie = accountCookieResult != null ? accountCookieResult.getCookie() : "";
        view.showManageAccountScreen(uris.getManageMyAccountUrl(), cookie);
    }
}
