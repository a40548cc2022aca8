/*
 * Adapts the module's culture change handler method to Dagger's Factory interface. On each get()
 * it takes a FlightsClient from its one provider and passes it to the module. It rejects a null
 * result.
 */
package net.brasaro.platform.flights.module.app;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.util.localization.CultureChangeHandler;

public final class FlightsPlatformModule_ProvideCultureChangeHandlerFactory implements Factory<CultureChangeHandler> {
  private final FlightsPlatformModule module;

  /**
   * The FlightsClient provider is resolved on each get(), never at construction.
   */
  private final Provider<FlightsClient> flightsClientProvider;

  public FlightsPlatformModule_ProvideCultureChangeHandlerFactory(FlightsPlatformModule module, Provider<FlightsClient> flightsClientProvider) {  
    assert module != null;
    this.module = module;
    assert flightsClientProvider != null;
    this.flightsClientProvider = flightsClientProvider;
  }

  @Override 
  public CultureChangeHandler get() {  
    // A new client lookup and module call happen on each call. A null handler throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideCultureChangeHandler(flightsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CultureChangeHandler> create(FlightsPlatformModule module, Provider<FlightsClient> flightsClientProvider) {  
    return new FlightsPlatformModule_ProvideCultureChangeHandlerFactory(module, flightsClientProvider);
  }
}
