/*
 * Adapts NativeLoginModule's third-party view method to the Factory interface, so get() returns
 * that module's LoginWithThirdPartyView.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

public final class NativeLoginModule_ProvideLoginWithThirdPartyViewFactory
    implements Factory<LoginWithThirdPartyView> {
  private final NativeLoginModule module;

  public NativeLoginModule_ProvideLoginWithThirdPartyViewFactory(NativeLoginModule module) {
    // This guard is evaluated only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginWithThirdPartyView get() {
    // A null view from the module throws NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(
        module.provideLoginWithThirdPartyView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginWithThirdPartyView> create(NativeLoginModule module) {
    return new NativeLoginModule_ProvideLoginWithThirdPartyViewFactory(module);
  }
}
