/*
 * Declares one interface of accessors for the shared flights services. None of the accessors takes
 * an argument, and each returns one collaborator. It extends the general platform component, so a
 * single reference gives callers both the common objects and the flights-specific ones. Callers
 * fetch their collaborators through these accessors instead of constructing them. Whether a
 * returned object is shared, and how long it lives, is decided by whatever implements the
 * interface.
 */
package net.brasaro.platform.flights.dagger;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.clients.GeoClient;

import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.dagger.PlatformComponent;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.configuration.WatchedFlightsConfiguration;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromBookingToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromItineraryToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.ItineraryFormatter;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;

/**
 * Any implementation must also supply every accessor declared by PlatformComponent, since this
 * interface extends it.
 */
public interface FlightsPlatformComponent extends PlatformComponent {
    /**
     * The SDK client and its service configuration come from the same component, so code needing
     * both can take them from one source rather than building a configuration itself.
     */
    FlightsClient getFlightsClient();

    FlightsServiceConfig getConfig();

    ShareContentProvider getShareContentProvider();

    FlightsDayViewInitDataHandler getFlightsDayviewInitDataHandler();

    LocationProvider getLocationProvider();

    PriceTracker getPriceTracker();

    /**
     * The return type is the push campaign analytics handler even though the accessor's name
     * differs; callers must use the method name exactly as it stands.
     */
    PushCampaignAnalyticsHandler getKahunaAnalyticsHelper();

    /**
     * Holds a single String-typed value; how it is keyed or persisted rests with the Storage
     * implementation handed back.
     */
    Storage<String> getReleaseConfigShufflerNameStorage();

    PlaceNameManager getPlaceNameManager();

    NewNavigationExperimentationHandler getNewNavigationExperimentationHandler();

    FlightsNavigationHelper getFlightsNavigationHelper();

    DeeplinkDataProvider getDeeplinkDataProvider();

    AppInviteHelper getAppInviteHelper();

    GeoClient getGeoClient();

    LocalEstimatedPriceCache getLocalEstimatedPriceCache();

    PlaceUtil getPlaceUtil();

    FlightsPollingDataHandler getPollingDataHandler();

    ItineraryFormatter getItineraryFormatter();

    WatchedFlightMatcher getWatchedFlightMatcher();

    /**
     * The watched-flight converters cover three directions: stored to booking, booking to stored,
     * and itinerary to stored.
     */
    WatchedFlightConverterFromStoredToBooking getWatchedFlightConverterFromStoredToBooking();

    WatchedFlightConverterFromBookingToStored getWatchedFlightConverterFromBookingToStored();

    WatchedFlightConverterFromItineraryToStored getWatchedFlightConverterFromItineraryToStored();

    WatchedFlightsConfiguration getWatchedFlightsConfiguration();

    TimetableSelectionConfigProvider getTimetableSelectionConfigProvider();

    FlightsPlatformConfigurationProvider getFlightsPlatformConfigurationProvider();

    /**
     * From here the accessors use a provide prefix, mixed with get further down; the prefix does
     * not change what a caller receives.
     */
    PriceAlertsDataHandler providePricesHandler();

    /**
     * Spelled providedWatchedHandler, unlike its provide-prefixed neighbours, and callers must use
     * that exact spelling.
     */
    WatchedFlightsDataHandler providedWatchedHandler();

    GoPlacesDatabase provideGoDatabase();

    GeoLookupDataHandler provideGeosHandler();

    PassengerConfigurationProvider providePassengerConfigurationProvider();

    ImageLoadingUtil provideImageLoading();

    ItineraryUtil getItineraryUtil();

    RecentPlacesDataHandler getRecentPlacesDataHandler();

    /**
     * The flight-leg converter is offered only from stored form to SDK form, while the two
     * search-config converters below cover both directions.
     */
    DetailedFlightLegConverterFromStoredToSdk getDetailedFlightLegConverterFromStoredToSdk();

    SearchConfigConverterFromStoredToSdk getSearchConfigConverterFromStoredToSdk();

    SearchConfigConverterFromSdkToStored getSearchConfigConverterFromSdkToStored();

    MigratedWatchedSearchConfigDataHandler provideMigratedHandler();

    DateSelectionStorage getDateSelectionStorage();
}
