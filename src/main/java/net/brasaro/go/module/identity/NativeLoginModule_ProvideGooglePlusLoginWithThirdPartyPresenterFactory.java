/*
 * Adapts NativeLoginModule's Google Plus presenter method to the Factory interface. One module is
 * bound at construction, and get() delegates to it on every call.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class NativeLoginModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory
    implements Factory<LoginWithThirdPartyPresenter> {
  private final NativeLoginModule module;

  public NativeLoginModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory(
      NativeLoginModule module) {
    // This guard is active only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginWithThirdPartyPresenter get() {
    // Each call reaches the module anew. A null result throws NullPointerException with the
    // message below rather than being returned.
    return Preconditions.checkNotNull(
        module.provideGooglePlusLoginWithThirdPartyPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginWithThirdPartyPresenter>
      create(NativeLoginModule module) {
    return new NativeLoginModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory(module);
  }
}
