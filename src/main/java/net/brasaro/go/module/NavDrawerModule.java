/*
 * Builds the navigation drawer presenter from the traveller identity handler and the global
 * login/logout handler, and marks the method with the fragment scope annotation. Each call
 * constructs a new NavDrawerPresenterImpl.
 */
package net.brasaro.go.module;

import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.presenter.NavDrawerPresenter;
import net.brasaro.go.presenter.NavDrawerPresenterImpl;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public class NavDrawerModule {

    @FragmentScope
    NavDrawerPresenter provideNavDrawerPresenter(TravellerIdentityHandler pTravellerIdentity, GlobalLoginLogoutHandler pGlobalLoginLogoutHandler) {
        return new NavDrawerPresenterImpl(pTravellerIdentity, pGlobalLoginLogoutHandler);
    }
}
