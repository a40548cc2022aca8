/*
 * Exposes the module's browse client method as a Factory. Each get() asks the flights client
 * provider for a client, passes it to the module and rejects a null result. create() and the
 * constructor build the same object.
 */
package net.brasaro.go.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CityAirportDetailsModule_ProvideBrowseClientFactory implements Factory<BrowseClient> {
  private final CityAirportDetailsModule module;
  private final Provider<FlightsClient> pFlightsClientProvider;

  public CityAirportDetailsModule_ProvideBrowseClientFactory(
      CityAirportDetailsModule module, Provider<FlightsClient> pFlightsClientProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null is stored and
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert pFlightsClientProvider != null;
    this.pFlightsClientProvider = pFlightsClientProvider;
  }

  @Override
  public BrowseClient get() {  
    // Nothing is cached: every call fetches a flights client and calls the module again.
    return Preconditions.checkNotNull(
        module.provideBrowseClient(pFlightsClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrowseClient> create(
      CityAirportDetailsModule module, Provider<FlightsClient> pFlightsClientProvider) {  
    return new CityAirportDetailsModule_ProvideBrowseClientFactory(module, pFlightsClientProvider);
  }
}
