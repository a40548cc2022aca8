/*
 * Adapts NativeLoginModule's Facebook presenter method to the Factory interface. One module is
 * bound at construction, and get() delegates to it on each call.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class NativeLoginModule_ProvideFacebookLoginWithThirdPartyPresenterFactory
    implements Factory<LoginWithThirdPartyPresenter> {
  private final NativeLoginModule module;

  public NativeLoginModule_ProvideFacebookLoginWithThirdPartyPresenterFactory(
      NativeLoginModule module) {
    // Only enforced when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginWithThirdPartyPresenter get() {
    // A null from the module is turned into a NullPointerException with this message, so callers
    // of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideFacebookLoginWithThirdPartyPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginWithThirdPartyPresenter>
      create(NativeLoginModule module) {
    // Gives the same result as calling the constructor directly, typed as the Factory interface.
    return new NativeLoginModule_ProvideFacebookLoginWithThirdPartyPresenterFactory(module);
  }
}
