package net.brasaro.go.dagger;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;

import attachment.carhire.dayview.UI.activity.CarHireDayViewActivity;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewCalendarFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewHeaderFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewListFragment;
import attachment.carhire.dayview.UI.fragment.dialog.CalendarHourPicker;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;

import com.facebook.appevents.AppEventsLogger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.database.FirebaseDatabase;
import com.brasaro.attachment.carhire.platform.configuration.CarHirePlatformConfigurationProvider;
import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment;
import com.brasaro.attachments.carhire.quote.UI.fragment.CarHireQuoteListFragment;
import com.brasaro.attachments.carhire.quote.core.analytics.CarHireQuotePageAnalyticsHelper;
import com.brasaro.attachments.hotels.details.UI.activity.HotelsDetailsActivity;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsDescriptionFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsReviewFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsRoomOptionsFragment;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;
import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity;
import com.brasaro.attachments.hotels.platform.UI.adapter.GuestAndRoomsAdapter;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelDialogFragmentBase;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsCalendarFragment;
import com.brasaro.attachments.hotels.platform.UI.text.BaseGeneratedText;
import com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewCalendarFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewListFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsSortFilterFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.dialog.HotelsDayViewGuestAndRoomsPickerDialog;
import com.brasaro.attachments.hotels.results.UI.view.cell.HotelResultCell;
import com.brasaro.sdk.carhiresdk.CarHireClient;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireFactory;
import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.attachment.UI.view.base.BaseView;
import net.brasaro.attachment.core.analytics.BaseAnalytics;
import net.brasaro.feedback.FeedbackController;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.dayview.configuration.AdConfiguration;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler;
import net.brasaro.flights.dayview.util.rating.ExchangeLoader;
import net.brasaro.go.analytics.AppAnalytics;
import net.brasaro.go.analytics.core.AnalyticsCoreManager;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.analytics.core.handler.CrashlyticsHandler;
import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.FirebaseAnalyticsHandler;
import net.brasaro.go.application.AppsFlyerConfiguration;
import net.brasaro.go.application.GoApplication;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.FacebookPushConfigurator;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.util.CollabAuthentication;
import net.brasaro.go.collaboration.util.CollabData;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.AnalyticsConfiguration;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentPostJoinProvider;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.module.app.ConfigurationManagerHolder;
import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.datahandler.deviceid.DeviceIdGenerator;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.experimentation.ExperimentationPropertiesProvider;
import net.brasaro.go.navigation.NavigationHelperImpl;
import net.brasaro.go.personalization.identity.FlexibleStorageClientForPersonalization;
import net.brasaro.go.receiver.GoFacebookPushReceiver;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.configuration.SmartLockConfiguration;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchModelConverter;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.DateSelectionStorageConfiguration;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler;
import net.brasaro.travellerid.core.AppRecentSearches;
import net.brasaro.travellerid.flexiblestorage.AuthenticationService;

