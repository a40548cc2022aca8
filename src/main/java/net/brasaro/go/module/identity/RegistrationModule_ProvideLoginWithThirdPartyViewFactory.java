/*
 * Adapts RegistrationModule's third-party view method to the Factory interface, so get() returns
 * the view that module was constructed with.
 */
package net.brasaro.go.module.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

public final class RegistrationModule_ProvideLoginWithThirdPartyViewFactory
    implements Factory<LoginWithThirdPartyView> {
  private final RegistrationModule module;

  public RegistrationModule_ProvideLoginWithThirdPartyViewFactory(RegistrationModule module) {
    // This null check applies only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginWithThirdPartyView get() {
    // The module returns its stored view without checking it. A view passed in as null therefore
    // surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLoginWithThirdPartyView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginWithThirdPartyView> create(RegistrationModule module) {
    return new RegistrationModule_ProvideLoginWithThirdPartyViewFactory(module);
  }
}
