/*
 * Supplies the AppEventsLogger by passing the injected Context to
 * AnalyticsModule.provideAppEventsLogger on every get, keeping no logger between calls.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAppEventsLoggerFactory implements Factory<AppEventsLogger> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideAppEventsLoggerFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppEventsLogger get() {
    // The context is fetched from its provider on each call before the module runs; a null logger
    // from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAppEventsLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppEventsLogger> create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideAppEventsLoggerFactory(module, contextProvider);
  }
}
