/*
 * Assembles the AppsFlyerConfigurator for injection from five dependencies: the context, the
 * AppsFlyer configuration, the configuration provider, the analytics context provider and the
 * traveller identity handler. The constructor only stores the module and the providers. get
 * resolves all five in that order and hands them to AnalyticsModule.provideAppsFlyerConfigurator.
 * Because the factory stores nothing, every get builds through the module again, and what is
 * shared between results depends on the providers alone.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.application.AppsFlyerConfiguration;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class AnalyticsModule_ProvideAppsFlyerConfiguratorFactory implements Factory<AppsFlyerConfigurator> {
  private final AnalyticsModule module;

  private final Provider<Context> pContextProvider;

  private final Provider<AppsFlyerConfiguration> pAppsFlyerConfigurationProvider;

  private final Provider<GoConfigurationProvider> pConfigurationProviderProvider;

  private final Provider<AppAnalyticsContextProvider> appAnalyticsContextProviderProvider;

  private final Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider;

  /**
   * Asserts run only with assertions enabled; in an ordinary run a null provider is first noticed
   * as a NullPointerException when get dereferences it.
   */
  public AnalyticsModule_ProvideAppsFlyerConfiguratorFactory(AnalyticsModule module, Provider<Context> pContextProvider, Provider<AppsFlyerConfiguration> pAppsFlyerConfigurationProvider, Provider<GoConfigurationProvider> pConfigurationProviderProvider, Provider<AppAnalyticsContextProvider> appAnalyticsContextProviderProvider, Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider) {
    assert module != null;
    this.module = module;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
    assert pAppsFlyerConfigurationProvider != null;
    this.pAppsFlyerConfigurationProvider = pAppsFlyerConfigurationProvider;
    assert pConfigurationProviderProvider != null;
    this.pConfigurationProviderProvider = pConfigurationProviderProvider;
    assert appAnalyticsContextProviderProvider != null;
    this.appAnalyticsContextProviderProvider = appAnalyticsContextProviderProvider;
    assert travellerIdentityHandlerProvider != null;
    this.travellerIdentityHandlerProvider = travellerIdentityHandlerProvider;
  }

  @Override
  public AppsFlyerConfigurator get() {
    // Arguments are evaluated left to right, so a provider that throws leaves the later ones and
    // the module method uncalled. A null configurator is turned into a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideAppsFlyerConfigurator(pContextProvider.get(), pAppsFlyerConfigurationProvider.get(), pConfigurationProviderProvider.get(), appAnalyticsContextProviderProvider.get(), travellerIdentityHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; all six parameter types differ, so a swapped argument is a
   * compile error.
   */
  public static Factory<AppsFlyerConfigurator> create(AnalyticsModule module, Provider<Context> pContextProvider, Provider<AppsFlyerConfiguration> pAppsFlyerConfigurationProvider, Provider<GoConfigurationProvider> pConfigurationProviderProvider, Provider<AppAnalyticsContextProvider> appAnalyticsContextProviderProvider, Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider) {
    return new AnalyticsModule_ProvideAppsFlyerConfiguratorFactory(module, pContextProvider, pAppsFlyerConfigurationProvider, pConfigurationProviderProvider, appAnalyticsContextProviderProvider, travellerIdentityHandlerProvider);
  }
}
