/*
 * Supplies the account presenter by resolving the traveller identity handler and passing it to the
 * logged-in module.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.presenters.AuthenticationAccountPresenter;

public final class LoggedInModule_ProvideAuthenticationAccountPresenterFactory implements Factory<AuthenticationAccountPresenter> {
  private final LoggedInModule module;
  private final Provider<TravellerIdentityHandler> pTravellerIdentityProvider;

  public LoggedInModule_ProvideAuthenticationAccountPresenterFactory(
      LoggedInModule module,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider) {
    // These null checks hold only when assertions are enabled; otherwise a null input is stored
    // and fails once get uses it.
    assert module != null;
    this.module = module;
    assert pTravellerIdentityProvider != null;
    this.pTravellerIdentityProvider = pTravellerIdentityProvider;
  }

  @Override
  public AuthenticationAccountPresenter get() {
    // The handler is resolved again on every call before the module runs; a null presenter makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAuthenticationAccountPresenter(pTravellerIdentityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationAccountPresenter> create(
      LoggedInModule module,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider) {
    return new LoggedInModule_ProvideAuthenticationAccountPresenterFactory(module, pTravellerIdentityProvider);
  }
}
