/*
 * Creates the account presenter for the view given at construction, using the identity handler
 * passed into the provider method rather than a global instance.
 */
package net.brasaro.go.module.identity;

import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.presenters.AuthenticationAccountPresenter;
import net.brasaro.travellerid.core.views.AuthenticationAccountView;

public class LoggedInModule {

    private final AuthenticationAccountView mAuthenticationAccountView;

    public LoggedInModule(AuthenticationAccountView pAuthenticationAccountView) {
        mAuthenticationAccountView = pAuthenticationAccountView;
    }

    @FragmentScope
    AuthenticationAccountPresenter provideAuthenticationAccountPresenter(TravellerIdentityHandler pTravellerIdentity) {
        // The handler builds the presenter; this module only decides which view it is bound to.
        return pTravellerIdentity.makePresenterFor(mAuthenticationAccountView);
    }
}
