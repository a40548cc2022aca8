/*
 * Dagger factory for the Mixpanel client. get() resolves the context and the analytics
 * configuration from their providers, in that order, and passes both to
 * CoreModule.provideMixPanelApiWithoutPush. If the module returns null, Preconditions.checkNotNull
 * throws a NullPointerException carrying the message below. Scoping is left to the component.
 */
package net.brasaro.go.core.module.app;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.configuration.AnalyticsConfiguration;

public final class CoreModule_ProvideMixPanelApiWithoutPushFactory implements Factory<MixpanelAPI> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the Mixpanel token, which the module reads using the same context.
   */
  private final Provider<AnalyticsConfiguration> analyticsConfigurationProvider;

  public CoreModule_ProvideMixPanelApiWithoutPushFactory(CoreModule module, Provider<Context> contextProvider, Provider<AnalyticsConfiguration> analyticsConfigurationProvider) {  
    assert module != null;
    this.module = module;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert analyticsConfigurationProvider != null;
    this.analyticsConfigurationProvider = analyticsConfigurationProvider;
  }

  @Override 
  public MixpanelAPI get() {  
    // The arguments are evaluated left to right, so the context provider is asked before the
    // configuration provider.
    return Preconditions.checkNotNull(module.provideMixPanelApiWithoutPush(contextProvider.get(), analyticsConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut for the constructor; it checks nothing beyond the constructor's assertions.
   */
  public static Factory<MixpanelAPI> create(CoreModule module, Provider<Context> contextProvider, Provider<AnalyticsConfiguration> analyticsConfigurationProvider) {  
    return new CoreModule_ProvideMixPanelApiWithoutPushFactory(module, contextProvider, analyticsConfigurationProvider);
  }
}
