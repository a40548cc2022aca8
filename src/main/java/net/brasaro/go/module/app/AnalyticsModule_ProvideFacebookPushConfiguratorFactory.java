/*
 * Assembles a FacebookPushConfigurator from a Context, an AppEventsLogger, a
 * GoConfigurationProvider and a LocalizationManager. Each is held as a Provider and resolved only
 * when get() runs. get() passes them to the module's provideFacebookPushConfigurator method in
 * that order and checks the result for null. Nothing is cached, so repeated get() calls resolve
 * all four providers again each time.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.application.configurator.FacebookPushConfigurator;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class AnalyticsModule_ProvideFacebookPushConfiguratorFactory implements Factory<FacebookPushConfigurator> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  /**
   * Holds a Provider whose get() yields a GoConfigurationProvider, so the module receives that
   * configuration provider object, resolved anew at each get().
   */
  private final Provider<GoConfigurationProvider> goConfigurationProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  public AnalyticsModule_ProvideFacebookPushConfiguratorFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<AppEventsLogger> appEventsLoggerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    // The assert checks take effect only when assertions are enabled; with them off, a null
    // provider is stored and the failure appears on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appEventsLoggerProvider != null;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
    assert goConfigurationProvider != null;
    this.goConfigurationProvider = goConfigurationProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public FacebookPushConfigurator get() {
    FacebookPushConfigurator facebookPushConfigurator =
        module.provideFacebookPushConfigurator(
            contextProvider.get(),
            appEventsLoggerProvider.get(),
            goConfigurationProvider.get(),
            localizationManagerProvider.get());
    if (facebookPushConfigurator == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return facebookPushConfigurator;
  }

  /**
   * Static alternative to the constructor that takes the same four providers in the same order and
   * returns the instance typed as Factory.
   */
  public static Factory<FacebookPushConfigurator> create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<AppEventsLogger> appEventsLoggerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    return new AnalyticsModule_ProvideFacebookPushConfiguratorFactory(module, contextProvider, appEventsLoggerProvider, goConfigurationProvider, localizationManagerProvider);
  }
}
