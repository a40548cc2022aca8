/*
 * Wires the flights feature together: each method takes its collaborators as parameters and
 * returns one object, so whoever assembles the graph must obtain a method's parameters first. Data
 * moves upward from SharedPreferences-backed storages, the places database, stored/SDK model
 * converters and the FlightsClient into handlers for watched flights, price alerts, recent places,
 * polling, day-view setup and deep links. The state these objects share sits outside the class:
 * the FlightsClient's culture settings, which a CultureChangeHandler replaces when market, locale
 * or currency change, and the preference files opened by the storage methods.
 * providePlatformConfigurationProvider also registers a long list of feature switches, each tied
 * to an experiment variant or a remote-config key, with defaults per build value.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.clients.GeoClient;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsFactory;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentPostJoinProvider;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.GoTimeZoneTranslator;
import net.brasaro.go.core.util.localization.CultureChangeHandler;
import net.brasaro.go.core.util.localization.GoLocalizationDataProvider;
import net.brasaro.go.datahandler.general.SharedPrefsBooleanStorage;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.database.DatabaseIdTranslator;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.experimentation.PlatformExperiments;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.MigrationConfiguration;
import net.brasaro.platform.flights.configuration.MigrationConfigurationImpl;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProviderImpl;
import net.brasaro.platform.flights.configuration.PriceAlertsConfiguration;
import net.brasaro.platform.flights.configuration.PriceAlertsConfigurationImpl;
import net.brasaro.platform.flights.configuration.RecentPlacesConfiguration;
import net.brasaro.platform.flights.configuration.RecentPlacesConfigurationImpl;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProviderImpl;
import net.brasaro.platform.flights.configuration.WatchedFlightsConfiguration;
import net.brasaro.platform.flights.configuration.WatchedFlightsConfigurationImpl;
import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.PlaceConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.PlaceConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromBookingToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromItineraryToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromOldAppToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandlerImpl;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandlerImpl;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManagerImpl;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandlerImpl;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandlerImpl;
import net.brasaro.platform.flights.datahandler.polling.LegIdCorrector;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertConverter;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertConverterImpl;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandlerImpl;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandlerImpl;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandlerImpl;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.datahandler.watchedflights.validator.WatchedFlightsDateValidator;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.experimentation.PlatformFlightsExperiments;
import net.brasaro.platform.flights.qualifier.MigratedWatchedStorage;
import net.brasaro.platform.flights.qualifier.RecentDestinationsStorage;
import net.brasaro.platform.flights.qualifier.RecentOriginsStorage;
import net.brasaro.platform.flights.qualifier.WatchedFlightsStringStorage;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.share.ShareContentProviderImpl;
import net.brasaro.platform.flights.share.SocialUrlProviderImpl;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.ItineraryFormatter;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.ItineraryUtilImpl;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParserImpl;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.remoteconfig.RemoteConfigurationManager;
import net.brasaro.travellerid.core.TidPriceAlerts;
import net.brasaro.travellerid.core.TravellerIdentity;

/**
 * The class has no fields and keeps no instances between calls. Most methods construct a new
 * object on every call. A few hand back an object taken from an argument instead: the geo client,
 * the TID price alerts, the shared preferences and the share provider.
 */
public class FlightsPlatformModule {

    /**
     * Combines the context, preference access and the day-view configuration into the passenger
     * configuration provider. A DayViewConfiguration must already be available before this can be
     * called.
     */
    PassengerConfigurationProvider provideInitialConfigurationProvider(final Context context, SharedPreferencesProvider sharedPreferencesProvider, DayViewConfiguration configuration) {
        return new PassengerConfigurationProviderImpl(context, sharedPreferencesProvider, configuration);
    }

    /**
     * Starts the client with a default CultureSettings. When the localization provider is the Go
     * implementation, it also subscribes to culture changes so that later switches reach the
     * client. With any other LocalizationDataProvider no handler is attached here, and the client
     * keeps its initial culture until something calls updateCultureSettings on it.
     */
    FlightsClient provideFlightsClient(final FlightsServiceConfig pConfig, final FlightsFactory pFactory, LocalizationDataProvider localizationDataProvider) {
        // The no-argument CultureSettings is only a starting value. The local is final so that the
        // anonymous handler below can capture it.
        final FlightsClient flightsClient = new FlightsClient(new CultureSettings(), pConfig, pFactory);

        // The cast is needed because addCultureChangeHandler belongs to GoLocalizationDataProvider
        // and not to the LocalizationDataProvider type of the parameter.
        if (localizationDataProvider instanceof GoLocalizationDataProvider) {
            ((GoLocalizationDataProvider) localizationDataProvider).addCultureChangeHandler(new CultureChangeHandler() {
                @Override
                public void handleCultureChange(String marketCode, String localeCode, String currencyCode) {
                    // Each callback builds a fresh CultureSettings from the three codes and passes
                    // it to the same client object, which is updated in place rather than rebuilt.
                    flightsClient.updateCultureSettings(new CultureSettings(marketCode, localeCode, currencyCode));
                }
            });
        }
        // The same instance is returned whether or not a handler was registered, so callers cannot
        // tell from the result which case applied.
        return flightsClient;
    }

