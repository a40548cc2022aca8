/*
 * Dagger factory that builds the BoardListPresenter by forwarding eight provider values to
 * BoardListModule.provideBoardListPresenter. It stores the module plus one Provider per
 * dependency. Each get() pulls fresh values from all of them and delegates to the module. Any
 * caching comes from the scope wrapper around the factory, not from this class. One of the
 * providers supplies the aggregated data handler, so calling get() can in turn trigger that
 * binding's own factory.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.presenter.BoardListPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.aggregated.AggregatedPriceAlertsRecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.identity.TravellerIdentityHandler;

/**
 * Implements Dagger's Factory, whose get() is the only way a value is produced here.
 */
public final class BoardListModule_ProvideBoardListPresenterFactory
  implements Factory<BoardListPresenter> {
  private final BoardListModule module;
  private final Provider<TravellerIdentityHandler> pTravellerIdentityProvider;
  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;
  private final Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider;
  /**
   * Dagger allows one binding per type, so this provider resolves to the aggregated handler that
   * BoardListModule provides. That ties this factory to the other factory for the same module.
   */
  private final Provider<AggregatedPriceAlertsRecentSearchesDataHandler>
    pAggregatedPriceAlertsRecentSearchesDataHandlerProvider;
  private final Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider;
  private final Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider;
  private final Provider<PriceTracker> priceTrackerProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;

  public BoardListModule_ProvideBoardListPresenterFactory(
    BoardListModule module,
    Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
    Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
    Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider,
    Provider<AggregatedPriceAlertsRecentSearchesDataHandler>
      pAggregatedPriceAlertsRecentSearchesDataHandlerProvider,
    Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider,
    Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
    Provider<PriceTracker> priceTrackerProvider,
    Provider<LocalizationManager> localizationManagerProvider) {
    // Asserts are checked only when assertions are enabled. Without them, a null provider is
    // stored silently and surfaces as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert pTravellerIdentityProvider != null;
    this.pTravellerIdentityProvider = pTravellerIdentityProvider;
    assert passengerConfigurationProvider != null;
    this.passengerConfigurationProvider = passengerConfigurationProvider;
    assert pPriceAlertsDataHandlerProvider != null;
    this.pPriceAlertsDataHandlerProvider = pPriceAlertsDataHandlerProvider;
    assert pAggregatedPriceAlertsRecentSearchesDataHandlerProvider != null;
    this.pAggregatedPriceAlertsRecentSearchesDataHandlerProvider =
      pAggregatedPriceAlertsRecentSearchesDataHandlerProvider;
    assert pSdkPrimitiveModelConverterProvider != null;
    this.pSdkPrimitiveModelConverterProvider = pSdkPrimitiveModelConverterProvider;
    assert pushCampaignAnalyticsHandlerProvider != null;
    this.pushCampaignAnalyticsHandlerProvider = pushCampaignAnalyticsHandlerProvider;
    assert priceTrackerProvider != null;
    this.priceTrackerProvider = priceTrackerProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  /**
   * Each call evaluates the eight providers left to right in parameter order. An exception from
   * any provider stops the later ones, and the presenter is not built.
   */
  @Override
  public BoardListPresenter get() {
    // Rejects a null presenter with a NullPointerException that carries the message below, because
    // the module method is not marked @Nullable.
    return Preconditions.checkNotNull(
      module.provideBoardListPresenter(
        pTravellerIdentityProvider.get(),
        passengerConfigurationProvider.get(),
        pPriceAlertsDataHandlerProvider.get(),
        pAggregatedPriceAlertsRecentSearchesDataHandlerProvider.get(),
        pSdkPrimitiveModelConverterProvider.get(),
        pushCampaignAnalyticsHandlerProvider.get(),
        priceTrackerProvider.get(),
        localizationManagerProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method equivalent to the constructor. The parameter order here must match both
   * the constructor and the provide method's arguments.
   */
  public static Factory<BoardListPresenter> create(
    BoardListModule module,
    Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
    Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
    Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider,
    Provider<AggregatedPriceAlertsRecentSearchesDataHandler>
      pAggregatedPriceAlertsRecentSearchesDataHandlerProvider,
    Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider,
    Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
    Provider<PriceTracker> priceTrackerProvider,
    Provider<LocalizationManager> localizationManagerProvider) {
    return new BoardListModule_ProvideBoardListPresenterFactory(
      module,
      pTravellerIdentityProvider,
      passengerConfigurationProvider,
      pPriceAlertsDataHandlerProvider,
      pAggregatedPriceAlertsRecentSearchesDataHandlerProvider,
      pSdkPrimitiveModelConverterProvider,
      pushCampaignAnalyticsHandlerProvider,
      priceTrackerProvider,
      localizationManagerProvider);
  }
}
