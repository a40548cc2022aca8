/*
 * Callbacks a message screen uses to open a group or a message, navigate to a URL, and react after
 * login.
 */
package net.brasaro.go.collaboration.callback;

public interface MessageActivityCallback {
    void openGroupDetail(String groupId);

    void openMessageDetail(String messageId, String groupId);

    void navigateTo(String url);

    void onLoggedIn();
}
