/*
 * Produces a FacebookAnalyticsHelper by handing a ConfigurationManager and an AppEventsLogger,
 * each fetched from its provider at call time, to the module's provideFacebookEventLogger method.
 * The providers are fixed at construction; get() resolves them afresh on every call and keeps
 * nothing between calls.
 */
package net.brasaro.go.module.app;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;

public final class AnalyticsModule_ProvideFacebookEventLoggerFactory implements Factory<FacebookAnalyticsHelper> {
  private final AnalyticsModule module;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  public AnalyticsModule_ProvideFacebookEventLoggerFactory(AnalyticsModule module,
      Provider<ConfigurationManager> configurationManagerProvider, Provider<AppEventsLogger> appEventsLoggerProvider) {
    assert module != null;
    this.module = module;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
    assert appEventsLoggerProvider != null;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  @Override
  public FacebookAnalyticsHelper get() {
    // Java evaluates the arguments left to right, so the configuration provider is asked before
    // the logger provider, and both before the module method runs.
    FacebookAnalyticsHelper facebookAnalyticsHelper =
        module.provideFacebookEventLogger(configurationManagerProvider.get(), appEventsLoggerProvider.get());
    // Rejecting null here surfaces a module method that returned nothing at the point of
    // injection, not in a later caller.
    if (facebookAnalyticsHelper == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return facebookAnalyticsHelper;
  }

  public static Factory<FacebookAnalyticsHelper> create(AnalyticsModule module,
      Provider<ConfigurationManager> configurationManagerProvider, Provider<AppEventsLogger> appEventsLoggerProvider) {
    return new AnalyticsModule_ProvideFacebookEventLoggerFactory(module, configurationManagerProvider, appEventsLoggerProvider);
  }
}
