/*
 * Declares the navigation drawer's presenter calls for menu taps, the login and logout flow,
 * refresh and visibility. The two enums give the login display state and the highlighted menu
 * entry passed to the view.
 */
package net.brasaro.go.presenter;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.NavDrawerFragment;

public interface NavDrawerPresenter extends FragmentPresenterBase<NavDrawerFragment> {

    void onUserClicked();

    void onSearchClicked();

    void onBoardsClicked();

    void onSettingsClicked();

    void onAboutClicked();

    void onInviteClicked();

    void onLoginClicked();

    void onLogoutClicked();

    void onRefresh();

    void onVisible();

    void onManageAccountClicked();

    void onNavDrawerOpening();

    void onWatchedClicked();

    void onPositiveClickOnLogoutPopup();

    enum NavDrawerState {
        NOT_LOGGED_IN, LOGGED_IN_STANDARD, LOGGED_IN_LOGOUT
    }

    enum NavDrawerSelection {
        SEARCH, BOARDS_LIST, NONE
    }
}
