/*
 * Dagger factory for the Google Analytics tracker. get() resolves the context and then the
 * analytics configuration, and passes both to CoreModule.provideTracker. That method sets the
 * logger level and creates the tracker from the configured XML resource. A null tracker is
 * rejected with a NullPointerException.
 */
package net.brasaro.go.core.module.app;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.configuration.AnalyticsConfiguration;

public final class CoreModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the resource ID of the tracker's XML configuration.
   */
  private final Provider<AnalyticsConfiguration> analyticsConfigurationProvider;

  public CoreModule_ProvideTrackerFactory(CoreModule module, Provider<Context> contextProvider, Provider<AnalyticsConfiguration> analyticsConfigurationProvider) {  
    assert module != null;
    this.module = module;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert analyticsConfigurationProvider != null;
    this.analyticsConfigurationProvider = analyticsConfigurationProvider;
  }

  @Override 
  public Tracker get() {  
    // The logger level is set again on every call, because the module method sets it before
    // creating each tracker.
    return Preconditions.checkNotNull(module.provideTracker(contextProvider.get(), analyticsConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory around the given module and providers; the constructor's assertions check
   * them only when -ea is on.
   */
  public static Factory<Tracker> create(CoreModule module, Provider<Context> contextProvider, Provider<AnalyticsConfiguration> analyticsConfigurationProvider) {  
    return new CoreModule_ProvideTrackerFactory(module, contextProvider, analyticsConfigurationProvider);
  }
}
