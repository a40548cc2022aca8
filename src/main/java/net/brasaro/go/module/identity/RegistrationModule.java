/*
 * Holds two view objects supplied at construction and offers them to presenter-building methods.
 * provideLoginWithThirdPartyView returns the stored third-party view unchanged. The other methods
 * ask the TravellerIdentity singleton to make presenters: one registration presenter from the
 * registration view, and three third-party presenters that share the same view. Each third-party
 * presenter is tagged with the provider name reported by its bridge's SDK.
 */
package net.brasaro.go.module.identity;

import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.core.presenters.AuthenticationRegistrationPresenter;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;
import net.brasaro.travellerid.core.views.AuthenticationRegistrationView;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;
import net.brasaro.travellerid.providers.accountkit.bridge.AccountKitBridge;
import net.brasaro.travellerid.providers.facebook.bridge.FacebookBridge;
import net.brasaro.travellerid.providers.googlePlus.bridge.GoogleBridge;

public class RegistrationModule {
    /**
     * Despite its name, this holds an AuthenticationRegistrationView. Its only use is as the
     * argument to makePresenterFor in provideSocialAuthenticationLoginPresenter.
     */
    private final AuthenticationRegistrationView mSocialAuthenticationLoginView;
    private final LoginWithThirdPartyView mLoginWithThirdPartyView;

    /**
     * Neither argument is checked for null. A null third-party view is returned as is by
     * provideLoginWithThirdPartyView, and
     * RegistrationModule_ProvideLoginWithThirdPartyViewFactory.get() then throws
     * NullPointerException.
     */
    public RegistrationModule(AuthenticationRegistrationView pSocialAuthenticationLoginView, LoginWithThirdPartyView pLoginWithThirdPartyView) {
        mSocialAuthenticationLoginView = pSocialAuthenticationLoginView;
        mLoginWithThirdPartyView = pLoginWithThirdPartyView;
    }

    @FragmentScope
    AuthenticationRegistrationPresenter provideSocialAuthenticationLoginPresenter() {
        return TravellerIdentity.instance().makePresenterFor(mSocialAuthenticationLoginView);
    }

    @FragmentScope
    LoginWithThirdPartyView provideLoginWithThirdPartyView() {
        return mLoginWithThirdPartyView;
    }

    @FragmentScope
    LoginWithThirdPartyPresenter provideGooglePlusLoginWithThirdPartyPresenter() {
        // Across the three third-party methods, only this provider name differs. Each passes the
        // same view and the fixed "CATEGORY" and "ACTION" strings.
        final String googlePlusProviderName = GoogleBridge.getGoogleSdk().getProvider().name();
        return TravellerIdentity.instance().makePresenterFor(mLoginWithThirdPartyView, "CATEGORY", "ACTION", googlePlusProviderName);
    }

    @FragmentScope
    LoginWithThirdPartyPresenter provideFacebookLoginWithThirdPartyPresenter() {
        final String facebookProviderName = FacebookBridge.getFacebookSdk().getProvider().name();
        return TravellerIdentity.instance().makePresenterFor(mLoginWithThirdPartyView, "CATEGORY", "ACTION", facebookProviderName);
    }

    @FragmentScope
    LoginWithThirdPartyPresenter provideAccountKitLoginWithThirdPartyPresenter() {
        final String accountKitProviderName = AccountKitBridge.getAccountKitSdk().getProvider().name();
        return TravellerIdentity.instance().makePresenterFor(mLoginWithThirdPartyView, "CATEGORY", "ACTION", accountKitProviderName);
    }
}
