/*
 * Builds the FlightsPollingDataHandler from a FlightsClient, a LegIdCorrector, an ItineraryUtil, a
 * Context and a LocalEstimatedPriceCache. Each input is held as a provider and resolved only
 * inside get(), which forwards the five values to FlightsPlatformModule.providePollingDataHandler
 * and returns its non-null result. This class keeps no handler of its own, so whether callers
 * share one handler depends on the module or on whatever wraps this factory.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.polling.LegIdCorrector;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class FlightsPlatformModule_ProvidePollingDataHandlerFactory implements Factory<FlightsPollingDataHandler> {
  private final FlightsPlatformModule module;

  private final Provider<FlightsClient> flightsClientProvider;

  private final Provider<LegIdCorrector> legIdCorrectorProvider;

  private final Provider<ItineraryUtil> itineraryUtilProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocalEstimatedPriceCache> localEstimatedPriceCacheProvider;

  /**
   * Parameter order mirrors create and the module method's argument order. All six are asserted
   * non-null, but those checks run only when assertions are enabled.
   */
  public FlightsPlatformModule_ProvidePollingDataHandlerFactory(FlightsPlatformModule module, Provider<FlightsClient> flightsClientProvider, Provider<LegIdCorrector> legIdCorrectorProvider, Provider<ItineraryUtil> itineraryUtilProvider, Provider<Context> contextProvider, Provider<LocalEstimatedPriceCache> localEstimatedPriceCacheProvider) {
    assert module != null;
    this.module = module;
    assert flightsClientProvider != null;
    this.flightsClientProvider = flightsClientProvider;
    assert legIdCorrectorProvider != null;
    this.legIdCorrectorProvider = legIdCorrectorProvider;
    assert itineraryUtilProvider != null;
    this.itineraryUtilProvider = itineraryUtilProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localEstimatedPriceCacheProvider != null;
    this.localEstimatedPriceCacheProvider = localEstimatedPriceCacheProvider;
  }

  @Override
  public FlightsPollingDataHandler get() {
    // Providers are resolved left to right, the client first and the price cache last, and the
    // module is asked for a handler on each call. A null result raises NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.providePollingDataHandler(flightsClientProvider.get(), legIdCorrectorProvider.get(), itineraryUtilProvider.get(), contextProvider.get(), localEstimatedPriceCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlightsPollingDataHandler> create(FlightsPlatformModule module, Provider<FlightsClient> flightsClientProvider, Provider<LegIdCorrector> legIdCorrectorProvider, Provider<ItineraryUtil> itineraryUtilProvider, Provider<Context> contextProvider, Provider<LocalEstimatedPriceCache> localEstimatedPriceCacheProvider) {
    return new FlightsPlatformModule_ProvidePollingDataHandlerFactory(module, flightsClientProvider, legIdCorrectorProvider, itineraryUtilProvider, contextProvider, localEstimatedPriceCacheProvider);
  }
}
