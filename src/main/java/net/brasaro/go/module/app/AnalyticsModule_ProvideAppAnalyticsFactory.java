/*
 * Supplies AppAnalytics for injection. The factory keeps the module and three providers. On each
 * get it resolves the AppsFlyer helper, the Facebook helper and the configuration provider, passes
 * them in that order to AnalyticsModule.provideAppAnalytics and returns the result, refusing null.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.analytics.AppAnalytics;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;

public final class AnalyticsModule_ProvideAppAnalyticsFactory implements Factory<AppAnalytics> {
  private final AnalyticsModule module;

  private final Provider<AppsFlyerHelper> pAppsFlyerHelperProvider;

  private final Provider<FacebookAnalyticsHelper> facebookEventLoggerProvider;

  private final Provider<GoConfigurationProvider> pConfigurationProviderProvider;

  /**
   * The asserts run only with assertions enabled, so a null provider normally fails later, inside
   * get.
   */
  public AnalyticsModule_ProvideAppAnalyticsFactory(AnalyticsModule module, Provider<AppsFlyerHelper> pAppsFlyerHelperProvider, Provider<FacebookAnalyticsHelper> facebookEventLoggerProvider, Provider<GoConfigurationProvider> pConfigurationProviderProvider) {
    assert module != null;
    this.module = module;
    assert pAppsFlyerHelperProvider != null;
    this.pAppsFlyerHelperProvider = pAppsFlyerHelperProvider;
    assert facebookEventLoggerProvider != null;
    this.facebookEventLoggerProvider = facebookEventLoggerProvider;
    assert pConfigurationProviderProvider != null;
    this.pConfigurationProviderProvider = pConfigurationProviderProvider;
  }

  @Override
  public AppAnalytics get() {
    // Nothing is cached: each call asks all three providers again and builds through the module
    // once more. A provider that throws stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideAppAnalytics(pAppsFlyerHelperProvider.get(), facebookEventLoggerProvider.get(), pConfigurationProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking the same arguments in the same order.
   */
  public static Factory<AppAnalytics> create(AnalyticsModule module, Provider<AppsFlyerHelper> pAppsFlyerHelperProvider, Provider<FacebookAnalyticsHelper> facebookEventLoggerProvider, Provider<GoConfigurationProvider> pConfigurationProviderProvider) {
    return new AnalyticsModule_ProvideAppAnalyticsFactory(module, pAppsFlyerHelperProvider, facebookEventLoggerProvider, pConfigurationProviderProvider);
  }
}