    /**
     * Callers see only the SDK's TimeZoneTranslator type, while the work is done by
     * GoTimeZoneTranslator, which needs the Android context and the Jackson ObjectMapper.
     */
    TimeZoneTranslator provideTimeZoneTranslator(Context pContext, ObjectMapper objectMapper) {
        return new GoTimeZoneTranslator(pContext, objectMapper);
    }

    /**
     * Id translation for the SDK is backed by GoPlacesDatabase, so id conversions depend on what
     * that database holds.
     */
    IdTranslator provideIdTranslator(GoPlacesDatabase pGoPlacesDatabase) {
        return new DatabaseIdTranslator(pGoPlacesDatabase);
    }

    /**
     * Combines the local places database with the SDK GeoClient. Because the GeoClient comes from
     * provideGeoClient, this handler depends on the FlightsClient indirectly, and so do the
     * day-view, deep-link and place-name providers that take it.
     */
    GeoLookupDataHandler provideGeoLookupDataHandler(GoPlacesDatabase pGoPlacesDatabase,
                                                     GeoClient pGeoClient) {
        return new GeoLookupDataHandlerImpl(pGoPlacesDatabase, pGeoClient);
    }

    /**
     * Returns the GeoClient obtained from the FlightsClient instead of building a new one, which
     * ties geo calls to that client instance.
     */
    public GeoClient provideGeoClient(FlightsClient pFlightsClient) {
        return pFlightsClient.getGeoClient();
    }

    /**
     * provideCoreShareProvider also needs this handler, so it must be built before the social URL
     * provider.
     */
    NewNavigationExperimentationHandler newNavigationExperimentationHandlerProvider(final Context context, final FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider, final ExperimentPostJoinProvider experimentPostJoinProvider) {
        return new NewNavigationExperimentationHandler(context, flightsPlatformConfigurationProvider, experimentPostJoinProvider);
    }

    /**
     * CoreUiUtil.isTabletLayout is evaluated once, at this call, and passed in as a plain boolean.
     * A later layout change is not reflected in this argument.
     */
    SocialUrlProvider provideCoreShareProvider(LocalizationManager localizationManager, Context context, NewNavigationExperimentationHandler newNavigationExperimentationHandler) {
        return new SocialUrlProviderImpl(localizationManager, CoreUiUtil.isTabletLayout(context), newNavigationExperimentationHandler);
    }

    /**
     * The Storage<Boolean> parameter carries no qualifier and is matched by
     * provideShareBooleanStorage, which is the only Storage<Boolean> source in this class.
     */
    ShareContentProviderImpl provideShareProviderImpl(LocalizationManager localizationManager, FlightsPlatformConfigurationProvider platformConfigurationProvider, Storage<Boolean> shareHappenedStorage) {
        return new ShareContentProviderImpl(localizationManager, platformConfigurationProvider, shareHappenedStorage);
    }

    /**
     * The flag lives in the default preferences file under the key "SHARE_HAPPENED" rather than in
     * a dedicated file. Renaming the key would orphan any value already stored.
     */
    Storage<Boolean> provideShareBooleanStorage(Context context, SharedPreferencesProvider sharedPreferencesProvider) {
        return new SharedPrefsBooleanStorage(sharedPreferencesProvider.getDefaultSharedPreference(context), "SHARE_HAPPENED");
    }

    /**
     * The formatter reads both the localization manager and the platform configuration, so it
     * depends on providePlatformConfigurationProvider having registered its features.
     */
    ItineraryFormatter provideItineraryFormatter(LocalizationManager localizationManager, FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        return new ItineraryFormatter(localizationManager, flightsPlatformConfigurationProvider);
    }

    /**
     * Composes the two stored-to-SDK converters, for search config and detailed leg. The leg
     * converter is itself built from the carrier and place converters, so this conversion reaches
     * down to carrier and place level.
     */
    WatchedFlightConverterFromStoredToBooking provideWatchedFlightConverterFromStoredToBooking(SearchConfigConverterFromStoredToSdk pSearchConfigConverterFromStoredToSdk, DetailedFlightLegConverterFromStoredToSdk pDetailedFlightLegConverterFromStoredToSdk) {
        return new WatchedFlightConverterFromStoredToBooking(pSearchConfigConverterFromStoredToSdk, pDetailedFlightLegConverterFromStoredToSdk);
    }

