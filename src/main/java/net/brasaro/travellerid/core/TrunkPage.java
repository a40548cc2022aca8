/*
 * Presenter for the entry screen that offers registration, login and the legal pages. Each choice
 * logs an analytics event under the view's gaCategory with an empty label, then asks the view to
 * navigate.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.presenters.TrunkPresenter;
import net.brasaro.travellerid.core.views.TrunkView;

class TrunkPage implements TrunkPresenter {

    private final TrunkView view;
    private final TidAnalytics analytics;
    private final UserProperties userProperties;

    public TrunkPage(TrunkView view, TidAnalytics analytics, UserProperties userProperties) {
        this.view = view;
        this.analytics = analytics;
        this.userProperties = userProperties;
    }

    @Override public void registerSelected() {
        analytics.logEvent(view.gaCategory(), "Register", "");
        view.presentRegistrationScreen();
    }

    @Override public void loginSelected() {
        analytics.logEvent(view.gaCategory(), "LogIn", "");
        view.presentLoginScreen();
    }

    @Override
    public void termsOfServiceSelected() {
        analytics.logEvent(view.gaCategory(), "TermsOfUse", "");
        // A country code of exactly CN selects the China-specific site. Any other value, including
        // null, selects the default site, because calling equals on the literal is null-safe.
        final String termsUrl = "CN".equals(userProperties.getCountryCode()) ? "http://www.travel-cn.example/termsofservice.aspx" : "http://www.travel.example/termsofservice.aspx";
        view.goToUrl(termsUrl);
    }

    @Override
    public void privacyPolicySelected() {
        analytics.logEvent(view.gaCategory(), "Privacy", "");
        final String privacyUrl = "CN".equals(userProperties.getCountryCode()) ? "http://www.travel-cn.example/privacypolicy.aspx" : "http://www.travel.example/privacypolicy.aspx";
        view.goToUrl(privacyUrl);
    }
}
