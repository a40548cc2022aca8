/*
 * Derives the AppsFlyerConfiguration from the GoConfiguration. get resolves the GoConfiguration,
 * hands it to AnalyticsModule.provideAppsFlyerConfiguration and returns the result, so each call
 * yields whatever the module builds from the configuration that the provider returns at that
 * moment.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.AppsFlyerConfiguration;
import net.brasaro.go.application.GoConfiguration;

public final class AnalyticsModule_ProvideAppsFlyerConfigurationFactory implements Factory<AppsFlyerConfiguration> {
  private final AnalyticsModule module;

  private final Provider<GoConfiguration> pGoConfigurationProvider;

  public AnalyticsModule_ProvideAppsFlyerConfigurationFactory(AnalyticsModule module, Provider<GoConfiguration> pGoConfigurationProvider) {
    assert module != null;
    this.module = module;
    assert pGoConfigurationProvider != null;
    this.pGoConfigurationProvider = pGoConfigurationProvider;
  }

  @Override
  public AppsFlyerConfiguration get() {
    // If the provider throws, the module is never called; if the module returns null, the check
    // throws rather than injecting null.
    return Preconditions.checkNotNull(
        module.provideAppsFlyerConfiguration(pGoConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppsFlyerConfiguration> create(AnalyticsModule module, Provider<GoConfiguration> pGoConfigurationProvider) {
    return new AnalyticsModule_ProvideAppsFlyerConfigurationFactory(module, pGoConfigurationProvider);
  }
}
