/*
 * Produces the autosuggest client on request by resolving a FlightsClient from its provider and
 * passing it to the module's provideAutoSuggestClient.
 */
package net.brasaro.platform.flights.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoSuggestModule_ProvideAutoSuggestClientFactory implements Factory<AutoSuggestClient> {
  private final AutoSuggestModule module;
  private final Provider<FlightsClient> pFlightsClientProvider;

  public AutoSuggestModule_ProvideAutoSuggestClientFactory(AutoSuggestModule module, Provider<FlightsClient> pFlightsClientProvider) {  
    // The assert lines take effect only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored and fails later, in get().
    assert module != null;
    this.module = module;
    assert pFlightsClientProvider != null;
    this.pFlightsClientProvider = pFlightsClientProvider;
  }

  @Override 
  public AutoSuggestClient get() {  
    // FlightsClient is resolved at each call rather than at construction, and a null from the
    // module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAutoSuggestClient(pFlightsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoSuggestClient> create(AutoSuggestModule module, Provider<FlightsClient> pFlightsClientProvider) {  
    return new AutoSuggestModule_ProvideAutoSuggestClientFactory(module, pFlightsClientProvider);
  }
}
