/*
 * Creates the presenters for a native login fragment from the credential-login view and the
 * third-party view given at construction, and also exposes that third-party view itself so it can
 * be injected. Presenters come from the TravellerIdentity singleton, and the three third-party
 * methods differ only in the bridge that supplies the provider name.
 */
package net.brasaro.go.module.identity;

import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;
import net.brasaro.travellerid.core.views.AuthenticationLoginView;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;
import net.brasaro.travellerid.providers.accountkit.bridge.AccountKitBridge;
import net.brasaro.travellerid.providers.facebook.bridge.FacebookBridge;
import net.brasaro.travellerid.providers.googlePlus.bridge.GoogleBridge;

public class NativeLoginModule {

    private final AuthenticationLoginView mAuthenticationLoginView;
    private final LoginWithThirdPartyView mLoginWithThirdPartyView;

    public NativeLoginModule(AuthenticationLoginView pAuthenticationLoginView, LoginWithThirdPartyView pLoginWithThirdPartyView) {
        mAuthenticationLoginView = pAuthenticationLoginView;
        mLoginWithThirdPartyView = pLoginWithThirdPartyView;
    }

    @FragmentScope
    AuthenticationLoginPresenter provideAuthenticationLoginPresenter() {
        return TravellerIdentity.instance().makePresenterFor(mAuthenticationLoginView);
    }

    @FragmentScope
    LoginWithThirdPartyView provideLoginWithThirdPartyView() {
        return mLoginWithThirdPartyView;
    }

    @FragmentScope
    LoginWithThirdPartyPresenter provideGooglePlusLoginWithThirdPartyPresenter() {
        final String googlePlusProviderName = GoogleBridge.getGoogleSdk().getProvider().name();
        return TravellerIdentity.instance().makePresenterFor(mLoginWithThirdPartyView, "CATEGORY",
                "ACTION", googlePlusProviderName);
    }

    @FragmentScope
    LoginWithThirdPartyPresenter provideFacebookLoginWithThirdPartyPresenter() {
        // The provider name is read from the Facebook bridge each time this runs, then passed with
        // the fixed category and action strings.
        final String facebookProviderName = FacebookBridge.getFacebookSdk().getProvider().name();
        return TravellerIdentity.instance().makePresenterFor(mLoginWithThirdPartyView, "CATEGORY",
                "ACTION", facebookProviderName);

    }

    @FragmentScope
    LoginWithThirdPartyPresenter provideAccountKitLoginWithThirdPartyPresenter() {
        // Same pattern as the other third-party methods, only the provider name comes from the
        // account-kit bridge.
        final String accountKitProviderName = AccountKitBridge.getAccountKitSdk().getProvider().name();
        return TravellerIdentity.instance().makePresenterFor(mLoginWithThirdPartyView, "CATEGORY",
                "ACTION", accountKitProviderName);
    }
}
