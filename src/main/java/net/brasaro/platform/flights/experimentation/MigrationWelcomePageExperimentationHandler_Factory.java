/*
 * Dagger factory producing MigrationWelcomePageExperimentationHandler instances from a provided
 * FlightsPlatformConfigurationProvider.
 */
package net.brasaro.platform.flights.experimentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public final class MigrationWelcomePageExperimentationHandler_Factory implements Factory<MigrationWelcomePageExperimentationHandler> {
  private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

  public MigrationWelcomePageExperimentationHandler_Factory(Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    // Only enforced when assertions are enabled at runtime; without them a null provider surfaces
    // as an exception inside get.
    assert flightsPlatformConfigurationProvider != null;
    this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
  }

  @Override
  public MigrationWelcomePageExperimentationHandler get() {  
    return new MigrationWelcomePageExperimentationHandler(flightsPlatformConfigurationProvider.get());
  }

  public static Factory<MigrationWelcomePageExperimentationHandler> create(Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    return new MigrationWelcomePageExperimentationHandler_Factory(flightsPlatformConfigurationProvider);
  }
}
