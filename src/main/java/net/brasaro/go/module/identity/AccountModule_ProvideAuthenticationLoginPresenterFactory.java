/*
 * Supplies the credential login presenter by delegating to the account module, with nothing else
 * to resolve first.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;

public final class AccountModule_ProvideAuthenticationLoginPresenterFactory implements Factory<AuthenticationLoginPresenter> {
  private final AccountModule module;

  public AccountModule_ProvideAuthenticationLoginPresenterFactory(AccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticationLoginPresenter get() {
    // The module is called again on every get, and a null presenter throws a NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAuthenticationLoginPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationLoginPresenter> create(AccountModule module) {
    return new AccountModule_ProvideAuthenticationLoginPresenterFactory(module);
  }
}
