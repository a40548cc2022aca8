/*
 * Supplies the AutoSuggestClient for Dagger by fetching a FlightsClient from its provider and
 * asking DayViewActivityModule.provideAutoSuggestClient for that client's auto-suggest client.
 */
package net.brasaro.flights.dayview.module;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DayViewActivityModule_ProvideAutoSuggestClientFactory implements Factory<AutoSuggestClient> {
  private final DayViewActivityModule module;

  private final Provider<FlightsClient> pFlightsClientProvider;

  public DayViewActivityModule_ProvideAutoSuggestClientFactory(
      DayViewActivityModule module, Provider<FlightsClient> pFlightsClientProvider) {  
    assert module != null;
    this.module = module;  
    assert pFlightsClientProvider != null;
    this.pFlightsClientProvider = pFlightsClientProvider;
  }

  @Override
  public AutoSuggestClient get() {  
    // If getAutoSuggestClient returns null, this throws NullPointerException with the given
    // message rather than injecting null.
    return Preconditions.checkNotNull(
        module.provideAutoSuggestClient(pFlightsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call.
   */
  public static Factory<AutoSuggestClient> create(
      DayViewActivityModule module, Provider<FlightsClient> pFlightsClientProvider) {  
    return new DayViewActivityModule_ProvideAutoSuggestClientFactory(module, pFlightsClientProvider);
  }
}
