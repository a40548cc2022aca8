/*
 * Supplies the account-kit third-party login presenter by delegating to the account module, which
 * needs no other dependencies here.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class AccountModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory implements Factory<LoginWithThirdPartyPresenter> {
  private final AccountModule module;

  public AccountModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory(AccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginWithThirdPartyPresenter get() {
    // Each call asks the module for a new presenter; a null one makes checkNotNull throw a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAccountKitLoginWithThirdPartyPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginWithThirdPartyPresenter> create(AccountModule module) {
    return new AccountModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory(module);
  }
}
