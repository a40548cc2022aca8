/*
 * Builds BoardListPresenterImpl instances for Dagger. The constructor, or create, stores one
 * MembersInjector and eight Providers. Each get() call takes a value from every provider, passes
 * them to a new BoardListPresenterImpl, then runs member injection on that object before returning
 * it. The factory caches nothing, so every get() returns a new presenter.
 */
package net.brasaro.go.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.aggregated.AggregatedPriceAlertsRecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class BoardListPresenterImpl_Factory implements Factory<BoardListPresenterImpl> {
  /**
   * Runs after construction in get(), through MembersInjectors.injectMembers, to fill the
   * presenter's injected members; the constructor therefore cannot see those members set yet.
   */
  private final MembersInjector<BoardListPresenterImpl> boardListPresenterImplMembersInjector;

  /**
   * There is one provider per constructor argument of BoardListPresenterImpl, and each is queried
   * on every get(). Whether presenters share an argument instance therefore depends on the
   * provider's own scoping, not on this factory.
   */
  private final Provider<TravellerIdentityHandler> pTravellerIdentityProvider;

  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;

  private final Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider;

  private final Provider<AggregatedPriceAlertsRecentSearchesDataHandler>
      pAggregatedPriceAlertsRecentSearchesDataHandlerProvider;

  private final Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider;

  private final Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider;

  private final Provider<PriceTracker> priceTrackerProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  /**
   * Null arguments are rejected only when Java assertions are enabled. With assertions off a null
   * is stored, and a null provider then fails with a NullPointerException when get() calls it.
   */
  public BoardListPresenterImpl_Factory(
      MembersInjector<BoardListPresenterImpl> boardListPresenterImplMembersInjector,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider,
      Provider<AggregatedPriceAlertsRecentSearchesDataHandler>
          pAggregatedPriceAlertsRecentSearchesDataHandlerProvider,
      Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider,
      Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
      Provider<PriceTracker> priceTrackerProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    assert boardListPresenterImplMembersInjector != null;
    this.boardListPresenterImplMembersInjector = boardListPresenterImplMembersInjector;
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

  @Override
  public BoardListPresenterImpl get() {
    // Java evaluates arguments left to right, so provider values are fetched in the listed order
    // and all of them before the constructor runs. Member injection is applied only to the fully
    // constructed object.
    return MembersInjectors.injectMembers(
        boardListPresenterImplMembersInjector,
        new BoardListPresenterImpl(
            pTravellerIdentityProvider.get(),
            passengerConfigurationProvider.get(),
            pPriceAlertsDataHandlerProvider.get(),
            pAggregatedPriceAlertsRecentSearchesDataHandlerProvider.get(),
            pSdkPrimitiveModelConverterProvider.get(),
            pushCampaignAnalyticsHandlerProvider.get(),
            priceTrackerProvider.get(),
            localizationManagerProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor with the same arguments. The result
   * is typed as Factory, so callers depend only on the interface.
   */
  public static Factory<BoardListPresenterImpl> create(
      MembersInjector<BoardListPresenterImpl> boardListPresenterImplMembersInjector,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider,
      Provider<AggregatedPriceAlertsRecentSearchesDataHandler>
          pAggregatedPriceAlertsRecentSearchesDataHandlerProvider,
      Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider,
      Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
      Provider<PriceTracker> priceTrackerProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    return new BoardListPresenterImpl_Factory(
        boardListPresenterImplMembersInjector,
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
