/*
 * Exposes the pager module's browse client method as a Factory. get() fetches a flights client
 * from its provider, asks the module for the browse client, and throws NullPointerException with a
 * fixed message if the result is null.
 */
package net.brasaro.go.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenSlidePageModule_ProvideBrowseClientFactory implements Factory<BrowseClient> {
  private final ScreenSlidePageModule module;
  private final Provider<FlightsClient> pFlightsClientProvider;

  public ScreenSlidePageModule_ProvideBrowseClientFactory(
      ScreenSlidePageModule module, Provider<FlightsClient> pFlightsClientProvider) {  
    // These null checks run only when assertions are enabled; otherwise a null surfaces later,
    // inside get().
    assert module != null;
    this.module = module;
    assert pFlightsClientProvider != null;
    this.pFlightsClientProvider = pFlightsClientProvider;
  }

  @Override
  public BrowseClient get() {  
    return Preconditions.checkNotNull(
        module.provideBrowseClient(pFlightsClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same object as the constructor; it serves as a static entry point.
   */
  public static Factory<BrowseClient> create(
      ScreenSlidePageModule module, Provider<FlightsClient> pFlightsClientProvider) {  
    return new ScreenSlidePageModule_ProvideBrowseClientFactory(module, pFlightsClientProvider);
  }
}
