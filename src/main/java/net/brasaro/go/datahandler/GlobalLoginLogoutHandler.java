package net.brasaro.go.datahandler;

/**
 * Single entry point that passes a login or logout on to every user-scoped component.
 */
public interface GlobalLoginLogoutHandler {

    /*
    * Perform all setup when a user has logged in, such as obtaining an auth token for push notifier,
    * or merging personal history with anonymous history.
    */
    void onLogin();

    /*
    * Perform all cleanup when a user has logged out.
    */
    void onLogout();
}