/**
 * Dagger component for the application graph. Each field is either a Provider, which yields a
 * fully built instance on each get(), or a MembersInjector, which fills the injectable fields of
 * an object created elsewhere. No field is final, so each must be assigned before anything reads
 * it.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Holding a Provider rather than the value means no instance is produced until get() is
     * called, and each get() may or may not return the same object.
     */
    private Provider<Context> provideApplicationContextProvider;

    private Provider<ObjectMapper> provideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperProvider;

    private Provider<FlightsServiceConfig> provideFlightsConfigProvider;

    private Provider<FlightsFactory> provideFactoryProvider;

    private Provider<FlightsClient> provideFlightsClientProvider;

    /**
     * Four SharedPreferences providers share one type (this one and those for config, day view
     * init and feedback). They are told apart only by which field holds them, so swapping two
     * fields would silently read and write the wrong preferences file.
     */
    private Provider<SharedPreferences> provideDataSharedProvider;

    private Provider<SharedPreferences> provideConfigSharedProvider;

    private Provider<CarHireFactory> provideCarHireFactoryProvider;

    private Provider<CarHireClient> provideCarHireClientProvider;

    /**
     * This converter and provideConverterProvider2 have different types. The numeric suffix only
     * keeps the field names distinct.
     */
    private Provider<RecentSearchModelConverter> provideConverterProvider;

    private Provider<RecentSearchesDataHandler> provideDataHandlerProvider;

    private Provider<DeviceIdGenerator> provideDeviceIdGeneratorProvider;

    private Provider<ConfigurationManager> provideConfigurationContainerProvider;

    private Provider<AuthenticationService> provideAuthenticationServiceProvider;

    /**
     * Two Storage<Boolean> providers exist (this one and getSmartLockFiredStorageProvider). Being
     * the same type, a mix-up compiles without error and shows only as the wrong flag being
     * stored.
     */
    private Provider<Storage<Boolean>> provideBooleanStorageProvider;

    private Provider<ExperimentAnalyticsInfo> provideExperimentAnalyticsInfoProvider;

    private Provider<ExperimentManager> provideExperimentManagerProvider;

    private Provider<ExperimentationPropertiesProvider> provideExperimentationPropertiesProvider;

    private Provider<GoPlacesDatabase> goPlacesDatabaseProvider;

    private Provider<CarrierConverterFromStoredToSdk> provideCarrierConverterFromStoredToSdkProvider;

    private Provider<CarrierConverterFromSdkToStored> provideCarrierConverterFromSdkToStoredProvider;

    private Provider<DeeplinkUrlParser> provideDeeplinkUrlParserProvider;

    private Provider<AppAnalyticsContextProvider> provideAppAnalyticsContextProvider;

    private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

    private Provider<CollabAuthentication> provideAuthProvider;

    private Provider<CollabData> provideDataProvider;

    private Provider<CollabConfigurationProvider> provideCollabConfigurationProvider;

    private Provider<CollabDataConverter> provideConverterProvider2;

    private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

    /**
     * DetailsPageAnalyticsHelper also has a MembersInjector below, so it can be obtained fully
     * built from here or have its fields filled on an instance created elsewhere.
     */
    private Provider<DetailsPageAnalyticsHelper> detailsPageAnalyticsHelperProvider;

    private Provider<DetailedFlightLegConverterFromStoredToSdk> provideDetailedFlightLegConverterFromStoredToSdkProvider;

    private Provider<DetailedFlightLegConverterFromSdkToStored> provideDetailedFlightLegConverterFromSdkToStoredProvider;

    private Provider<CarHireQuotePageAnalyticsHelper> provideCarHireQuotePageAnalyticsHelperProvider;

    private Provider<AppsFlyerHelper> appsFlyerHelperProvider;

    private Provider<CarHirePollingDataHandler> provideCarHirePollingDataHandlerProvider;

    private Provider<AppRecentSearches> provideAppRecentSearchesProvider;

    private Provider<DateSelectionStorage> provideDateSelectionStorageProvider;

    private Provider<RecentPlacesDataHandler> provideDestinationRecentAutoSuggestDataHandlerProvider;

    private Provider<SocialUrlProvider> provideCoreShareProvider;

    private Provider<BookingDetailsConfigurationProvider> provideBookingDetailsConfigurationProvider;

    private Provider<AnalyticsConfiguration> provideAnalyticsConfigurationProvider;

    private Provider<DebugAnalyticsHandler> provideDebugAnalyticsHandlerProvider;

    private Provider<FacebookAnalyticsHelper> provideFacebookEventLoggerProvider;

    private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

    private Provider<CrashlyticsHandler> crashlyticsHandlerProvider;

    private Provider<FirebaseAnalyticsHandler> provideFirebaseAnalyticsHandlerProvider;

    private Provider<AnalyticsCoreManager> provideAnalyticsCoreHelperProvider;

    private Provider<InstrumentationEventBus> instrumentationEventBusProvider;

    private Provider<AlarmManager> provideAlarmManagerProvider;

    private Provider<AppWidgetManager> provideAppWidgetManagerProvider;

    /**
     * One of two Storage<String> providers, the other being
     * provideDayViewInitStringStorageProvider. The type alone does not tell them apart.
     */
    private Provider<Storage<String>> provideDestinationStringStorageProvider;

    private Provider<DeeplinkDataProvider> provideDeeplinkDataProvider;

    private Provider<DayViewInitDataHandler> provideDayViewInitDataHandlerProvider;

    private Provider<DayViewConfigurationProvider> provideDayViewConfigurationProvider;

    private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

    private Provider<FeedbackManager> provideFeedbackManagerProvider;

    private Provider<FeedbackController> provideFeedbackControllerProvider;

    private Provider<CustomTabsHandler> provideCustomTabsHandlerProvider;

    private Provider<ParseFeedbackHandler> parseFeedbackHandlerProvider;

    private Provider<AppInviteHelper> provideAppInviteHelperProvider;

    private Provider<ProcessStartHelper> getProcessStartHelperProvider;

    private Provider<ConfigurationManagerHolder> provideConfigurationManagerHolderProvider;

    private Provider<SharedPreferences> provideDayViewInitSharedPreferencesProvider;

    private Provider<Storage<String>> provideDayViewInitStringStorageProvider;

    private Provider<FlexibleStorageClientForPersonalization> provideFlexibleStorageClientForPersonalizationProvider;

    private Provider<AppsFlyerConfiguration> provideAppsFlyerConfigurationProvider;

    private Provider<AppsFlyerConfigurator> provideAppsFlyerConfiguratorProvider;

    private Provider<FacebookPushConfigurator> provideFacebookPushConfiguratorProvider;

    private Provider<AppEventsLogger> provideAppEventsLoggerProvider;

    private Provider<AppRater> provideAppRaterProvider;

    private Provider<NavigationHelperImpl> navigationHelperImplProvider;

    private Provider<SmartLockConfiguration> getSmartLockConfigurationProvider;

    private Provider<Storage<Boolean>> getSmartLockFiredStorageProvider;

    private Provider<ExchangeLoader> provideExchangeLoaderProvider;

    private Provider<DayViewConfiguration> dayViewConfigurationProvider;

    private Provider<ColorInterpolator> colorInterpolatorProvider;

    /**
     * FirebaseFeedbackHandler, like DetailsPageAnalyticsHelper, has both a Provider here and a
     * MembersInjector below.
     */
    private Provider<FirebaseFeedbackHandler> firebaseFeedbackHandlerProvider;

    private Provider<AdConfiguration> adConfigurationProvider;

    private Provider<ExperimentPostJoinProvider> experimentPostJoinProvider;

    private Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;

    private Provider<DateSelectionStorageConfiguration> dateSelectionStorageConfigurationProvider;

    private Provider<AppAnalytics> provideAppAnalyticsProvider;

    private Provider<CarHireDayViewAnalyticsHelper> provideCarHireDayViewAnalyticsHelperProvider;

    private Provider<CarHirePlatformConfigurationProvider> provideCarHirePlatformConfigurationProvider;

    private Provider<ExperimentManagerHolder> provideExperimentManagerHolderProvider;

    private Provider<SharedPreferences> provideFeedbackSharedPreferencesProvider;

    /**
     * Members injectors for types the component does not construct. The application, activities,
     * fragments, views and receivers are created outside the component, so their injectable fields
     * are filled after creation and are unset until then.
     */
    private MembersInjector<GoApplication> goApplicationMembersInjector;

    /**
     * Injecting through a base type such as GoFragmentBase or GoActivityBase fills only the fields
     * that base type declares. Subclasses with fields of their own need their own injector, which
     * is why several hotel and car hire subclasses appear separately.
     */
    private MembersInjector<GoFragmentBase> goFragmentBaseMembersInjector;

    private MembersInjector<AutoSuggestFragment> autoSuggestFragmentMembersInjector;

    /**
     * BaseAnalytics and BaseGeneratedText are plain classes, not Android components, yet they
     * still rely on field injection rather than constructor injection.
     */
    private MembersInjector<BaseAnalytics> baseAnalyticsMembersInjector;

    private MembersInjector<GoActivityBase> goActivityBaseMembersInjector;

    private MembersInjector<HotelBaseActivity> hotelBaseActivityMembersInjector;

    private MembersInjector<HotelsDetailsActivity> hotelsDetailsActivityMembersInjector;

    private MembersInjector<GoFacebookPushReceiver> goFacebookPushReceiverMembersInjector;

    private MembersInjector<DetailsPageAnalyticsHelper> detailsPageAnalyticsHelperMembersInjector;

    private MembersInjector<BaseGeneratedText> baseGeneratedTextMembersInjector;

    private MembersInjector<BaseView> baseViewMembersInjector;

    private MembersInjector<CalendarHourPicker> calendarHourPickerMembersInjector;

    private MembersInjector<CarHireDayViewActivity> carHireDayViewActivityMembersInjector;

    private MembersInjector<CarHireDayViewCalendarFragment> carHireDayViewCalendarFragmentMembersInjector;

    private MembersInjector<CarHireDayViewHeaderFragment> carHireDayViewHeaderFragmentMembersInjector;

    private MembersInjector<CarHireDayViewListFragment> carHireDayViewListFragmentMembersInjector;

    private MembersInjector<CarHireQuoteListFragment> carHireQuoteListFragmentMembersInjector;

    private MembersInjector<FirebaseFeedbackHandler> firebaseFeedbackHandlerMembersInjector;

    private MembersInjector<GuestAndRoomsAdapter> guestAndRoomsAdapterMembersInjector;

    private MembersInjector<HotelDialogFragmentBase> hotelDialogFragmentBaseMembersInjector;

    private MembersInjector<HotelHotelDetailsDescriptionFragment> hotelHotelDetailsDescriptionFragmentMembersInjector;

    private MembersInjector<HotelHotelDetailsReviewFragment> hotelHotelDetailsReviewFragmentMembersInjector;

    private MembersInjector<HotelHotelDetailsRoomOptionsFragment> hotelHotelDetailsRoomOptionsFragmentMembersInjector;

    private MembersInjector<HotelResultCell> hotelResultCellMembersInjector;

    private MembersInjector<HotelsBaseFragment> hotelsBaseFragmentMembersInjector;

    private MembersInjector<HotelsBaseTimeOutFragment> hotelsBaseTimeOutFragmentMembersInjector;

    private MembersInjector<HotelsCalendarFragment> hotelsCalendarFragmentMembersInjector;

    private MembersInjector<HotelsDayViewActivity> hotelsDayViewActivityMembersInjector;

    private MembersInjector<HotelsDayViewCalendarFragment> hotelsDayViewCalendarFragmentMembersInjector;

    private MembersInjector<HotelsDayViewGuestAndRoomsPickerDialog> hotelsDayViewGuestAndRoomsPickerDialogMembersInjector;

    private MembersInjector<HotelsDayViewListFragment> hotelsDayViewListFragmentMembersInjector;

    private MembersInjector<HotelsSortFilterFragment> hotelsSortFilterFragmentMembersInjector;
}
