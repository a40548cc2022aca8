/*
 * Holds the per-fragment inputs of the day view: the search configuration, the open-price-alert
 * flag and an already built SortFilterMediator. It combines them with injected dependencies to
 * build fragment-level objects. The central method assembles a DayViewPresenterImpl from injected
 * collaborators, plus the stored flag and a locally created InlineAdChecker. The other methods
 * build helpers the presenter receives, such as the timetable converter, the price-alert
 * onboarding util and a boolean storage, or hand back the stored values. Every method except
 * provideSortFilterMediator carries FragmentScope, and that one returns the same stored instance
 * anyway.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.clients.PricesClient;
import com.squareup.okhttp.OkHttpClient;

import net.brasaro.flights.dayview.ads.InlineAdChecker;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.presenter.DayViewPresenter;
import net.brasaro.flights.dayview.presenter.DayViewPresenterImpl;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.datahandler.general.SharedPrefsBooleanStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.analytics.helper.TimetableWidgetAnalyticsHelper;
import net.brasaro.platform.flights.analytics.helper.TimetableWidgetAnalyticsHelperImpl;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.onboarding.DayViewPriceAlertOnboardingUtil;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.showcase.PrefsManager;

public class DayViewFragmentModule {
    /**
     * Used twice when building the onboarding util, once as the PrefsManager key and once as a
     * separate constructor argument, so both stay tied to the same value.
     */
    private static final String PRICE_ALERT_SHOWCASE_ID = "hint_dialog_2";

    /**
     * Set only in the constructor. It is returned by provideDayViewActivityParameters and passed
     * straight into the onboarding util.
     */
    private SearchConfig parameters;
    private final SortFilterMediator sortFilterMediator;
    /**
     * Not a parameter of provideDayViewPresenter; it reaches the presenter only through this
     * field.
     */
    private boolean openPriceAlert;

    public DayViewFragmentModule(SearchConfig parameters, boolean openPriceAlert, SortFilterMediator sortFilterMediator) {
        this.parameters = parameters;
        this.openPriceAlert = openPriceAlert;
        this.sortFilterMediator = sortFilterMediator;
    }

    /**
     * The sortFilterMediator parameter shadows the field of the same name, so the presenter gets
     * whatever the graph injects for that type. That is the stored instance when
     * provideSortFilterMediator supplies it.
     */
    @FragmentScope
    DayViewPresenter provideDayViewPresenter(FlightsPollingDataHandler pollingDataHandler, SearchConfig params,
                                             LocalizationManager localizationManager, SortFilterMediator sortFilterMediator,
                                             RecentSearchesDataHandler recentSearchesDataHandler,
                                             FlightsServiceConfig config, PassengerConfigurationProvider passengerConfigurationProvider,
                                             ShareContentProvider pShareProvider, PriceAlertsDataHandler pPriceAlertsDataHandler,
                                             WatchedFlightsDataHandler pWatchedFlightsDataHandler,
                                             TravellerIdentityHandler pTravellerIdentity,
                                             Context pContext,
                                             DayViewPriceAlertOnboardingUtil dayViewLoadedCntrStorage,
                                             WatchedFlightMatcher watchedFlightMatcher,
                                             PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler,
                                             NewNavigationExperimentationHandler newNavigationExperimentationHandler,
                                             ItineraryUtil itineraryUtil,
                                             PriceTracker priceTracker,
                                             AppsFlyerHelper appsFlyerHelper,
                                             Storage<Boolean> shareHappenedStorage,
                                             Watchdog watchdog,
                                             DayViewConfigurationProvider dayViewConfigurationProvider,
                                             Storage<Boolean> timetableShownStorage,
                                             TimetableWidgetAnalyticsHelper timetableWidgetAnalyticsHelper,
                                             TimetableWidgetConverter timetableWidgetConverter,
                                             TimetableSelectionConfigProvider timetableSelectionConfigProvider,
                                             FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {

        // Arguments are positional and their order differs from the parameter list. openPriceAlert
        // comes from the field and follows pushCampaignAnalyticsHandler, an InlineAdChecker is
        // inserted after appsFlyerHelper, and timetableWidgetConverter moves ahead of
        // dayViewConfigurationProvider. Keep this order in step with the DayViewPresenterImpl
        // constructor when adding or moving an argument. Each call builds its own InlineAdChecker
        // over a new OkHttpClient rather than an injected client.
        return new DayViewPresenterImpl(
                pollingDataHandler,
                params,
                localizationManager,
                sortFilterMediator,
                recentSearchesDataHandler,
                config,
                passengerConfigurationProvider,
                pShareProvider,
                pPriceAlertsDataHandler,
                pWatchedFlightsDataHandler,
                pTravellerIdentity,
                pContext,
                dayViewLoadedCntrStorage,
                watchedFlightMatcher,
                pushCampaignAnalyticsHandler,
                openPriceAlert,
                newNavigationExperimentationHandler,
                itineraryUtil,
                priceTracker,
                appsFlyerHelper,
                new InlineAdChecker(new OkHttpClient()),
                shareHappenedStorage,
                watchdog,
                timetableWidgetConverter,
                dayViewConfigurationProvider,
                timetableShownStorage,
                timetableWidgetAnalyticsHelper,
                timetableSelectionConfigProvider,
                flightsPlatformConfigurationProvider);
    }

    @FragmentScope
    TimetableWidgetConverter provideTimetableWidgetConverter(ItineraryUtil itineraryUtil) {
        return new TimetableWidgetConverter(itineraryUtil);
    }

    @FragmentScope
    DayViewPriceAlertOnboardingUtil provideDayViewPriceAlertOnboardingUtil(GoPlacesDatabase goPlacesDatabase,
                                                                           ImageLoadingUtil imageLoadingUtil,
                                                                           LocalizationManager localizationManager,
                                                                           FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider,
                                                                           RecentSearchesDataHandler recentSearchesDataHandler,
                                                                           Context context) {
        // Besides its injected arguments, this reads the module's parameters field. The onboarding
        // util therefore sees the search config given to this module's constructor, not one
        // resolved from the graph.
        return new DayViewPriceAlertOnboardingUtil(parameters, goPlacesDatabase, imageLoadingUtil, localizationManager, flightsPlatformConfigurationProvider, recentSearchesDataHandler, new PrefsManager(context, PRICE_ALERT_SHOWCASE_ID), PRICE_ALERT_SHOWCASE_ID);
    }

    @FragmentScope
    SearchConfig provideDayViewActivityParameters() {
        return parameters;
    }

    @FragmentScope
    PricesClient providePricesClient(FlightsClient client) {
        // Delegates to the injected FlightsClient, so the prices client's lifetime follows that
        // client rather than this module.
        return client.getPricesClient();
    }

    @FragmentScope
    Storage<Boolean> provideTimetableShownBooleanStorage(Context context, SharedPreferencesProvider sharedPreferencesProvider) {
        // Backs the storage with the default shared preferences for the given context, under the
        // key TIMETABLE_SHOWN.
        return new SharedPrefsBooleanStorage(sharedPreferencesProvider.getDefaultSharedPreference(context), "TIMETABLE_SHOWN");
    }

    @FragmentScope
    TimetableWidgetAnalyticsHelper provideTimetableWidgetAnalyticsHelper() {
        // Creates the implementation with no dependencies at all.
        return new TimetableWidgetAnalyticsHelperImpl();
    }

    /**
     * Has no scope annotation, but it returns the instance passed to the constructor, so every
     * call on this module yields the same mediator.
     */
    SortFilterMediator provideSortFilterMediator() {
        return sortFilterMediator;
    }
}
