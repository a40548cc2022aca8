/*
 * Turns each contest analytics callback into a Google Analytics event. Every method passes a fixed
 * action name and label to one private helper. The helper sends an event under the ContestModule
 * category through the tracker given at construction. Actions group the events by screen (banner,
 * login page, enter page, share, opened URL), and labels name the button or medium. Only
 * onUrlOpened passes caller data, using the URL itself as the label.
 */
package net.brasaro.go.contest.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * Provides a means to publish analytics events to Google Analytics.
 */
public class ContestAnalyticsImpl implements ContestAnalytics {
    /**
     * Category set on every event this class sends.
     */
    static final String CATEGORY_CONTEST_MODULE = "ContestModule";
    public static final String ACTION_BANNER = "Banner";
    public static final String ACTION_LOGIN_PAGE = "ContestLoginPage";
    public static final String ACTION_CONTEST_ENTER_PAGE = "ContestEnterCompetitionPage";
    public static final String ACTION_SHARE_PRESSED = "ContestMainPageSharePressed";
    public static final String ACTION_OPEN_URL = "OpenURL";


    MixpanelAPI mMixpanelTracker;

    Tracker mGaTracker;

    /**
     * @param mixpanelTracker the tracker used to publish the events to MixPanel dashboard.
     * @param gaTracker       the tracker used to publish the events to Google Dashboard.
     */
    public ContestAnalyticsImpl(MixpanelAPI mixpanelTracker, Tracker gaTracker) {
        this.mMixpanelTracker = mixpanelTracker;
        // mGaTracker must not be null, because every callback ends in mGaTracker.send; a null
        // tracker fails on the first event, not here.
        mGaTracker = gaTracker;
    }

    @Override
    public void onFullBannerPressed() {
        sendGoogleAnalyticsAction(ACTION_BANNER, "bannerPressed");
    }

    @Override
    public void onCornerBannerPressed() {
        sendGoogleAnalyticsAction(ACTION_BANNER, "bannerCornerImagePressed");
    }

    @Override
    public void onBannerClosePressed() {
        sendGoogleAnalyticsAction(ACTION_BANNER, "bannerCloseBtnPressed");
    }

    @Override
    public void onContestFullBannerDisplayed() {
        sendGoogleAnalyticsAction(ACTION_BANNER, "contestDisplayedWithBanner");
    }

    @Override
    public void onContestCornerBannerDisplayed() {
        sendGoogleAnalyticsAction(ACTION_BANNER, "contestDisplayedWithCorner");
    }

    @Override
    public void onRegisterPressed() {
        sendGoogleAnalyticsAction(ACTION_LOGIN_PAGE, "registerPressed");
    }

    @Override
    public void onLoginPressed() {
        sendGoogleAnalyticsAction(ACTION_LOGIN_PAGE, "loginPressed");
    }

    @Override
    public void onLoginWithFacebookPressed() {
        sendGoogleAnalyticsAction(ACTION_LOGIN_PAGE, "loginWithFacebookPressed");
    }

    @Override
    public void onEnterContestPressed() {
        sendGoogleAnalyticsAction(ACTION_CONTEST_ENTER_PAGE, "enterPressed");
    }

    @Override
    public void onEnterContestCompleted() {
        sendGoogleAnalyticsAction(ACTION_CONTEST_ENTER_PAGE, "enterCompleted");
    }

    @Override
    public void onSharedWithFacebook() {
        sendGoogleAnalyticsAction(ACTION_SHARE_PRESSED, "facebook");
    }

    @Override
    public void onSharedWithMessenger() {
        sendGoogleAnalyticsAction(ACTION_SHARE_PRESSED, "messenger");
    }

    @Override
    public void onSharedWithTwitter() {
        sendGoogleAnalyticsAction(ACTION_SHARE_PRESSED, "twitter");
    }

    @Override
    public void onSharedWithWhatsApp() {
        sendGoogleAnalyticsAction(ACTION_SHARE_PRESSED, "whatsApp");
    }

    @Override
    public void onSharedWithContacts() {
        sendGoogleAnalyticsAction(ACTION_SHARE_PRESSED, "contacts");
    }

    @Override
    public void onUrlOpened(String url) {
        // The label is the URL exactly as given, so each distinct URL becomes its own label value.
        sendGoogleAnalyticsAction(ACTION_OPEN_URL, url);
    }

    /**
     * Builds and sends one event. For example, onSharedWithTwitter sends category ContestModule,
     * action ContestMainPageSharePressed and label twitter. A new builder is made on each call, so
     * nothing carries over between events.
     */
    private void sendGoogleAnalyticsAction(String action, String label) {
        HitBuilders.EventBuilder resultEvent = new HitBuilders.EventBuilder();
        resultEvent.setCategory(CATEGORY_CONTEST_MODULE);
        resultEvent.setAction(action);
        resultEvent.setLabel(label);
        mGaTracker.send(resultEvent.build());
    }

}
