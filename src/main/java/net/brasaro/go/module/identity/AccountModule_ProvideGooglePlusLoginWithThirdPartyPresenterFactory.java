/*
 * Supplies the Google third-party login presenter by delegating to the account module, which needs
 * no other dependencies here.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class AccountModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory implements Factory<LoginWithThirdPartyPresenter> {
  private final AccountModule module;

  public AccountModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory(AccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginWithThirdPartyPresenter get() {
    // Each call makes the module read the Google provider name again; a null presenter throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGooglePlusLoginWithThirdPartyPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginWithThirdPartyPresenter> create(AccountModule module) {
    return new AccountModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory(module);
  }
}
