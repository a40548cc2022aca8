/*
 * Supplies the objects for a place-browsing fragment: an airport check, two SDK clients taken from
 * the flights client, and a presenter. The presenter method consumes the browse client and airport
 * check that the other methods produce. It also gets the SearchConfig that was fixed when the
 * module was constructed.
 */
package net.brasaro.go.module.search;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.presenter.search.BrowsePlacesPresenter;
import net.brasaro.go.presenter.search.BrowsePlacesPresenterImpl;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheckImpl;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;

public class BrowsePlacesModule {

    /**
     * Unlike the other dependencies, this config is passed to the constructor rather than
     * injected, so each module instance serves one search configuration.
     */
    private final SearchConfig mSearchConfig;

    /**
     * The config is stored without a null check, and it reaches the presenter unchanged.
     */
    public BrowsePlacesModule(SearchConfig pSearchConfig) {
        mSearchConfig = pSearchConfig;
    }

    @FragmentScope
    public SingleAirportCheck provideSingleAirportCheck(Context context, GeoLookupDataHandler geoLookupDataHandler, GoPlacesDatabase placesDatabase) {
        return new SingleAirportCheckImpl(context, geoLookupDataHandler, placesDatabase);
    }

    @FragmentScope
    public BrowseClient provideBrowseClient(FlightsClient pFlightsClient) {
        // This and provideAutoSuggestClient both read from the same FlightsClient, which lets
        // other code ask for one narrow client instead of the whole flights client.
        return pFlightsClient.getBrowseClient();
    }

    @FragmentScope
    public AutoSuggestClient provideAutoSuggestClient(FlightsClient pFlightsClient) {
        return pFlightsClient.getAutoSuggestClient();
    }

    @FragmentScope
    public BrowsePlacesPresenter provideBrowsePlacesPresenter(Context context, BrowseClient pBrowseClient, LocalizationManager localizationManager, GoPlacesDatabase placesDatabase, SchedulerProvider pSchedulerProvider, ImageLoadingUtil imageLoadingUtil, PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler, SingleAirportCheck singleAirportCheck, PriceTracker priceTracker, FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        // The argument order differs from the parameter order: mSearchConfig goes second, and
        // imageLoadingUtil comes before pSchedulerProvider. Keep this matched to the
        // BrowsePlacesPresenterImpl constructor.
        return new BrowsePlacesPresenterImpl(context, mSearchConfig, pBrowseClient, localizationManager, placesDatabase, imageLoadingUtil, pSchedulerProvider, pushCampaignAnalyticsHandler, singleAirportCheck, priceTracker, flightsPlatformConfigurationProvider);
    }
}
