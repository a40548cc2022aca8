/*
 * Supplies the navigation drawer presenter. get() resolves a TravellerIdentityHandler and a
 * GlobalLoginLogoutHandler from their providers, passes them to
 * NavDrawerModule.provideNavDrawerPresenter and returns the result after a null check. The factory
 * itself keeps no instance, so each get() runs the module method again.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.presenter.NavDrawerPresenter;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class NavDrawerModule_ProvideNavDrawerPresenterFactory
    implements Factory<NavDrawerPresenter> {
  private final NavDrawerModule module;
  private final Provider<TravellerIdentityHandler> pTravellerIdentityProvider;
  private final Provider<GlobalLoginLogoutHandler> pGlobalLoginLogoutHandlerProvider;

  public NavDrawerModule_ProvideNavDrawerPresenterFactory(
      NavDrawerModule module,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<GlobalLoginLogoutHandler> pGlobalLoginLogoutHandlerProvider) {
    // These assertions guard the arguments only when assertions are enabled. Otherwise a null
    // provider fails later, on the first get().
    assert module != null;
    this.module = module;
    assert pTravellerIdentityProvider != null;
    this.pTravellerIdentityProvider = pTravellerIdentityProvider;
    assert pGlobalLoginLogoutHandlerProvider != null;
    this.pGlobalLoginLogoutHandlerProvider = pGlobalLoginLogoutHandlerProvider;
  }

  @Override
  public NavDrawerPresenter get() {
    // The identity handler is resolved before the login/logout handler, which matches the
    // parameter order of the module method.
    return Preconditions.checkNotNull(
        module.provideNavDrawerPresenter(
            pTravellerIdentityProvider.get(), pGlobalLoginLogoutHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut for the constructor.
   */
  public static Factory<NavDrawerPresenter> create(
      NavDrawerModule module,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<GlobalLoginLogoutHandler> pGlobalLoginLogoutHandlerProvider) {
    return new NavDrawerModule_ProvideNavDrawerPresenterFactory(
        module, pTravellerIdentityProvider, pGlobalLoginLogoutHandlerProvider);
  }
}
