/*
 * Dagger Factory for CustomTabsHandler. get() obtains the GoConfigurationProvider from its
 * provider and passes it to provideCustomTabsHandler, which wraps it in a CustomTabsHandlerImpl. A
 * null result is rejected with a NullPointerException.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.platform.customtabs.CustomTabsHandler;

public final class GoApplicationModule_ProvideCustomTabsHandlerFactory
    implements Factory<CustomTabsHandler> {
  private final GoApplicationModule module;

  private final Provider<GoConfigurationProvider> goConfigurationProvider;

  public GoApplicationModule_ProvideCustomTabsHandlerFactory(
      GoApplicationModule module, Provider<GoConfigurationProvider> goConfigurationProvider) {
    assert module != null;
    this.module = module;
    assert goConfigurationProvider != null;
    this.goConfigurationProvider = goConfigurationProvider;
  }

  /**
   * The module builds a new CustomTabsHandlerImpl on each call, so each get() returns a distinct
   * handler unless something caches it.
   */
  @Override
  public CustomTabsHandler get() {
    return Preconditions.checkNotNull(
        module.provideCustomTabsHandler(goConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, and both arguments are asserted non-null.
   */
  public static Factory<CustomTabsHandler> create(
      GoApplicationModule module, Provider<GoConfigurationProvider> goConfigurationProvider) {
    return new GoApplicationModule_ProvideCustomTabsHandlerFactory(
        module, goConfigurationProvider);
  }
}
