/*
 * Supplies the objects behind one auto-suggest screen to the dependency graph, each tied to a
 * fragment's lifetime by @FragmentScope. The AutoSuggestParams given to the constructor is read by
 * four of the providers, so every object built from one module instance shares the same screen
 * settings. The dependencies form a chain: the origin and destination managers feed the result
 * handler, and the result handler and the single-airport check feed the presenter. Every remote
 * client comes out of a single FlightsClient rather than being injected on its own.
 */
package net.brasaro.platform.flights.module.search;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.presenter.search.AutoSuggestPresenter;
import net.brasaro.platform.flights.presenter.search.AutoSuggestPresenterImpl;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandlerImpl;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManager;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManagerImpl;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManager;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManagerImpl;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheckImpl;

@Module
public class AutoSuggestModule {

    /**
     * Per-screen settings fixed at construction and read again inside each provider call, so the
     * module must be built with the params of the screen it serves.
     */
    private final AutoSuggestParams mAutoSuggestParams;

    /**
     * There is no null check here, so a null params object only fails later, when the origin,
     * destination or result-handler provider calls a getter on it.
     */
    public AutoSuggestModule(AutoSuggestParams autoSuggestParams) {
        mAutoSuggestParams = autoSuggestParams;
    }

    /**
     * The context, geo lookup handler and places database are passed straight through, and the
     * scope keeps one instance per fragment component, so the presenter always receives that
     * shared check.
     */
    @Provides
    @FragmentScope
    public SingleAirportCheck provideSingleAirportCheck(Context context,
                                                 GeoLookupDataHandler geoLookupDataHandler,
                                                 GoPlacesDatabase placesDatabase) {

        return new SingleAirportCheckImpl(context, geoLookupDataHandler, placesDatabase);
    }

    /**
     * This is the end of the chain: its result-handler argument is itself built from both
     * suggestion managers. Asking for the presenter therefore builds every binding in this module
     * except the standalone autosuggest client.
     */
    @Provides
    @FragmentScope
    public AutoSuggestPresenter provideAutoSuggestPresenter(SingleAirportCheck singleAirportCheck,
                                                     AutoSuggestResultHandler autoSuggestResultHandler,
                                                     SchedulerProvider schedulerProvider,
                                                     NewNavigationExperimentationHandler newNavigationExperimentationHandler,
                                                     RecentPlacesDataHandler recentPlacesDataHandler,
                                                     FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        return new AutoSuggestPresenterImpl(mAutoSuggestParams,
                            singleAirportCheck,
                            autoSuggestResultHandler,
                            schedulerProvider,
                            newNavigationExperimentationHandler,
                            recentPlacesDataHandler,
                            flightsPlatformConfigurationProvider);
    }

    /**
     * Two clients are pulled from the one FlightsClient, the autosuggest client and the geo
     * client. The only-city-airport flag comes from the same params that the destination manager
     * reads, so origin and destination suggestions see the same value of that flag.
     */
    @Provides
    @FragmentScope
    public OriginAutoSuggestManager provideOriginAutoSuggestManager(FlightsClient flightsClient,
                                                             RecentPlacesDataHandler recentPlacesDataHandler,
                                                             LocationProvider locationProvider,
                                                             GoPlacesDatabase placesDatabase,
                                                             GeoLookupDataHandler pGeoLookupDataHandler,
                                                             PlaceUtil pPlaceUtil) {

        return new OriginAutoSuggestManagerImpl(flightsClient.getAutoSuggestClient(),
                recentPlacesDataHandler, locationProvider,
                placesDatabase, flightsClient.getGeoClient(), pGeoLookupDataHandler, mAutoSuggestParams.isOnlyCityAirportEnabled(), pPlaceUtil);
    }

    /**
     * Unlike the origin manager, this takes the browse client instead of the geo client. It also
     * needs localization but no location provider, places database or geo lookup handler.
     */
    @Provides
    @FragmentScope
    public DestinationAutoSuggestManager provideDestinationAutoSuggestManager(LocalizationManager localizationManager,
                                                                       FlightsClient flightsClient,
                                                                       RecentPlacesDataHandler recentPlacesDataHandler,
                                                                       PlaceUtil pPlaceUtil) {

        return new DestinationAutoSuggestManagerImpl(localizationManager,
                flightsClient.getAutoSuggestClient(), recentPlacesDataHandler,
                flightsClient.getBrowseClient(), mAutoSuggestParams.isOnlyCityAirportEnabled(), pPlaceUtil);
    }

    /**
     * The new-navigation argument is inverted, so the handler receives true exactly when the
     * experiment is off; for example, isNewNavigationEnabled() returning false passes true. The
     * flag is read once, when the handler is built, so a later change is not seen by the scoped
     * instance.
     */
    @Provides
    @FragmentScope
    public AutoSuggestResultHandler provideAutoSuggestResultHandler(OriginAutoSuggestManager originAutoSuggestManager,
                                                             DestinationAutoSuggestManager destinationAutoSuggestManager,
                                                             RecentPlacesDataHandler recentPlacesDataHandler,
                                                             LocalizationManager pLocalizationManager,
                                                             SchedulerProvider schedulerProvider,
                                                             NewNavigationExperimentationHandler newNavigationExperimentationHandler) {

        return new AutoSuggestResultHandlerImpl(mAutoSuggestParams.getSearchConfig(),
                mAutoSuggestParams.getAutoSuggestType(), pLocalizationManager,
                originAutoSuggestManager, destinationAutoSuggestManager,
                recentPlacesDataHandler, schedulerProvider,
                !newNavigationExperimentationHandler.isNewNavigationEnabled(),
                mAutoSuggestParams.isShowDestinationDatePresets()
        );
    }

    /**
     * The two managers call getAutoSuggestClient() on FlightsClient themselves rather than
     * depending on this binding, so this provider only serves other injection sites in the same
     * scope.
     */
    @Provides
    @FragmentScope
    public AutoSuggestClient provideAutoSuggestClient(FlightsClient pFlightsClient) {
        return pFlightsClient.getAutoSuggestClient();
    }
}
