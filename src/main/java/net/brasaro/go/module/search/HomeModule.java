/*
 * Supplies the home screen's presenter and the origin reader it depends on.
 * provideLastOriginReader builds an origin auto-suggest manager from the autosuggest and geo
 * clients of one flights client, plus helpers for recent places, location, the places database,
 * geo lookup and places. provideHomePresenter combines that reader with the search configuration
 * fixed at construction and an analytics helper. The search configuration is the module's only
 * state.
 */
package net.brasaro.go.module.search;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.presenter.HomePresenter;
import net.brasaro.go.presenter.HomePresenterImpl;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManagerImpl;

@Module
public class HomeModule {

    private final SearchConfig mSearchConfig;

    public HomeModule(SearchConfig pSearchConfig) {
        mSearchConfig = pSearchConfig;
    }

    @FragmentScope
    @Provides
    public HomePresenter provideHomePresenter(
            LastOriginReader pLastOriginReader,
            AppsFlyerHelper appsFlyerHelper) {
        // The reader arrives typed as its interface, so the presenter sees only LastOriginReader
        // even though this module supplies the manager implementation.
        return new HomePresenterImpl(mSearchConfig, pLastOriginReader, appsFlyerHelper);
    }

    @FragmentScope
    @Provides
    public LastOriginReader provideLastOriginReader(FlightsClient flightsClient,
                                             RecentPlacesDataHandler recentPlacesDataHandler,
                                             LocationProvider locationProvider,
                                             GoPlacesDatabase placesDatabase,
                                             GeoLookupDataHandler pGeoLookupDataHandler,
                                             PlaceUtil pPlaceUtil) {

        // The autosuggest client and the geo client both come from the same flights client. The
        // literal false is a fixed constructor argument, the same for every reader this module
        // builds.
        return new OriginAutoSuggestManagerImpl(flightsClient.getAutoSuggestClient(), recentPlacesDataHandler, locationProvider, placesDatabase, flightsClient.getGeoClient(), pGeoLookupDataHandler, false, pPlaceUtil);
    }
}
