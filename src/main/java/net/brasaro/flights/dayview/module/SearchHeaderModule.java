/*
 * Builds the search header presenter together with the auto-suggest objects it depends on. The
 * presenter needs an AutoSuggestResultHandler, which in turn needs an origin and a destination
 * auto-suggest manager, so the graph resolves the managers first, then the handler, then the
 * presenter. The constructor's SearchConfig is shared by the presenter and the result handler, and
 * the day-view flag goes to both managers; all four provider methods are fragment scoped.
 */
package net.brasaro.flights.dayview.module;

import com.brasaro.sdk.flightssdk.FlightsClient;

import net.brasaro.flights.dayview.presenter.SearchHeaderPresenter;
import net.brasaro.flights.dayview.presenter.SearchHeaderPresenterImpl;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandlerImpl;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManager;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManagerImpl;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManager;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManagerImpl;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediator;

public class SearchHeaderModule {

    private final SearchConfig mSearchConfig;
    /**
     * Passed unchanged to both auto-suggest managers; nothing in this module branches on it.
     */
    private final boolean mDayView;
    private final DirectOnlyHeaderMediator mDirectOnlyHeaderMediator;

    /**
     * Values are stored without checks, so a null config or mediator reaches the constructed
     * objects as is.
     */
    public SearchHeaderModule(SearchConfig pSearchConfig, boolean pDayView, DirectOnlyHeaderMediator directOnlyHeaderMediator) {
        mSearchConfig = pSearchConfig;
        mDayView = pDayView;
        mDirectOnlyHeaderMediator = directOnlyHeaderMediator;
    }

    @FragmentScope
    public SearchHeaderPresenter provideSearchHeaderPresenter(LocalizationManager localizationManager, AutoSuggestResultHandler autoSuggestResultHandler) {
        // The direct-only mediator comes from the constructor, not the graph, so the presenter
        // shares the instance the caller supplied.
        return new SearchHeaderPresenterImpl(mSearchConfig, localizationManager, mDirectOnlyHeaderMediator, autoSuggestResultHandler);
    }

    @FragmentScope
    public OriginAutoSuggestManager provideOriginAutoSuggestManager(
            FlightsClient flightsClient,
            RecentPlacesDataHandler recentPlacesDataHandler,
            LocationProvider locationProvider,
            GoPlacesDatabase placesDatabase,
            GeoLookupDataHandler pGeoLookupDataHandler,
            PlaceUtil pPlaceUtil) {

        // One FlightsClient supplies two clients here, the auto-suggest client and the geo client,
        // placed second and fifth in the argument list.
        return new OriginAutoSuggestManagerImpl(
                flightsClient.getAutoSuggestClient(),
                recentPlacesDataHandler,
                locationProvider,
                placesDatabase,
                flightsClient.getGeoClient(),
                pGeoLookupDataHandler,
                mDayView,
                pPlaceUtil
        );
    }

    @FragmentScope
    public DestinationAutoSuggestManager provideDestinationAutoSuggestManager(
            LocalizationManager localizationManager,
            FlightsClient flightsClient,
            RecentPlacesDataHandler recentPlacesDataHandler,
            PlaceUtil pPlaceUtil) {

        // Unlike the origin manager, this one takes the browse client instead of the geo client,
        // adds a LocalizationManager, and gets no location provider or places database.
        return new DestinationAutoSuggestManagerImpl(localizationManager,
                flightsClient.getAutoSuggestClient(),
                recentPlacesDataHandler,
                flightsClient.getBrowseClient(),
                mDayView,
                pPlaceUtil);
    }

    @FragmentScope
    public AutoSuggestResultHandler provideAutoSuggestResultHandler(
            OriginAutoSuggestManager originAutoSuggestManager,
            DestinationAutoSuggestManager destinationAutoSuggestManager,
            RecentPlacesDataHandler recentPlacesDataHandler,
            LocalizationManager pLocalizationManager,
            SchedulerProvider schedulerProvider) {

        // The type is fixed to AutoSuggestType.BOTH and the last two flags are fixed at true and
        // false, so unlike the managers this handler does not receive mDayView.
        return new AutoSuggestResultHandlerImpl(mSearchConfig,
                AutoSuggestType.BOTH,
                pLocalizationManager,
                originAutoSuggestManager,
                destinationAutoSuggestManager,
                recentPlacesDataHandler,
                schedulerProvider,
                true,
                false);
    }
}
