/*
 * Adapts FlightsPlatformModule's navigation experimentation handler method to Dagger's Factory
 * interface. The constructor stores the module and three dependency providers. Each get() call
 * asks those providers for a Context, a flights configuration provider and an experiment post-join
 * provider, in that order, hands them to the module method and rejects a null result. The static
 * create() method builds the factory from the same four arguments.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.experimentation.ExperimentPostJoinProvider;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

public final class FlightsPlatformModule_NewNavigationExperimentationHandlerProviderFactory implements Factory<NewNavigationExperimentationHandler> {
  /**
   * This module instance does the real construction, and every get() call goes through it.
   */
  private final FlightsPlatformModule module;

  /**
   * The factory keeps providers rather than resolved values, so each get() looks up its
   * dependencies at call time.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

  private final Provider<ExperimentPostJoinProvider> experimentPostJoinProvider;

  public FlightsPlatformModule_NewNavigationExperimentationHandlerProviderFactory(FlightsPlatformModule module, Provider<Context> contextProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider, Provider<ExperimentPostJoinProvider> experimentPostJoinProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without any check here.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert flightsPlatformConfigurationProvider != null;
    this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    assert experimentPostJoinProvider != null;
    this.experimentPostJoinProvider = experimentPostJoinProvider;
  }

  @Override 
  public NewNavigationExperimentationHandler get() {  
    // Java evaluates the three provider lookups left to right before the module call. Nothing is
    // cached, so two get() calls build two handlers unless the module reuses one. A null result
    // makes checkNotNull throw a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.newNavigationExperimentationHandlerProvider(contextProvider.get(), flightsPlatformConfigurationProvider.get(), experimentPostJoinProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewNavigationExperimentationHandler> create(FlightsPlatformModule module, Provider<Context> contextProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider, Provider<ExperimentPostJoinProvider> experimentPostJoinProvider) {  
    return new FlightsPlatformModule_NewNavigationExperimentationHandlerProviderFactory(module, contextProvider, flightsPlatformConfigurationProvider, experimentPostJoinProvider);
  }
}
