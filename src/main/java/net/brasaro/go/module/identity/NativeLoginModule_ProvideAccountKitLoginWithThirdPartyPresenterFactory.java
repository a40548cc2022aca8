/*
 * Adapts NativeLoginModule's account-kit presenter method to the Factory interface. The
 * constructor or create() binds one module, and each get() asks that same module again for a
 * LoginWithThirdPartyPresenter.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class NativeLoginModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory
    implements Factory<LoginWithThirdPartyPresenter> {
  private final NativeLoginModule module;

  public NativeLoginModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory(
      NativeLoginModule module) {
    // This null check runs only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginWithThirdPartyPresenter get() {
    // If the module returns null, a NullPointerException carrying this message is thrown instead
    // of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideAccountKitLoginWithThirdPartyPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginWithThirdPartyPresenter>
      create(NativeLoginModule module) {
    return new NativeLoginModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory(module);
  }
}
