/*
 * Adapts NativeLoginModule's authentication presenter method to the Factory interface, so each
 * get() call yields that module's AuthenticationLoginPresenter.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;

public final class NativeLoginModule_ProvideAuthenticationLoginPresenterFactory
    implements Factory<AuthenticationLoginPresenter> {
  private final NativeLoginModule module;

  public NativeLoginModule_ProvideAuthenticationLoginPresenterFactory(NativeLoginModule module) {
    // The null check on module applies only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticationLoginPresenter get() {
    // Nothing is cached here; each get() calls the module method again, and a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAuthenticationLoginPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationLoginPresenter> create(NativeLoginModule module) {
    return new NativeLoginModule_ProvideAuthenticationLoginPresenterFactory(module);
  }
}
