/*
 * Produces a MixpanelAnalyticsHandler by resolving a MixpanelAPI from its provider and passing it
 * to the module's provideMixpanelAnalyticsHandler method each time get() runs. The provider is
 * fixed at construction, and no handler is cached between calls.
 */
package net.brasaro.go.module.app;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.handler.MixpanelAnalyticsHandler;

public final class AnalyticsModule_ProvideMixpanelAnalyticsHandlerFactory implements Factory<MixpanelAnalyticsHandler> {
  private final AnalyticsModule module;

  private final Provider<MixpanelAPI> mixpanelApiProvider;

  public AnalyticsModule_ProvideMixpanelAnalyticsHandlerFactory(AnalyticsModule module,
      Provider<MixpanelAPI> mixpanelApiProvider) {
    assert module != null;
    this.module = module;
    assert mixpanelApiProvider != null;
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  @Override
  public MixpanelAnalyticsHandler get() {
    MixpanelAnalyticsHandler mixpanelAnalyticsHandler =
        module.provideMixpanelAnalyticsHandler(mixpanelApiProvider.get());
    // A null handler from the module method stops here with a NullPointerException, so callers
    // never get null.
    if (mixpanelAnalyticsHandler == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return mixpanelAnalyticsHandler;
  }

  /**
   * Equivalent to the constructor, returned as a Factory.
   */
  public static Factory<MixpanelAnalyticsHandler> create(AnalyticsModule module,
      Provider<MixpanelAPI> mixpanelApiProvider) {
    return new AnalyticsModule_ProvideMixpanelAnalyticsHandlerFactory(module, mixpanelApiProvider);
  }
}
