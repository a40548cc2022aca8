/*
 * Adapts RegistrationModule's registration presenter method to the Factory interface. Each get()
 * asks the bound module for an AuthenticationRegistrationPresenter built from its registration
 * view.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.AuthenticationRegistrationPresenter;

public final class RegistrationModule_ProvideSocialAuthenticationLoginPresenterFactory
    implements Factory<AuthenticationRegistrationPresenter> {
  private final RegistrationModule module;

  public RegistrationModule_ProvideSocialAuthenticationLoginPresenterFactory(
      RegistrationModule module) {
    // This guard is active only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticationRegistrationPresenter get() {
    // Each call goes to the module again. A null presenter throws NullPointerException with the
    // message below rather than being returned.
    return Preconditions.checkNotNull(
        module.provideSocialAuthenticationLoginPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationRegistrationPresenter>
      create(RegistrationModule module) {
    return new RegistrationModule_ProvideSocialAuthenticationLoginPresenterFactory(module);
  }
}
