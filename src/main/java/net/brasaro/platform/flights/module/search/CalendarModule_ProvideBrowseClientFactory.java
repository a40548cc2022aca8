/*
 * Lets Dagger obtain a BrowseClient through CalendarModule.provideBrowseClient, which reads it
 * from a FlightsClient supplied by the stored Provider. Each get call fetches the FlightsClient
 * again and invokes the module method once.
 */
package net.brasaro.platform.flights.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideBrowseClientFactory implements Factory<BrowseClient> {
  private final CalendarModule module;

  private final Provider<FlightsClient> pFlightsClientProvider;

  public CalendarModule_ProvideBrowseClientFactory(
      CalendarModule module,
      Provider<FlightsClient> pFlightsClientProvider) {  
    // Checked only when assertions are enabled; otherwise a null shows up in get.
    assert module != null;
    this.module = module;
    assert pFlightsClientProvider != null;
    this.pFlightsClientProvider = pFlightsClientProvider;
  }

  @Override
  public BrowseClient get() {  
    // A null BrowseClient from the module throws here with the message below.
    return Preconditions.checkNotNull(
        module.provideBrowseClient(pFlightsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrowseClient> create(
      CalendarModule module,
      Provider<FlightsClient> pFlightsClientProvider) {  
    return new CalendarModule_ProvideBrowseClientFactory(module, pFlightsClientProvider);
  }
}
