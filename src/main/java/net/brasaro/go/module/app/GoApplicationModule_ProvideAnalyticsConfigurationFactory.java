/*
 * Dagger Factory that produces the AnalyticsConfiguration. It pulls GoConfiguration from its
 * provider and passes it to provideAnalyticsConfiguration. A null from the module becomes a
 * NullPointerException with the message below.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.core.configuration.AnalyticsConfiguration;

public final class GoApplicationModule_ProvideAnalyticsConfigurationFactory
    implements Factory<AnalyticsConfiguration> {
  private final GoApplicationModule module;

  private final Provider<GoConfiguration> goConfigurationProvider;

  /**
   * Both asserts fire only when Java assertions are enabled. Otherwise a null argument surfaces
   * later, as a NullPointerException inside get().
   */
  public GoApplicationModule_ProvideAnalyticsConfigurationFactory(
      GoApplicationModule module, Provider<GoConfiguration> goConfigurationProvider) {
    assert module != null;
    this.module = module;
    assert goConfigurationProvider != null;
    this.goConfigurationProvider = goConfigurationProvider;
  }

  @Override
  public AnalyticsConfiguration get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsConfiguration(goConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<AnalyticsConfiguration> create(
      GoApplicationModule module, Provider<GoConfiguration> goConfigurationProvider) {
    return new GoApplicationModule_ProvideAnalyticsConfigurationFactory(
        module, goConfigurationProvider);
  }
}
