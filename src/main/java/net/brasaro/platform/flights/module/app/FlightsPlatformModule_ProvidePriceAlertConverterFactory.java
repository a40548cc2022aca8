/*
 * Produces the PriceAlertConverter by combining a GoPlacesDatabase, an SdkPrimitiveModelConverter,
 * a LocalizationManager and a PriceAlertsConfiguration. The four are kept as providers, resolved
 * at each get() and handed to FlightsPlatformModule.providePriceAlertConverter. The configuration
 * type is the one FlightsPlatformModule_ProvidePriceAlertsConfigurationFactory supplies, and the
 * converter type built here is an input of the price-alerts data handler factory.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.PriceAlertsConfiguration;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertConverter;

public final class FlightsPlatformModule_ProvidePriceAlertConverterFactory implements Factory<PriceAlertConverter> {
  private final FlightsPlatformModule module;

  private final Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider;

  private final Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider;

  private final Provider<LocalizationManager> pLocalizationManagerProvider;

  private final Provider<PriceAlertsConfiguration> priceAlertsConfigurationProvider;

  /**
   * The constructor and create take the providers in the same order. Each is asserted non-null
   * before being stored, a check that runs only with assertions enabled.
   */
  public FlightsPlatformModule_ProvidePriceAlertConverterFactory(FlightsPlatformModule module, Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider, Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider, Provider<LocalizationManager> pLocalizationManagerProvider, Provider<PriceAlertsConfiguration> priceAlertsConfigurationProvider) {
    assert module != null;
    this.module = module;
    assert pGoPlacesDatabaseProvider != null;
    this.pGoPlacesDatabaseProvider = pGoPlacesDatabaseProvider;
    assert pSdkPrimitiveModelConverterProvider != null;
    this.pSdkPrimitiveModelConverterProvider = pSdkPrimitiveModelConverterProvider;
    assert pLocalizationManagerProvider != null;
    this.pLocalizationManagerProvider = pLocalizationManagerProvider;
    assert priceAlertsConfigurationProvider != null;
    this.priceAlertsConfigurationProvider = priceAlertsConfigurationProvider;
  }

  @Override
  public PriceAlertConverter get() {
    // Resolution order is database, primitive converter, localization, then configuration. The
    // module's return value is checked, and a null one becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePriceAlertConverter(pGoPlacesDatabaseProvider.get(), pSdkPrimitiveModelConverterProvider.get(), pLocalizationManagerProvider.get(), priceAlertsConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<PriceAlertConverter> create(FlightsPlatformModule module, Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider, Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider, Provider<LocalizationManager> pLocalizationManagerProvider, Provider<PriceAlertsConfiguration> priceAlertsConfigurationProvider) {
    return new FlightsPlatformModule_ProvidePriceAlertConverterFactory(module, pGoPlacesDatabaseProvider, pSdkPrimitiveModelConverterProvider, pLocalizationManagerProvider, priceAlertsConfigurationProvider);
  }
}
