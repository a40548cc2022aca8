/*
 * Adapts RegistrationModule's Google Plus presenter method to the Factory interface. The
 * constructor or create() binds one module, and each get() delegates to it.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class RegistrationModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory
    implements Factory<LoginWithThirdPartyPresenter> {
  private final RegistrationModule module;

  public RegistrationModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory(
      RegistrationModule module) {
    // This guard is evaluated only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginWithThirdPartyPresenter get() {
    // A null presenter from the module is turned into a NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(
        module.provideGooglePlusLoginWithThirdPartyPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginWithThirdPartyPresenter>
      create(RegistrationModule module) {
    return new RegistrationModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory(module);
  }
}
