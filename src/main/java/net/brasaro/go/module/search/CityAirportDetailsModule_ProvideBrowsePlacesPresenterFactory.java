/*
 * Builds the details presenter on demand. It takes one value from each of nine providers and hands
 * them to the module's presenter method. The constructor stores the module and the providers.
 * get() resolves all nine in a fixed order on each call, so every call yields whatever the module
 * returns for a fresh set of provider results. A null presenter raises an exception instead of
 * being returned.
 */
package net.brasaro.go.module.search;

import com.brasaro.sdk.flightssdk.clients.GeoClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.presenter.search.CityAirportDetailsPresenter;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.PlaceUtil;

public final class CityAirportDetailsModule_ProvideBrowsePlacesPresenterFactory implements Factory<CityAirportDetailsPresenter> {
  private final CityAirportDetailsModule module;
  /**
   * There is one provider per parameter of the module method, and the field order mirrors that
   * method's parameter order.
   */
  private final Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider;
  private final Provider<GeoClient> pGeoClientProvider;
  private final Provider<DateSelectionStorage> dateSelectionStorageProvider;
  private final Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider;
  private final Provider<PlaceUtil> pPlaceUtilProvider;
  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;
  private final Provider<FlightsPollingDataHandler> pFlightsPollingDataHandlerProvider;
  private final Provider<ImageLoadingUtil> imageLoadingUtilProvider;
  private final Provider<AppsFlyerHelper> appsFlyerHelperProvider;

  public CityAirportDetailsModule_ProvideBrowsePlacesPresenterFactory(
      CityAirportDetailsModule module, Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider, Provider<GeoClient> pGeoClientProvider, Provider<DateSelectionStorage> dateSelectionStorageProvider, Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider, Provider<PassengerConfigurationProvider> passengerConfigurationProvider, Provider<FlightsPollingDataHandler> pFlightsPollingDataHandlerProvider, Provider<ImageLoadingUtil> imageLoadingUtilProvider, Provider<AppsFlyerHelper> appsFlyerHelperProvider) {  
    // Assertions are skipped unless enabled at runtime, so in a default run a null provider is
    // stored here. It only fails, with a NullPointerException, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert pGoPlacesDatabaseProvider != null;
    this.pGoPlacesDatabaseProvider = pGoPlacesDatabaseProvider;
    assert pGeoClientProvider != null;
    this.pGeoClientProvider = pGeoClientProvider;
    assert dateSelectionStorageProvider != null;
    this.dateSelectionStorageProvider = dateSelectionStorageProvider;
    assert pGeoLookupDataHandlerProvider != null;
    this.pGeoLookupDataHandlerProvider = pGeoLookupDataHandlerProvider;
    assert pPlaceUtilProvider != null;
    this.pPlaceUtilProvider = pPlaceUtilProvider;
    assert passengerConfigurationProvider != null;
    this.passengerConfigurationProvider = passengerConfigurationProvider;
    assert pFlightsPollingDataHandlerProvider != null;
    this.pFlightsPollingDataHandlerProvider = pFlightsPollingDataHandlerProvider;
    assert imageLoadingUtilProvider != null;
    this.imageLoadingUtilProvider = imageLoadingUtilProvider;
    assert appsFlyerHelperProvider != null;
    this.appsFlyerHelperProvider = appsFlyerHelperProvider;
  }

  @Override
  public CityAirportDetailsPresenter get() {  
    // Providers are queried left to right in the module method's parameter order. If any of them
    // throws, the later ones are not called and no presenter is built. Preconditions.checkNotNull
    // throws NullPointerException with the given message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideBrowsePlacesPresenter(pGoPlacesDatabaseProvider.get(), pGeoClientProvider.get(), dateSelectionStorageProvider.get(), pGeoLookupDataHandlerProvider.get(), pPlaceUtilProvider.get(), passengerConfigurationProvider.get(), pFlightsPollingDataHandlerProvider.get(), imageLoadingUtilProvider.get(), appsFlyerHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut with the same parameter list as the constructor; it adds no checks or
   * caching of its own.
   */
  public static Factory<CityAirportDetailsPresenter> create(
      CityAirportDetailsModule module, Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider, Provider<GeoClient> pGeoClientProvider, Provider<DateSelectionStorage> dateSelectionStorageProvider, Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider, Provider<PassengerConfigurationProvider> passengerConfigurationProvider, Provider<FlightsPollingDataHandler> pFlightsPollingDataHandlerProvider, Provider<ImageLoadingUtil> imageLoadingUtilProvider, Provider<AppsFlyerHelper> appsFlyerHelperProvider) {  
    return new CityAirportDetailsModule_ProvideBrowsePlacesPresenterFactory(module, pGoPlacesDatabaseProvider, pGeoClientProvider, dateSelectionStorageProvider, pGeoLookupDataHandlerProvider, pPlaceUtilProvider, passengerConfigurationProvider, pFlightsPollingDataHandlerProvider, imageLoadingUtilProvider, appsFlyerHelperProvider);
  }
}