    /**
     * Mirrors the stored-to-booking converter in the other direction, using the two SDK-to-stored
     * converters, and adds the LocalizationManager.
     */
    WatchedFlightConverterFromBookingToStored provideWatchedFlightConverterFromBookingToStored(SearchConfigConverterFromSdkToStored pSearchConfigConverterFromSdkToStored, DetailedFlightLegConverterFromSdkToStored pDetailedFlightLegConverterFromSdkToStored, LocalizationManager pLocalizationManager) {
        return new WatchedFlightConverterFromBookingToStored(pSearchConfigConverterFromSdkToStored, pDetailedFlightLegConverterFromSdkToStored, pLocalizationManager);
    }

    /**
     * Uses the same two SDK-to-stored converter types as the booking variant, plus ItineraryUtil.
     * The booking and itinerary paths therefore produce stored data through identical
     * search-config and leg converters.
     */
    WatchedFlightConverterFromItineraryToStored provideWatchedFlightConverterFromItineraryToStored(SearchConfigConverterFromSdkToStored searchConfigConverterFromSdkToStored, DetailedFlightLegConverterFromSdkToStored detailedFlightLegConverterFromSdkToStored, LocalizationManager localizationManager, ItineraryUtil itineraryUtil) {
        return new WatchedFlightConverterFromItineraryToStored(searchConfigConverterFromSdkToStored, detailedFlightLegConverterFromSdkToStored, localizationManager, itineraryUtil);
    }

    /**
     * The search-config, old-app, carrier and place converters take no dependencies and are
     * created with no-argument constructors. They are the leaves of the converter graph.
     */
    SearchConfigConverterFromStoredToSdk provideSearchConfigConverterFromStoredToSdk() {
        return new SearchConfigConverterFromStoredToSdk();
    }

    SearchConfigConverterFromSdkToStored provideSearchConfigConverterFromSdkToStored() {
        return new SearchConfigConverterFromSdkToStored();
    }

    WatchedFlightConverterFromOldAppToStored provideWatchedFlightConverterFromOldAppToStored() {
        return new WatchedFlightConverterFromOldAppToStored();
    }

    /**
     * The carrier and place converters below are the inputs that
     * provideDetailedFlightLegConverterFromSdkToStored and its stored-to-SDK counterpart combine.
     */
    CarrierConverterFromSdkToStored provideCarrierConverterFromSdkToStored() {
        return new CarrierConverterFromSdkToStored();
    }

    CarrierConverterFromStoredToSdk provideCarrierConverterFromStoredToSdk() {
        return new CarrierConverterFromStoredToSdk();
    }

    PlaceConverterFromSdkToStored providePlaceConverterFromSdkToStored() {
        return new PlaceConverterFromSdkToStored();
    }

    PlaceConverterFromStoredToSdk providePlaceConverterFromStoredToSdk() {
        return new PlaceConverterFromStoredToSdk();
    }

    /**
     * The RecentDestinationsStorage qualifier separates this Storage<String> from the other string
     * storages. It uses the configuration's destination key inside the SharedPreferences that
     * provideSharedPreferences opens, which is the file named by the same configuration's
     * getName().
     */
    @RecentDestinationsStorage
    public Storage<String> provideDestinationStringStorage(SharedPreferences pSharedPreferences, RecentPlacesConfiguration recentPlacesConfiguration) {
        return new SharedPrefsStringStorage(pSharedPreferences, recentPlacesConfiguration.getDestinationKey());
    }

    /**
     * Uses the same file as the destination storage but the origin key. If the configuration
     * returned equal keys, origins and destinations would overwrite each other.
     */
    @RecentOriginsStorage
    public Storage<String> provideOriginStringStorage(SharedPreferences pSharedPreferences, RecentPlacesConfiguration recentPlacesConfiguration) {
        return new SharedPrefsStringStorage(pSharedPreferences, recentPlacesConfiguration.getOriginKey());
    }

    /**
     * The returned handler receives both storages. The qualifiers on the parameters decide which
     * storage fills which constructor slot, so dropping or swapping them would mix origins with
     * destinations.
     */
    public RecentPlacesDataHandler provideDestinationRecentAutoSuggestDataHandler(@RecentDestinationsStorage Storage<String> pDestinationStorage,
                                                                  @RecentOriginsStorage Storage<String> pOriginStorage,
                                                                  GoPlacesDatabase goPlacesDatabase, ObjectMapper objectMapper, LocalizationManager localizationManager) {
        return new RecentPlacesDataHandlerImpl(pDestinationStorage, pOriginStorage, goPlacesDatabase, objectMapper, localizationManager);
    }

