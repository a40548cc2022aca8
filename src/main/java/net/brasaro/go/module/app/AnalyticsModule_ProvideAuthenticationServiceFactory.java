/*
 * Supplies an AuthenticationService by calling the module's provideAuthenticationService method
 * each time get() is asked; it takes no inputs besides the module and keeps no instance of its
 * own.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;

import net.brasaro.travellerid.flexiblestorage.AuthenticationService;

public final class AnalyticsModule_ProvideAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAuthenticationServiceFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticationService get() {
    AuthenticationService authenticationService = module.provideAuthenticationService();
    // A null result is turned into an immediate NullPointerException, so no consumer ever receives
    // null.
    if (authenticationService == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return authenticationService;
  }

  public static Factory<AuthenticationService> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAuthenticationServiceFactory(module);
  }
}
