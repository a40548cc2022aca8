/*
 * Creates login presenters for a fragment from two views given at construction: one presenter for
 * credential login and three for third-party sign-in. All four obtain their presenter from the
 * TravellerIdentity singleton rather than from an injected instance, so they rely on that global
 * state. The three third-party methods differ only in which bridge supplies the provider name.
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

public class AccountModule {

    private final AuthenticationLoginView mAuthenticationLoginView;
    private final LoginWithThirdPartyView mLoginWithThirdPartyView;

    /**
     * Views are kept exactly as given with no null check, and each presenter built later is bound
     * to these same objects.
     */
    public AccountModule(AuthenticationLoginView pAuthenticationLoginView, LoginWithThirdPartyView pLoginWithThirdPartyView) {
        mAuthenticationLoginView = pAuthenticationLoginView;
        mLoginWithThirdPartyView = pLoginWithThirdPartyView;
    }

    @FragmentScope
    AuthenticationLoginPresenter provideAuthenticationLoginPresenter() {
        return TravellerIdentity.instance().makePresenterFor(mAuthenticationLoginView);
    }

    @FragmentScope
    LoginWithThirdPartyPresenter provideGooglePlusLoginWithThirdPartyPresenter() {
        // The provider name is read from the Google bridge each time this runs and is passed along
        // with the fixed category and action strings.
        final String googlePlusProviderName = GoogleBridge.getGoogleSdk().getProvider().name();
        return TravellerIdentity.instance().makePresenterFor(mLoginWithThirdPartyView, "CATEGORY",
                "ACTION", googlePlusProviderName);
    }

    @FragmentScope
    LoginWithThirdPartyPresenter provideFacebookLoginWithThirdPartyPresenter() {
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
