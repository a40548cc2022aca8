/*
 * Builds a PushCampaignAnalyticsHandler from a GoConfigurationProvider, an IKahuna and an
 * AppEventsLogger. Each is resolved from its provider when get() runs and passed to the module's
 * providePushCampaignAnalyticsHandler method. The IKahuna input has the type the Kahuna factory in
 * this package returns, and the AppEventsLogger is the same type the Facebook factories here
 * consume. Nothing is cached; every get() resolves all three providers and calls the module method
 * again.
 */
package net.brasaro.go.module.app;

import com.facebook.appevents.AppEventsLogger;
import com.kahuna.sdk.IKahuna;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;

public final class AnalyticsModule_ProvidePushCampaignAnalyticsHandlerFactory implements Factory<PushCampaignAnalyticsHandler> {
  private final AnalyticsModule module;

  private final Provider<GoConfigurationProvider> goConfigurationProvider;

  private final Provider<IKahuna> kahunaProvider;

  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  public AnalyticsModule_ProvidePushCampaignAnalyticsHandlerFactory(AnalyticsModule module,
      Provider<GoConfigurationProvider> goConfigurationProvider,
      Provider<IKahuna> kahunaProvider, Provider<AppEventsLogger> appEventsLoggerProvider) {
    assert module != null;
    this.module = module;
    assert goConfigurationProvider != null;
    this.goConfigurationProvider = goConfigurationProvider;
    assert kahunaProvider != null;
    this.kahunaProvider = kahunaProvider;
    assert appEventsLoggerProvider != null;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  @Override
  public PushCampaignAnalyticsHandler get() {
    // Provider calls follow Java's left-to-right argument order: configuration, then IKahuna, then
    // AppEventsLogger.
    PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler =
        module.providePushCampaignAnalyticsHandler(
            goConfigurationProvider.get(),
            kahunaProvider.get(),
            appEventsLoggerProvider.get());
    // A null handler from the module method becomes a NullPointerException rather than a null
    // return.
    if (pushCampaignAnalyticsHandler == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return pushCampaignAnalyticsHandler;
  }

  public static Factory<PushCampaignAnalyticsHandler> create(AnalyticsModule module,
      Provider<GoConfigurationProvider> goConfigurationProvider,
      Provider<IKahuna> kahunaProvider, Provider<AppEventsLogger> appEventsLoggerProvider) {
    return new AnalyticsModule_ProvidePushCampaignAnalyticsHandlerFactory(module, goConfigurationProvider, kahunaProvider, appEventsLoggerProvider);
  }
}
