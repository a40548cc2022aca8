/*
 * Adapts RegistrationModule's Facebook presenter method to the Factory interface, delegating each
 * get() call to the one module bound at construction.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class RegistrationModule_ProvideFacebookLoginWithThirdPartyPresenterFactory
    implements Factory<LoginWithThirdPartyPresenter> {
  private final RegistrationModule module;

  public RegistrationModule_ProvideFacebookLoginWithThirdPartyPresenterFactory(
      RegistrationModule module) {
    // Only enforced when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginWithThirdPartyPresenter get() {
    // Nothing is cached here; every call reaches the module. A null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFacebookLoginWithThirdPartyPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginWithThirdPartyPresenter>
      create(RegistrationModule module) {
    return new RegistrationModule_ProvideFacebookLoginWithThirdPartyPresenterFactory(module);
  }
}