    /**
     * The matcher has no dependencies. It is handed to the watched-flights data handler below.
     */
    WatchedFlightMatcher provideWatchedFlightMatcher() {
        return new WatchedFlightMatcher();
    }

    /**
     * The SDK-to-stored leg converter is assembled from the SDK-to-stored carrier and place
     * converters.
     */
    DetailedFlightLegConverterFromSdkToStored provideDetailedFlightLegConverterFromSdkToStored(CarrierConverterFromSdkToStored pCarrierConverterFromSdkToStored, PlaceConverterFromSdkToStored pPlaceConverterFromSdkToStored) {
        return new DetailedFlightLegConverterFromSdkToStored(pCarrierConverterFromSdkToStored, pPlaceConverterFromSdkToStored);
    }

    /**
     * The stored-to-SDK leg converter is the counterpart of the one above and uses the
     * stored-to-SDK carrier and place converters.
     */
    DetailedFlightLegConverterFromStoredToSdk provideDetailedFlightLegConverterFromStoredToSdk(CarrierConverterFromStoredToSdk pCarrierConverterFromStoredToSdk, PlaceConverterFromStoredToSdk pPlaceConverterFromStoredToSdk) {
        return new DetailedFlightLegConverterFromStoredToSdk(pCarrierConverterFromStoredToSdk, pPlaceConverterFromStoredToSdk);
    }

    /**
     * Watched flights use their own preferences file and key, both taken from
     * WatchedFlightsConfiguration. They are kept apart from the recent-places file and from the
     * default file.
     */
    @WatchedFlightsStringStorage
    Storage<String> provideStringStorage(Context context, SharedPreferencesProvider sharedPreferencesProvider, WatchedFlightsConfiguration watchedFlightsConfiguration) {
        return new SharedPrefsStringStorage(
                sharedPreferencesProvider.getSharedPreference(context, watchedFlightsConfiguration.getSharedPreferencesFileName()),
                watchedFlightsConfiguration.getSharedPreferencesKey());
    }

    /**
     * The WatchedFlightsStringStorage qualifier on pStorage must match the one on
     * provideStringStorage. Without that match the handler would not receive the watched-flights
     * file and could receive another string storage instead.
     */
    WatchedFlightsDataHandler provideWatchedFlightsDataHandler(@WatchedFlightsStringStorage Storage<String> pStorage, WatchedFlightMatcher watchedFlightMatcher, SearchConfigConverterFromSdkToStored searchConfigConverterFromSdkToStored, ObjectMapper objectMapper, WatchedFlightsDateValidator watchedFlightsDateValidator) {
        return new WatchedFlightsDataHandlerImpl(pStorage, watchedFlightMatcher, searchConfigConverterFromSdkToStored, objectMapper, watchedFlightsDateValidator);
    }

    /**
     * The date validator has no dependencies. It is passed into the watched-flights data handler.
     */
    WatchedFlightsDateValidator provideWatchedDateValidator() {
        return new WatchedFlightsDateValidator();
    }

    /**
     * Only the update frequency is taken from PriceAlertsConfiguration, and the handler never
     * receives the configuration object itself. The channel name of a configuration goes to the
     * converter through providePriceAlertConverter.
     */
    PriceAlertsDataHandler providePriceAlertsDataHandler(PriceAlertsConfiguration priceAlertsConfiguration, TidPriceAlerts pTidPriceAlerts, TravellerIdentityHandler pTravellerIdentity, PriceAlertConverter pPriceAlertConverter, Context pContext) {
        return new PriceAlertsDataHandlerImpl(priceAlertsConfiguration.getUpdateFrequency(), pTidPriceAlerts, pTravellerIdentity, pPriceAlertConverter, pContext);
    }

    /**
     * This is the only SharedPreferences source in this class. It opens the file named by
     * RecentPlacesConfiguration.getName(), so the two recent-place storages above read and write
     * that file.
     */
    public SharedPreferences provideSharedPreferences(Context pContext, SharedPreferencesProvider sharedPreferencesProvider, RecentPlacesConfiguration recentPlacesConfiguration) {
        return sharedPreferencesProvider.getSharedPreference(pContext, recentPlacesConfiguration.getName());
    }

    /**
     * Migrated watched searches use a file name and key from MigrationConfiguration, separate from
     * the watched-flights and recent-places files.
     */
    @MigratedWatchedStorage
    Storage<String> provideStorage(Context pContext, SharedPreferencesProvider pSharedPreferencesProvider, MigrationConfiguration pMigrationConfiguration) {
        return new SharedPrefsStringStorage(pSharedPreferencesProvider.getSharedPreference(pContext, pMigrationConfiguration.getMigratedWatchedSearchesFileName()), pMigrationConfiguration.getMigratedWatchedSearchesKey());
    }

