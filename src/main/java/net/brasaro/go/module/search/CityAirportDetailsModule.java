/*
 * Supplies what a city/airport details screen needs: a presenter, a browse client and a calendar
 * border controller. The presenter is built from a search configuration and a direct-only flag,
 * both fixed when the module is created, plus nine injected collaborators. The browse client is
 * taken from the shared flights client, and a new calendar border controller is made on each call.
 * The three provide methods do not depend on one another. The module's two fields are its only
 * state, so every presenter it builds receives the same pair.
 */
package net.brasaro.go.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;
import com.brasaro.sdk.flightssdk.clients.GeoClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.presenter.search.CityAirportDetailsPresenter;
import net.brasaro.go.presenter.search.CityAirportDetailsPresenterImpl;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.PlaceUtil;

@Module
public class CityAirportDetailsModule {
    /**
     * Passed unchanged to every presenter this module builds, so a null given to the constructor
     * reaches the presenter as is.
     */
    private final SearchConfig mSearchConfig;
    private final boolean mIsDirectOnly;

    /**
     * Both values are captured once, so one module instance always yields presenters with the same
     * search settings; a different search needs a new module.
     */
    public CityAirportDetailsModule(SearchConfig pSearchConfig, boolean isDirectOnly) {
        mSearchConfig = pSearchConfig;
        mIsDirectOnly = isDirectOnly;
    }


    @FragmentScope
    @Provides
    public CityAirportDetailsPresenter provideBrowsePlacesPresenter(
            GoPlacesDatabase pGoPlacesDatabase,
            GeoClient pGeoClient,
            DateSelectionStorage dateSelectionStorage,
            GeoLookupDataHandler pGeoLookupDataHandler,
            PlaceUtil pPlaceUtil,
            PassengerConfigurationProvider passengerConfigurationProvider,
            FlightsPollingDataHandler pFlightsPollingDataHandler,
            ImageLoadingUtil imageLoadingUtil,
            AppsFlyerHelper appsFlyerHelper) {
        // The argument order must match the presenter constructor: the two module fields come
        // first, then the collaborators in the order they were injected.
        return new CityAirportDetailsPresenterImpl(mSearchConfig,
                mIsDirectOnly,
                pGoPlacesDatabase,
                pGeoClient,
                dateSelectionStorage,
                pGeoLookupDataHandler,
                pPlaceUtil,
                passengerConfigurationProvider,
                pFlightsPollingDataHandler,
                imageLoadingUtil,
                appsFlyerHelper);
    }

    @FragmentScope
    @Provides
    public BrowseClient provideBrowseClient(FlightsClient pFlightsClient) {
        // No new client is built here; the browse client comes from whatever flights client the
        // graph supplies.
        return pFlightsClient.getBrowseClient();
    }

    @FragmentScope
    @Provides
    public CalendarBorderController provideCalendarBorderController() {
        return new CalendarBorderController();
    }
}
