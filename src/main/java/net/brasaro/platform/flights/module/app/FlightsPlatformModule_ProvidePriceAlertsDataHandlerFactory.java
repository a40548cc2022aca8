/*
 * Builds the PriceAlertsDataHandler from a price-alert configuration, a TidPriceAlerts instance, a
 * TravellerIdentityHandler, a PriceAlertConverter and a Context. It sits at the end of a chain
 * within this module: the configuration and converter types it asks for are the types produced by
 * the price-alerts configuration and converter factories. All five inputs are providers resolved
 * only when get() runs, so nothing is built at construction time.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.configuration.PriceAlertsConfiguration;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertConverter;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.TidPriceAlerts;

public final class FlightsPlatformModule_ProvidePriceAlertsDataHandlerFactory implements Factory<PriceAlertsDataHandler> {
  private final FlightsPlatformModule module;

  private final Provider<PriceAlertsConfiguration> priceAlertsConfigurationProvider;

  private final Provider<TidPriceAlerts> pTidPriceAlertsProvider;

  /**
   * Supplies the TravellerIdentityHandler, the third argument of the module method.
   */
  private final Provider<TravellerIdentityHandler> pTravellerIdentityProvider;

  private final Provider<PriceAlertConverter> pPriceAlertConverterProvider;

  private final Provider<Context> pContextProvider;

  /**
   * The five providers are asserted and stored in parameter order. Null ones pass unnoticed when
   * assertions are off and then fail inside get().
   */
  public FlightsPlatformModule_ProvidePriceAlertsDataHandlerFactory(FlightsPlatformModule module, Provider<PriceAlertsConfiguration> priceAlertsConfigurationProvider, Provider<TidPriceAlerts> pTidPriceAlertsProvider, Provider<TravellerIdentityHandler> pTravellerIdentityProvider, Provider<PriceAlertConverter> pPriceAlertConverterProvider, Provider<Context> pContextProvider) {
    assert module != null;
    this.module = module;
    assert priceAlertsConfigurationProvider != null;
    this.priceAlertsConfigurationProvider = priceAlertsConfigurationProvider;
    assert pTidPriceAlertsProvider != null;
    this.pTidPriceAlertsProvider = pTidPriceAlertsProvider;
    assert pTravellerIdentityProvider != null;
    this.pTravellerIdentityProvider = pTravellerIdentityProvider;
    assert pPriceAlertConverterProvider != null;
    this.pPriceAlertConverterProvider = pPriceAlertConverterProvider;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
  }

  @Override
  public PriceAlertsDataHandler get() {
    // Arguments reach the module in the order configuration, TidPriceAlerts, identity handler,
    // converter, context, and each provider is called once per get(). A null handler from the
    // module is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.providePriceAlertsDataHandler(priceAlertsConfigurationProvider.get(), pTidPriceAlertsProvider.get(), pTravellerIdentityProvider.get(), pPriceAlertConverterProvider.get(), pContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, with the same argument order.
   */
  public static Factory<PriceAlertsDataHandler> create(FlightsPlatformModule module, Provider<PriceAlertsConfiguration> priceAlertsConfigurationProvider, Provider<TidPriceAlerts> pTidPriceAlertsProvider, Provider<TravellerIdentityHandler> pTravellerIdentityProvider, Provider<PriceAlertConverter> pPriceAlertConverterProvider, Provider<Context> pContextProvider) {
    return new FlightsPlatformModule_ProvidePriceAlertsDataHandlerFactory(module, priceAlertsConfigurationProvider, pTidPriceAlertsProvider, pTravellerIdentityProvider, pPriceAlertConverterProvider, pContextProvider);
  }
}