    /**
     * The price-alert API is obtained from TravellerIdentity rather than constructed here.
     */
    TidPriceAlerts provideTidPriceAlerts(TravellerIdentity pTravellerIdentity) {
        return pTravellerIdentity.priceAlerts();
    }

    /**
     * Reads migrated watched searches through the qualified migration storage. The ObjectMapper is
     * passed along with it.
     */
    MigratedWatchedSearchConfigDataHandler provideMigratedWatchedSearchConfigDataHandler(@MigratedWatchedStorage Storage<String> pStringStorage, ObjectMapper objectMapper) {
        return new MigratedWatchedSearchConfigDataHandlerImpl(pStringStorage, objectMapper);
    }

    /**
     * The image helper needs only the context.
     */
    ImageLoadingUtil provideImageLoadingUtil(Context context) {
        return new ImageLoadingUtil(context);
    }

    /**
     * Polling works through the FlightsClient's prices client. The two long values, 5 and 10, are
     * passed by position between ItineraryUtil and LegIdCorrector; swapping them would still
     * compile. The analytics event name is resolved from string resources once, at this call.
     */
    public FlightsPollingDataHandler providePollingDataHandler(FlightsClient flightsClient, LegIdCorrector legIdCorrector, ItineraryUtil itineraryUtil, Context context, LocalEstimatedPriceCache localEstimatedPriceCache) {
        return new FlightsPollingDataHandlerImpl(flightsClient.getPricesClient(), itineraryUtil,
                5L, 10L, legIdCorrector,
                context.getString(R.string.analytics_name_event_polling_finished), localEstimatedPriceCache);
    }

    /**
     * The corrector is constructed with its boolean argument set to true, and this is the only
     * place in this class that creates one.
     */
    LegIdCorrector provideLegIdCorrector() {
        return new LegIdCorrector(true);
    }

    /**
     * Each call yields a new, separate cache. The polling handler keeps whichever instance it is
     * given.
     */
    LocalEstimatedPriceCache provideLocalEstimatedPriceCache() {
        return new LocalEstimatedPriceCache();
    }

    /**
     * The place helper has no dependencies.
     */
    PlaceUtil providePlaceUtil() {
        return new PlaceUtil();
    }

    /**
     * Exposes the ShareContentProviderImpl argument under the interface type without creating a
     * new object. Anyone who asks for either type receives the object built by
     * provideShareProviderImpl.
     */
    ShareContentProvider provideShareProvider(ShareContentProviderImpl shareProvider) {
        return shareProvider;
    }

    /**
     * Place names are resolved through the FlightsClient together with the geo lookup handler.
     */
    PlaceNameManager providePlaceNameManager(FlightsClient flightsClient, GeoLookupDataHandler geoLookupDataHandler) {
        return new PlaceNameManagerImpl(flightsClient, geoLookupDataHandler);
    }

    /**
     * ItineraryUtil is used by the itinerary converter and by the polling handler.
     */
    ItineraryUtil provideItineraryUtil() {
        return new ItineraryUtilImpl();
    }

    /**
     * The tracker wraps the analytics API instance it is given.
     */
    PriceTracker providePriceTracker(MixpanelAPI mixpanelAPI) {
        return new PriceTracker(mixpanelAPI);
    }

    /**
     * Only the channel name is taken from the configuration. providePriceAlertsConfiguration
     * builds a new PriceAlertsConfigurationImpl on each call, so the channel name here and the
     * update frequency in providePriceAlertsDataHandler come from whichever instances the caller
     * passes.
     */
    PriceAlertConverter providePriceAlertConverter(GoPlacesDatabase pGoPlacesDatabase, SdkPrimitiveModelConverter pSdkPrimitiveModelConverter, LocalizationManager pLocalizationManager, PriceAlertsConfiguration priceAlertsConfiguration) {
        return new PriceAlertConverterImpl(pGoPlacesDatabase, pSdkPrimitiveModelConverter, pLocalizationManager, priceAlertsConfiguration.getChannelName());
    }

    /**
     * The four configuration methods return default implementations built with no-argument
     * constructors. Their getters supply the file names, keys, frequency and channel name that the
     * storages and handlers above use.
     */
    MigrationConfiguration provideMigrationConfiguration() {
        return new MigrationConfigurationImpl();
    }

    PriceAlertsConfiguration providePriceAlertsConfiguration() {
        return new PriceAlertsConfigurationImpl();
    }

    RecentPlacesConfiguration provideRecentPlacesConfiguration() {
        return new RecentPlacesConfigurationImpl();
    }

    WatchedFlightsConfiguration provideWatchedFlightsConfiguration() {
        return new WatchedFlightsConfigurationImpl();
    }

