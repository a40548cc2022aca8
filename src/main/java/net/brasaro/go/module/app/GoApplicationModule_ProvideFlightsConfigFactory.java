/*
 * Builds a FlightsServiceConfig on request by pulling five dependencies from their providers and
 * passing them to GoApplicationModule.provideFlightsConfig. The constructor or the static create
 * method stores the module and the providers once. Each later get() asks every provider again, in
 * the order configuration, context, Mixpanel, traveller identity, platform configuration. It
 * returns the module's result unchanged, except that a null result is turned into a
 * NullPointerException rather than handed to the caller.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class GoApplicationModule_ProvideFlightsConfigFactory implements Factory<FlightsServiceConfig> {
  /**
   * Module whose provideFlightsConfig does the real construction; this class only gathers its
   * arguments and checks the result.
   */
  private final GoApplicationModule module;
  private final Provider<GoConfiguration> configurationProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MixpanelAPI> mixpanelAPIProvider;
  private final Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider;
  private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

  /**
   * These null checks are Java assert statements, so they run only when assertions are enabled;
   * otherwise a null provider is stored and fails at the first get().
   */
  public GoApplicationModule_ProvideFlightsConfigFactory(GoApplicationModule module, Provider<GoConfiguration> configurationProvider, Provider<Context> contextProvider, Provider<MixpanelAPI> mixpanelAPIProvider, Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    assert travellerIdentityHandlerProvider != null;
    this.travellerIdentityHandlerProvider = travellerIdentityHandlerProvider;
    assert flightsPlatformConfigurationProvider != null;
    this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
  }

  /**
   * Nothing is cached here, so every call queries all five providers again and calls the module
   * again; whether the same config object comes back depends on those providers and the module.
   */
  @Override
  public FlightsServiceConfig get() {  
    return Preconditions.checkNotNull(
        module.provideFlightsConfig(configurationProvider.get(), contextProvider.get(), mixpanelAPIProvider.get(), travellerIdentityHandlerProvider.get(), flightsPlatformConfigurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as Factory so callers depend only on get().
   */
  public static Factory<FlightsServiceConfig> create(GoApplicationModule module, Provider<GoConfiguration> configurationProvider, Provider<Context> contextProvider, Provider<MixpanelAPI> mixpanelAPIProvider, Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    return new GoApplicationModule_ProvideFlightsConfigFactory(module, configurationProvider, contextProvider, mixpanelAPIProvider, travellerIdentityHandlerProvider, flightsPlatformConfigurationProvider);
  }
}
