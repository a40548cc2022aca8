/*
 * Dagger factory that gets an AutoSuggestClient by passing the FlightsClient provider's value to
 * DeeplinkModule.provideAutoSuggestClient. Asserts check the constructor inputs only when
 * assertions are enabled. A null client makes get() throw.
 */
package net.brasaro.go.module;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeeplinkModule_ProvideAutoSuggestClientFactory
  implements Factory<AutoSuggestClient> {
  private final DeeplinkModule module;
  private final Provider<FlightsClient> pFlightsClientProvider;

  public DeeplinkModule_ProvideAutoSuggestClientFactory(
    DeeplinkModule module, Provider<FlightsClient> pFlightsClientProvider) {
    assert module != null;
    this.module = module;
    assert pFlightsClientProvider != null;
    this.pFlightsClientProvider = pFlightsClientProvider;
  }

  @Override
  public AutoSuggestClient get() {
    // The FlightsClient is read anew on each call, and caching is left to the surrounding scope. A
    // null return throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
      module.provideAutoSuggestClient(pFlightsClientProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoSuggestClient> create(
    DeeplinkModule module, Provider<FlightsClient> pFlightsClientProvider) {
    return new DeeplinkModule_ProvideAutoSuggestClientFactory(module, pFlightsClientProvider);
  }
}
