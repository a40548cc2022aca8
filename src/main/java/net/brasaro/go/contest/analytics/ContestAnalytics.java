/*
 * Declares the contest module's analytics callbacks, one for each user action or banner display,
 * none returning a value. Callers fire them as events happen. onUrlOpened is the only callback
 * that carries data, the opened URL.
 */
package net.brasaro.go.contest.analytics;

/**
 * Provides methods to publish analytics events.
 */
public interface ContestAnalytics {

    void onBannerClosePressed();

    void onFullBannerPressed();

    void onCornerBannerPressed();

    void onContestFullBannerDisplayed();

    void onContestCornerBannerDisplayed();

    void onRegisterPressed();

    void onLoginPressed();

    void onLoginWithFacebookPressed();

    void onEnterContestPressed();

    void onEnterContestCompleted();

    void onSharedWithFacebook();

    void onSharedWithMessenger();

    void onSharedWithTwitter();

    void onSharedWithWhatsApp();

    void onSharedWithContacts();

    void onUrlOpened(String url);
}
