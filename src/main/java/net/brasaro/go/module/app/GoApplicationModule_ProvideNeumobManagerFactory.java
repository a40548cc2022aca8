/*
 * Produces a NeumobManager by collecting an Android Context, an AppAnalyticsContextProvider and a
 * FlightsPlatformConfigurationProvider from their providers. It hands all three to
 * GoApplicationModule.provideNeumobManager. Providers are stored at construction and queried on
 * every get(), in that order, and a null manager from the module is rejected with a
 * NullPointerException.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.application.NeumobManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public final class GoApplicationModule_ProvideNeumobManagerFactory implements Factory<NeumobManager> {
  /**
   * Module instance that builds the manager; shared by every get() call on this factory.
   */
  private final GoApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * Provider of the analytics context object; the field and the type share a name, and this field
   * is the provider wrapping it.
   */
  private final Provider<AppAnalyticsContextProvider> appAnalyticsContextProvider;
  private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

  /**
   * Each assert checks its argument only when assertions are enabled, so with them off a null
   * provider would surface later, at get().
   */
  public GoApplicationModule_ProvideNeumobManagerFactory(GoApplicationModule module, Provider<Context> contextProvider, Provider<AppAnalyticsContextProvider> appAnalyticsContextProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appAnalyticsContextProvider != null;
    this.appAnalyticsContextProvider = appAnalyticsContextProvider;
    assert flightsPlatformConfigurationProvider != null;
    this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
  }

  /**
   * Arguments are evaluated left to right, so the context provider is queried before the analytics
   * and flights configuration providers; any exception from one stops the later ones from running.
   */
  @Override
  public NeumobManager get() {  
    return Preconditions.checkNotNull(
        module.provideNeumobManager(contextProvider.get(), appAnalyticsContextProvider.get(), flightsPlatformConfigurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NeumobManager> create(GoApplicationModule module, Provider<Context> contextProvider, Provider<AppAnalyticsContextProvider> appAnalyticsContextProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    return new GoApplicationModule_ProvideNeumobManagerFactory(module, contextProvider, appAnalyticsContextProvider, flightsPlatformConfigurationProvider);
  }
}