    /**
     * Creates the provider, then registers every feature and boolean in a fixed sequence before
     * returning it. A chain starts with addFeature(resource id). It then names what can switch the
     * feature on (withExperimentEnabledVariant or withRemoteConfiguration) together with an int
     * build value. availableOnBuildWithDefault sets a default for a build value, setSections
     * optionally files the feature under a tweak section and category, and build() ends the
     * registration. The int values are used exactly as written, so a new feature should copy the
     * values of a similar one.
     */
    FlightsPlatformConfigurationProvider providePlatformConfigurationProvider(ConfigurationManager container, RemoteConfigurationManager remoteConfigurationManager, ExperimentManagerHolder experimentManagerHolder, LocalizationManager localizationManager, Context context) {
        final FlightsPlatformConfigurationProvider pPlatformConfigurationProvider = new FlightsPlatformConfigurationProvider(container, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);

        // Experiments not declared in PlatformExperiments or PlatformFlightsExperiments are built
        // inline from a name and the variant name "ON". The feature is bound to the resulting
        // variant object.
        Experiment appInvitesExperiment = new Experiment("AFS_AppInvites");
        ExperimentVariant appInvitesExperimentVariantOn = new ExperimentVariant(appInvitesExperiment, "ON");
        // App invites is the only feature whose enabling variant and second default use the value
        // 64; the others use 8388608, 10485760 or 14680064.
        pPlatformConfigurationProvider
                .addFeature(R.string.app_invites)
                .withExperimentEnabledVariant(appInvitesExperimentVariantOn, 64)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(64, false)
                .build();

        // Network logging sets a true default for 6291456 and a false default for 8388608, with
        // the variant bound to 8388608. Most features below repeat this pattern.
        pPlatformConfigurationProvider
                .addFeature(R.string.network_logging)
                .withExperimentEnabledVariant(PlatformExperiments.networkLoggingExperiment_On, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        // Neumob departs from that pattern: its first default uses 2097184, and both of its
        // defaults are false.
        pPlatformConfigurationProvider
                .addFeature(R.string.neumob)
                .withExperimentEnabledVariant(PlatformExperiments.NeumobExperiment_On, 8388608)
                .availableOnBuildWithDefault(2097184, false)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        // The durable-link share feature uses 2097153 for its true default.
        pPlatformConfigurationProvider
                .addFeature(R.string.durable_link_dayview_share)
                .withExperimentEnabledVariant(PlatformFlightsExperiments.durableLinkDayViewExperiment_ON, 8388608)
                .availableOnBuildWithDefault(2097153, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.login_reminder_component)
                .withExperimentEnabledVariant(PlatformFlightsExperiments.loginReminderItemExperiment_ON, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.native_inline_dynamic_ad_varianta)
                .withExperimentEnabledVariant(PlatformFlightsExperiments.nativeInlineDynamicExperiment_A, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        // Variant B defaults to false for 6291456 while variant A above defaults to true, so the
        // two ad variants are not configured alike.
        pPlatformConfigurationProvider
                .addFeature(R.string.native_inline_dynamic_ad_variantb)
                .withExperimentEnabledVariant(PlatformFlightsExperiments.nativeInlineDynamicExperiment_B, 8388608)
                .availableOnBuildWithDefault(6291456, false)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.native_mpu)
                .withExperimentEnabledVariant(PlatformFlightsExperiments.nativeMPUExperiment_ON, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        // The experiment is declared final but is otherwise used like the other inline
        // experiments.
        final Experiment fpsHttpsExperiment = new Experiment("ABE_HttpsFps");
        ExperimentVariant fpsHttpsExperimentVariantOn = new ExperimentVariant(fpsHttpsExperiment, "ON");
        pPlatformConfigurationProvider
                .addFeature(R.string.feature_fps_https)
                .withExperimentEnabledVariant(fpsHttpsExperimentVariantOn, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        // Unified app has a single default, true for 14680064, and no second default. It is filed
        // under the production-experiment section and the global category, like the two HTTPS
        // rollouts after it.
        pPlatformConfigurationProvider
                .addFeature(R.string.unified_app)
                .withExperimentEnabledVariant(PlatformExperiments.unifiedApp_On, 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .setSections(R.string.tweak_section_prod_exp, R.string.tweak_category_global_exp)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.feature_autosuggest_https)
                .withExperimentEnabledVariant(PlatformExperiments.autosuggestHttpsRollout_On, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .setSections(R.string.tweak_section_prod_exp, R.string.tweak_category_global_exp)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.feature_browse_https)
                .withExperimentEnabledVariant(PlatformExperiments.browseHttpsRollout_On, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .setSections(R.string.tweak_section_prod_exp, R.string.tweak_category_global_exp)
                .build();

        // The campaign feature and the invite-referrals feature bind their variants to 10485760,
        // default to false on both build values and sit in the viral-campaign category.
        pPlatformConfigurationProvider
                .addFeature(R.string.kr_campaign)
                .withExperimentEnabledVariant(PlatformExperiments.KRCampaignExperiment_On, 10485760)
                .availableOnBuildWithDefault(6291456, false)
                .availableOnBuildWithDefault(8388608, false)
                .setSections(R.string.tweak_section_prod_exp, R.string.tweak_category_viral_camp)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.feature_invite_referrals)
                .withExperimentEnabledVariant(PlatformExperiments.IxvoRaExperiment_On, 10485760)
                .availableOnBuildWithDefault(6291456, false)
                .availableOnBuildWithDefault(8388608, false)
                .setSections(R.string.tweak_section_prod_exp, R.string.tweak_category_viral_camp)
                .build();

        // Remote-config features pass a key string instead of a variant and default to false for
        // 14680064. The migration popup and codeshare features below follow the same form.
        pPlatformConfigurationProvider
                .addFeature(R.string.migration_welcome)
                .withRemoteConfiguration("MIGRATION_WELCOMEPAGE", 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.migration_popup)
                .withRemoteConfiguration("MIGRATION_POPUP", 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        // addBoolean registers a plain value by resource id, with no experiment or remote source.
        // The second argument is its value.
        pPlatformConfigurationProvider.addBoolean(R.string.price_alert_hint, true);
        pPlatformConfigurationProvider.addBoolean(R.string.bar_chart, true);
        pPlatformConfigurationProvider.addBoolean(R.string.calenar_hint, false);
        pPlatformConfigurationProvider.addBoolean(R.string.app_indexing, true);
        pPlatformConfigurationProvider.addBoolean(R.string.afs_773_fix, false);

        // Codeshare visibility is controlled by the remote key "SHOW_CODESHARE_TO_EVERYONE".
        pPlatformConfigurationProvider
                .addFeature(R.string.show_codeshare_everywhere)
                .withRemoteConfiguration("SHOW_CODESHARE_TO_EVERYONE", 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        // Three inline rollout-test experiments are created, and each "ON" variant drives its own
        // feature in the next three chains.
        Experiment featureRolloutTest1 = new Experiment("AVGS_FeatureRolloutTest1_Android");
        ExperimentVariant featureRolloutTest1_On = new ExperimentVariant(featureRolloutTest1, "ON");
        Experiment featureRolloutTest2 = new Experiment("AVGS_FeatureRolloutTest2_Android");
        ExperimentVariant featureRolloutTest2_On = new ExperimentVariant(featureRolloutTest2, "ON");
        Experiment featureRolloutTest3 = new Experiment("AVGS_FeatureRolloutTest3_Android");
        ExperimentVariant featureRolloutTest3_On = new ExperimentVariant(featureRolloutTest3, "ON");

        // Rollout tests 1 to 3 are experiment-driven, while tests 4 and 5 below read the remote
        // keys "FEATUREROLLOUT1" and "FEATUREROLLOUT2" instead.
        pPlatformConfigurationProvider
                .addFeature(R.string.avgs_feature_rollout_test_1)
                .withExperimentEnabledVariant(featureRolloutTest1_On, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();
        pPlatformConfigurationProvider
                .addFeature(R.string.avgs_feature_rollout_test_2)
                .withExperimentEnabledVariant(featureRolloutTest2_On, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();
        pPlatformConfigurationProvider
                .addFeature(R.string.avgs_feature_rollout_test_3)
                .withExperimentEnabledVariant(featureRolloutTest3_On, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();
        pPlatformConfigurationProvider
                .addFeature(R.string.avgs_feature_rollout_test_4)
                .withRemoteConfiguration("FEATUREROLLOUT1", 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();
        pPlatformConfigurationProvider
                .addFeature(R.string.avgs_feature_rollout_test_5)
                .withRemoteConfiguration("FEATUREROLLOUT2", 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        // From here through the no-results features, each feature binds one variant to 14680064,
        // defaults to false on that value and sets no sections.
        pPlatformConfigurationProvider
                .addFeature(R.string.single_airport_experiment)
                .withExperimentEnabledVariant(PlatformFlightsExperiments.SingleAirportExperiment_On, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        // Each migration popup and onboarding variant (A, B, OFF) is registered as a separate
        // feature, so every variant is checked through its own resource id.
        pPlatformConfigurationProvider
                .addFeature(R.string.migration_popup_experiment_a)
                .withExperimentEnabledVariant(PlatformExperiments.migrationPopupExperiment_A, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.migration_popup_experiment_b)
                .withExperimentEnabledVariant(PlatformExperiments.migrationPopupExperiment_B, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.migration_onboarding_experiment_a)
                .withExperimentEnabledVariant(PlatformExperiments.migrationOnboardingPageExperiment_A, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.migration_onboarding_experiment_b)
                .withExperimentEnabledVariant(PlatformExperiments.migrationOnboardingPageExperiment_B, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.migration_onboarding_experiment_off)
                .withExperimentEnabledVariant(PlatformExperiments.migrationOnboardingPageExperiment_OFF, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();


        // The empty-ad check follows the same single-variant, default-false form as its
        // neighbours.
        pPlatformConfigurationProvider
                .addFeature(R.string.empty_ad_check_experiment)
                .withExperimentEnabledVariant(PlatformFlightsExperiments.EmptyAdCheckExperiment_On, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        // Only variants B and C of the no-results experiment are registered, each as its own
        // feature.
        pPlatformConfigurationProvider
                .addFeature(R.string.no_results_experiment_b)
                .withExperimentEnabledVariant(PlatformFlightsExperiments.NoResultsExperiment_B, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        pPlatformConfigurationProvider
                .addFeature(R.string.no_results_experiment_c)
                .withExperimentEnabledVariant(PlatformFlightsExperiments.NoResultsExperiment_C, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        // Booking details V2 uses an inline experiment and is filed under the booking-experiment
        // category. It is the last registration before the provider is returned.
        Experiment bookingDetailsV2Experiment = new Experiment("AFS_Android_BookingDetailsV2_2");
        ExperimentVariant bookingDetailsV2ExperimentVariantOn = new ExperimentVariant(bookingDetailsV2Experiment, "ON");
        pPlatformConfigurationProvider
                .addFeature(R.string.config_booking_details_v2)
                .withExperimentEnabledVariant(bookingDetailsV2ExperimentVariantOn, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .setSections(R.string.tweak_section_prod_exp, R.string.tweak_category_booking_exp)
                .build();

        // Returned only after all registrations, so this method never hands out a partly filled
        // provider.
        return pPlatformConfigurationProvider;
    }

    /**
     * Builds a standalone handler that updates the client the same way as the one registered in
     * provideFlightsClient. Nothing here attaches it to a localization provider, so it changes the
     * client's culture only if the receiver registers it.
     */
    CultureChangeHandler provideCultureChangeHandler(final FlightsClient flightsClient) {
        return new CultureChangeHandler() {
            @Override
            public void handleCultureChange(String marketCode, String localeCode, String currencyCode) {
                flightsClient.updateCultureSettings(new CultureSettings(marketCode, localeCode, currencyCode));
            }
        };
    }

    /**
     * The app-invite helper has no dependencies.
     */
    AppInviteHelper provideAppInviteHelper() {
        return new AppInviteHelper();
    }

    /**
     * Combines the generic DayViewInitDataHandler with the flights geo lookup handler.
     */
    FlightsDayViewInitDataHandler provideFlightsDayviewInitDataHandler(
            DayViewInitDataHandler dayViewInitDataHandler,
            GeoLookupDataHandler geoLookupDataHandler) {
        return new FlightsDayViewInitDataHandlerImpl(dayViewInitDataHandler, geoLookupDataHandler);
    }

    /**
     * The deep-link provider depends on the recent-places handler, the geo lookup handler and the
     * URL parser produced by provideDeeplinkUrlParser.
     */
    DeeplinkDataProvider provideDeeplinkDataProvider(LocalizationManager pLocalizationManager, RecentPlacesDataHandler recentPlacesDataHandler, GeoLookupDataHandler geoLookupDataHandler, DeeplinkUrlParser deeplinkUrlParser) {
        return new DeeplinkDataProvider(pLocalizationManager, recentPlacesDataHandler, geoLookupDataHandler, deeplinkUrlParser);
    }

    DeeplinkUrlParser provideDeeplinkUrlParser() {
        return new DeeplinkUrlParserImpl();
    }

    /**
     * The timetable selection configuration is a no-argument default.
     */
    TimetableSelectionConfigProvider provideTimetableSelectionConfigProvider() {
        return new TimetableSelectionConfigProviderImpl();
    }

    /**
     * Stores the value under "PREPROD_TESTER_NAME" in the default preferences file, the same file
     * as the share flag. It is the only Storage<String> here without a qualifier, which is what
     * distinguishes it from the three qualified string storages.
     */
    Storage<String> provideStringStorageForReleaseConfigShuffler(SharedPreferencesProvider sharedPreferencesProvider, Context context) {
        return new SharedPrefsStringStorage(sharedPreferencesProvider.getDefaultSharedPreference(context), "PREPROD_TESTER_NAME");
    }
}
