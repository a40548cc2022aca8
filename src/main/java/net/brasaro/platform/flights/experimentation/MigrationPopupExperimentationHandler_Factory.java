/*
 * Dagger factory that builds a MigrationPopupExperimentationHandler from a configuration provider
 * and a Context, each supplied through a javax.inject Provider.
 */
package net.brasaro.platform.flights.experimentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public final class MigrationPopupExperimentationHandler_Factory implements Factory<MigrationPopupExperimentationHandler> {
  private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

  private final Provider<Context> contextProvider;

  public MigrationPopupExperimentationHandler_Factory(Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider, Provider<Context> contextProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and only fails later, inside get.
    assert flightsPlatformConfigurationProvider != null;
    this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MigrationPopupExperimentationHandler get() {  
    return new MigrationPopupExperimentationHandler(flightsPlatformConfigurationProvider.get(), contextProvider.get());
  }

  public static Factory<MigrationPopupExperimentationHandler> create(Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider, Provider<Context> contextProvider) {  
    return new MigrationPopupExperimentationHandler_Factory(flightsPlatformConfigurationProvider, contextProvider);
  }
}
