/*
 * Dagger module that supplies three fragment-scoped objects for the board list: its presenter, the
 * aggregated price-alerts and recent-searches data handler, and a reader for the last origin.
 * Dagger fills each method's parameters from the graph. The aggregated handler built here is
 * itself one of the presenter's inputs, so the two bindings are linked. Because each method
 * carries @FragmentScope, a component with that scope creates at most one instance per binding and
 * reuses it. The module holds no state, so the output depends only on the injected arguments.
 */
package net.brasaro.go.module;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.presenter.BoardListPresenter;
import net.brasaro.go.presenter.BoardListPresenterImpl;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.aggregated.AggregatedPriceAlertsRecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.aggregated.AggregatedPriceAlertsRecentSearchesDataHandlerImpl;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManagerImpl;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.identity.TravellerIdentityHandler;

@Module
public class BoardListModule {


    /**
     * The eight dependencies are passed to BoardListPresenterImpl by position, so the
     * constructor's parameter order must match. The result is exposed only through the
     * BoardListPresenter interface.
     */
    @Provides
    @FragmentScope
    public BoardListPresenter provideBoardListPresenter(
            TravellerIdentityHandler pTravellerIdentity,
            PassengerConfigurationProvider passengerConfigurationProvider,
            PriceAlertsDataHandler pPriceAlertsDataHandler,
            AggregatedPriceAlertsRecentSearchesDataHandler pAggregatedPriceAlertsRecentSearchesDataHandler,
            SdkPrimitiveModelConverter pSdkPrimitiveModelConverter,
            PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler,
            PriceTracker priceTracker,
            LocalizationManager localizationManager) {
        return new BoardListPresenterImpl(pTravellerIdentity,
                passengerConfigurationProvider,
                pPriceAlertsDataHandler,
                pAggregatedPriceAlertsRecentSearchesDataHandler,
                pSdkPrimitiveModelConverter,
                pushCampaignAnalyticsHandler,
                priceTracker,
                localizationManager);
    }

    /**
     * Binds the AggregatedPriceAlertsRecentSearchesDataHandler interface to its Impl. It combines
     * recent searches, price alerts, the places database, migrated watched-search configs and
     * image loading. Consumers such as provideBoardListPresenter receive this instance rather than
     * building their own.
     */
    @Provides
    @FragmentScope
    AggregatedPriceAlertsRecentSearchesDataHandler provideAggregatedPriceAlertsRecentSearchesDataHandler(
            RecentSearchesDataHandler pRecentSearchesDataHandler,
            PriceAlertsDataHandler pPriceAlertsDataHandler,
            GoPlacesDatabase pGoPlacesDatabase,
            MigratedWatchedSearchConfigDataHandler pMigratedWatchedSearchConfigDataHandler,
            ImageLoadingUtil imageLoadingUtil) {
        return new AggregatedPriceAlertsRecentSearchesDataHandlerImpl(
                pRecentSearchesDataHandler,
                pPriceAlertsDataHandler,
                pGoPlacesDatabase,
                pMigratedWatchedSearchConfigDataHandler,
                imageLoadingUtil);
    }

    /**
     * The LastOriginReader is an OriginAutoSuggestManagerImpl. Its auto-suggest and geo clients
     * are both taken from the single injected FlightsClient rather than injected separately.
     */
    @Provides
    @FragmentScope
    public LastOriginReader provideLastOriginReader(FlightsClient flightsClient,
                                                    RecentPlacesDataHandler recentPlacesDataHandler,
                                                    LocationProvider locationProvider, GoPlacesDatabase placesDatabase,
                                                    GeoLookupDataHandler pGeoLookupDataHandler, PlaceUtil pPlaceUtil) {
        // The seventh argument is the literal true, so every reader this module builds gets the
        // same flag, and callers cannot change it.
        return new OriginAutoSuggestManagerImpl(flightsClient.getAutoSuggestClient(),
                recentPlacesDataHandler,
                locationProvider,
                placesDatabase,
                flightsClient.getGeoClient(),
                pGeoLookupDataHandler,
                true,
                pPlaceUtil);
    }

}
