package net.brasaro.go.dagger;
import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment;
import com.brasaro.attachments.hotels.details.UI.activity.HotelsDetailsActivity;
import com.brasaro.attachments.hotels.details.UI.adapter.RoomOptionsListAdapter;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsDescriptionFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsReviewFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsRoomOptionsFragment;
import com.brasaro.attachments.hotels.details.UI.view.cell.RoomOptionsCell;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;
import com.brasaro.attachments.hotels.details.core.util.UUIDHelper;
import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity;
import com.brasaro.attachments.hotels.platform.UI.adapter.GuestAndRoomsAdapter;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelDialogFragmentBase;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsCalendarFragment;
import com.brasaro.attachments.hotels.platform.UI.text.BaseGeneratedText;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewCalendarFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewListFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsSortFilterFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.dialog.HotelsDayViewGuestAndRoomsPickerDialog;
import com.brasaro.attachments.hotels.results.UI.view.cell.HotelResultCell;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;
import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.hotelssdk.HotelsClient;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;
import net.brasaro.attachment.core.analytics.AnalyticsUtil;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.flights.dayview.configuration.AdConfiguration;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler;
import net.brasaro.flights.dayview.util.rating.ExchangeLoader;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.TravellerIdentityConfigurator;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.util.CollabAuthentication;
import net.brasaro.go.collaboration.viewmodel.CollabProtocols;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.core.view.FontableTextView;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.tweak.TweakHandlerProvider;
import net.brasaro.go.util.coloring.PriceBoundaryCalculator;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;
import net.brasaro.platform.util.PlayServicesUtil;

import okhttp3.OkHttpClient;

// Component that hands out dependencies and injects members into various views,
// fragments and helpers.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each injector fills the injectable members of exactly one class. These fields are not final,
   * so every one must be assigned before any inject method runs. Otherwise the call fails with a
   * NullPointerException instead of leaving the target empty.
   */
  private MembersInjector<AutoSuggestFragment> autoSuggestFragmentMembersInjector;

  private MembersInjector<BaseGeneratedText> baseGeneratedTextMembersInjector;

  private MembersInjector<GuestAndRoomsAdapter> guestAndRoomsAdapterMembersInjector;

  private MembersInjector<HotelBaseActivity> hotelBaseActivityMembersInjector;

  private MembersInjector<HotelDialogFragmentBase> hotelDialogFragmentBaseMembersInjector;

  private MembersInjector<HotelResultCell> hotelResultCellMembersInjector;

  private MembersInjector<HotelsBaseFragment> hotelsBaseFragmentMembersInjector;

  private MembersInjector<HotelsBaseTimeOutFragment> hotelsBaseTimeOutFragmentMembersInjector;

  private MembersInjector<HotelsCalendarFragment> hotelsCalendarFragmentMembersInjector;

  private MembersInjector<HotelsDayViewActivity> hotelsDayViewActivityMembersInjector;

  private MembersInjector<HotelsDayViewCalendarFragment>
      hotelsDayViewCalendarFragmentMembersInjector;

  private MembersInjector<HotelsDayViewGuestAndRoomsPickerDialog>
      hotelsDayViewGuestAndRoomsPickerDialogMembersInjector;

  private MembersInjector<HotelsDayViewListFragment> hotelsDayViewListFragmentMembersInjector;

  private MembersInjector<HotelsDetailsActivity> hotelsDetailsActivityMembersInjector;

  private MembersInjector<HotelsSortFilterFragment> hotelsSortFilterFragmentMembersInjector;

  /**
   * Each getter below calls get() on its provider every time and keeps no result itself. Whether
   * callers share one instance or get a fresh one is decided by how each provider was built, not
   * by this class.
   */
  private Provider<AdConfiguration> adConfigurationProvider;

  private Provider<AppsFlyerHelper> appsFlyerHelperProvider;

  private Provider<DayViewConfiguration> dayViewConfigurationProvider;

  private Provider<FirebaseFeedbackHandler> firebaseFeedbackHandlerProvider;

  private Provider<ProcessStartHelper> getProcessStartHelperProvider;

  private Provider<AppAnalyticsContextProvider> provideAppAnalyticsContextProvider;

  private Provider<AppsFlyerConfigurator> provideAppsFlyerConfiguratorProvider;

  private Provider<BookingDetailsConfigurationProvider>
      provideBookingDetailsConfigurationProvider;

  private Provider<CollabAuthentication> provideAuthProvider;

  private Provider<CollabConfigurationProvider> provideCollabConfigurationProvider;

  private Provider<CustomTabsHandler> provideCustomTabsHandlerProvider;

  private Provider<DateSelectionStorage> provideDateSelectionStorageProvider;

  private Provider<DayViewConfigurationProvider> provideDayViewConfigurationProvider;

  private Provider<DeeplinkDataProvider> provideDeeplinkDataProvider;

  private Provider<DeeplinkUrlParser> provideDeeplinkUrlParserProvider;

  private Provider<ExchangeLoader> provideExchangeLoaderProvider;

  private Provider<FlightsClient> provideFlightsClientProvider;

  private Provider<FlightsServiceConfig> provideFlightsConfigProvider;

  private Provider<GlobalLoginLogoutHandler> provideGlobalLogoutHandlerProvider;

  private Provider<GoConfiguration> provideGoConfigurationProvider;

  private Provider<HotelsClient> provideHotelsClientProvider;

  private Provider<HotelsDayViewPageAnalyticsHelper> provideHotelsDayViewAnalyticsHelperProvider;

  private Provider<HotelsPollingDataHandler> provideHotelsPollingDataHandlerProvider;

  private Provider<OkHttpClient> provideInspirationOkHttpClientProvider;

  private Provider<CollabMessageClient> provideMessageClientProvider;

  private Provider<GoConfigurationProvider> providePlatformConfigurationProvider;

  private Provider<PlayServicesUtil> providePlayServicesUtilProvider;

  private Provider<PriceBoundaryCalculator> providePriceBoundaryCalculatorProvider;

  private Provider<PricingOptionUtil> providePricingOptionUtilProvider;

  private Provider<CollabProtocols> provideProtocolsProvider;

  private Provider<Storage<Boolean>> provideShareBooleanStorageProvider;

  private Provider<SmartLockHandler> provideSmartLockHandlerProvider;

  private Provider<SortFilterRememberMyFiltersProvider>
      provideSortFilterRememberMyFiltersProvider;

  private Provider<Storage<String>> provideStringStorageForReleaseConfigShufflerProvider;

  private Provider<TravellerIdentityConfigurator> provideTidConfiguratorProvider;

  private Provider<TimetableSelectionConfigProvider> provideTimetableSelectionConfigProvider;

  private Provider<TweakHandlerProvider> provideTweakHandlersProvider;

  private Provider<TweakManager> provideTweakManagerProvider;

  private Provider<WidgetDataHandler> provideWidgetDataHandlerProvider;

  private Provider<WidgetDataManager> provideWidgetDataManagerProvider;

  /**
   * All getters follow one pattern: a straight delegation to the matching provider field. Any null
   * or exception comes from that provider unchanged.
   */
  @Override
  public DeeplinkDataProvider getDeeplinkDataProvider() {
    return provideDeeplinkDataProvider.get();
  }

  @Override
  public TimetableSelectionConfigProvider getTimetableSelectionConfigProvider() {
    return provideTimetableSelectionConfigProvider.get();
  }

  /**
   * This is a different provider from the one behind getShareHappenedStorage. The two Storage
   * bindings are told apart only by field and type argument (String here, Boolean there), so
   * swapping the fields would hand the wrong store to each caller.
   */
  @Override
  public Storage<String> getReleaseConfigShufflerNameStorage() {
    return provideStringStorageForReleaseConfigShufflerProvider.get();
  }

  @Override
  public DayViewConfiguration getDayViewConfiguration() {
    return dayViewConfigurationProvider.get();
  }

  @Override
  public AdConfiguration getAdConfiguration() {
    return adConfigurationProvider.get();
  }

  @Override
  public ExchangeLoader getExchangeLoader() {
    return provideExchangeLoaderProvider.get();
  }

  @Override
  public DayViewConfigurationProvider getDayViewConfigurationProviderDayViewConfigurationProvider() {
    return provideDayViewConfigurationProvider.get();
  }

  @Override
  public FirebaseFeedbackHandler getFirebaseFeedbackHandler() {
    return firebaseFeedbackHandlerProvider.get();
  }

  @Override
  public Storage<Boolean> getShareHappenedStorage() {
    return provideShareBooleanStorageProvider.get();
  }

  @Override
  public BookingDetailsConfigurationProvider getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider() {
    return provideBookingDetailsConfigurationProvider.get();
  }

  @Override
  public PricingOptionUtil getPricingOptionUtil() {
    return providePricingOptionUtilProvider.get();
  }

  @Override
  public SmartLockHandler getSmartLockHandler() {
    return provideSmartLockHandlerProvider.get();
  }

  @Override
  public CustomTabsHandler getCustomTabsHandler() {
    return provideCustomTabsHandlerProvider.get();
  }

  /**
   * The no-op injector leaves every field of the passed object as it was. Any injectable member
   * later added to AnalyticsUtil stays unset while this method uses noOp().
   */
  @Override
  public void inject(AnalyticsUtil analyticsUtil) {
    MembersInjectors.<AnalyticsUtil>noOp().injectMembers(analyticsUtil);
  }

  /**
   * Overloads of inject are picked by the argument's static type at compile time. An object passed
   * through a base-class reference, such as HotelsBaseFragment, only goes through the base-class
   * injector.
   */
  @Override
  public void inject(HotelsCalendarFragment hotelsCalendarFragment) {
    hotelsCalendarFragmentMembersInjector.injectMembers(hotelsCalendarFragment);
  }

  /**
   * Only the members handled by the HotelBaseActivity injector are filled here. A subclass needs
   * its own inject overload for its own members.
   */
  @Override
  public void inject(HotelBaseActivity hotelBaseActivity) {
    hotelBaseActivityMembersInjector.injectMembers(hotelBaseActivity);
  }

  @Override
  public void inject(HotelsBaseFragment hotelsBaseFragment) {
    hotelsBaseFragmentMembersInjector.injectMembers(hotelsBaseFragment);
  }

  @Override
  public void inject(HotelDialogFragmentBase hotelDialogFragmentBase) {
    hotelDialogFragmentBaseMembersInjector.injectMembers(hotelDialogFragmentBase);
  }

  /**
   * As with AnalyticsUtil, this passes the view through a no-op injector. Nothing on the
   * FontableTextView is assigned by this call.
   */
  @Override
  public void inject(FontableTextView fontableTextView) {
    MembersInjectors.<FontableTextView>noOp().injectMembers(fontableTextView);
  }

  @Override
  public void inject(GuestAndRoomsAdapter guestAndRoomsAdapter) {
    guestAndRoomsAdapterMembersInjector.injectMembers(guestAndRoomsAdapter);
  }

  @Override
  public void inject(BaseGeneratedText baseGeneratedText) {
    baseGeneratedTextMembersInjector.injectMembers(baseGeneratedText);
  }

  @Override
  public HotelsPollingDataHandler getHotelsPollingDataHandler() {
    return provideHotelsPollingDataHandlerProvider.get();
  }

  @Override
  public HotelsClient getHotelsClient() {
    return provideHotelsClientProvider.get();
  }

  /**
   * Despite the provide prefix, this method only reads the existing message-client provider, in
   * the same way as the get methods.
   */
  @Override
  public CollabMessageClient provideMessageClient() {
    return provideMessageClientProvider.get();
  }

  @Override
  public CollabConfigurationProvider getCollabConfigurationProvider() {
    return provideCollabConfigurationProvider.get();
  }

  /**
   * Same delegation as provideMessageClient. The provide prefix does not add a binding or cache
   * the result.
   */
  @Override
  public CollabProtocols provideProtocols() {
    return provideProtocolsProvider.get();
  }

  @Override
  public CollabAuthentication provideAuth() {
    return provideAuthProvider.get();
  }

  @Override
  public OkHttpClient getInspirationOkHttpClient() {
    return provideInspirationOkHttpClientProvider.get();
  }

  @Override
  public GoConfiguration getGoConfiguration() {
    return provideGoConfigurationProvider.get();
  }

  @Override
  public AppsFlyerHelper getAppsFlyerHelper() {
    return appsFlyerHelperProvider.get();
  }

  @Override
  public FlightsClient getFlightsClient() {
    return provideFlightsClientProvider.get();
  }

  @Override
  public DateSelectionStorage getDateSelectionStorage() {
    return provideDateSelectionStorageProvider.get();
  }

  /**
   * The name is generic, but the result is the FlightsServiceConfig from
   * provideFlightsConfigProvider. It is not GoConfiguration or GoConfigurationProvider.
   */
  @Override
  public FlightsServiceConfig getConfig() {
    return provideFlightsConfigProvider.get();
  }

  @Override
  public PriceBoundaryCalculator getPriceBoundaryCalculator() {
    return providePriceBoundaryCalculatorProvider.get();
  }

  @Override
  public SortFilterRememberMyFiltersProvider getSortFilterRememberMyFiltersProvider() {
    return provideSortFilterRememberMyFiltersProvider.get();
  }

  @Override
  public PlayServicesUtil getPlayServicesUtil() {
    return providePlayServicesUtilProvider.get();
  }

  @Override
  public WidgetDataManager getWidgetDataManager() {
    return provideWidgetDataManagerProvider.get();
  }

  @Override
  public WidgetDataHandler getWidgetDataHandler() {
    return provideWidgetDataHandlerProvider.get();
  }

  @Override
  public GlobalLoginLogoutHandler getGlobalLoginLogoutHandler() {
    return provideGlobalLogoutHandlerProvider.get();
  }

  @Override
  public DeeplinkUrlParser getDeeplinkUrlParser() {
    return provideDeeplinkUrlParserProvider.get();
  }

  @Override
  public AppAnalyticsContextProvider getAppAnalyticsContextProvider() {
    return provideAppAnalyticsContextProvider.get();
  }

  @Override
  public TravellerIdentityConfigurator getTravellerIdentityConfigurator() {
    return provideTidConfiguratorProvider.get();
  }

  @Override
  public AppsFlyerConfigurator getAppsFlyerConfigurator() {
    return provideAppsFlyerConfiguratorProvider.get();
  }

  /**
   * This reads providePlatformConfigurationProvider, not provideGoConfigurationProvider.
   * GoConfiguration and GoConfigurationProvider come from separate providers.
   */
  @Override
  public GoConfigurationProvider getGoConfigurationProvider() {
    return providePlatformConfigurationProvider.get();
  }

  @Override
  public ProcessStartHelper getProcessStartHelper() {
    return getProcessStartHelperProvider.get();
  }

  @Override
  public TweakManager getTweakManager() {
    return provideTweakManagerProvider.get();
  }

  @Override
  public TweakHandlerProvider getTweakProvider() {
    return provideTweakHandlersProvider.get();
  }

  @Override
  public void inject(HotelsDayViewActivity hotelsDayViewActivity) {
    hotelsDayViewActivityMembersInjector.injectMembers(hotelsDayViewActivity);
  }

  @Override
  public void inject(HotelsDayViewListFragment hotelsDayViewListFragment) {
    hotelsDayViewListFragmentMembersInjector.injectMembers(hotelsDayViewListFragment);
  }

  @Override
  public void inject(HotelsSortFilterFragment hotelsSortFilterFragment) {
    hotelsSortFilterFragmentMembersInjector.injectMembers(hotelsSortFilterFragment);
  }

  @Override
  public void inject(HotelResultCell hotelResultCell) {
    hotelResultCellMembersInjector.injectMembers(hotelResultCell);
  }

  /**
   * The dialog goes through its own injector rather than HotelDialogFragmentBase's. Passing it
   * through a base-class reference would pick that other overload instead.
   */
  @Override
  public void inject(HotelsDayViewGuestAndRoomsPickerDialog guestAndRoomsPickerDialog) {
    hotelsDayViewGuestAndRoomsPickerDialogMembersInjector.injectMembers(guestAndRoomsPickerDialog);
  }

  @Override
  public void inject(HotelsDayViewCalendarFragment hotelsDayViewCalendarFragment) {
    hotelsDayViewCalendarFragmentMembersInjector.injectMembers(hotelsDayViewCalendarFragment);
  }

  @Override
  public void inject(HotelsBaseTimeOutFragment hotelsBaseTimeOutFragment) {
    hotelsBaseTimeOutFragmentMembersInjector.injectMembers(hotelsBaseTimeOutFragment);
  }

  @Override
  public HotelsDayViewPageAnalyticsHelper getHotelsDayViewPageAnalyticsHelper() {
    return provideHotelsDayViewAnalyticsHelperProvider.get();
  }

  @Override
  public void inject(AutoSuggestFragment autoSuggestFragment) {
    autoSuggestFragmentMembersInjector.injectMembers(autoSuggestFragment);
  }

  @Override
  public void inject(HotelsDetailsActivity hotelsDetailsActivity) {
    hotelsDetailsActivityMembersInjector.injectMembers(hotelsDetailsActivity);
  }

  @Override
  public void inject(RoomOptionsCell roomOptionsCell) {
    roomOptionsCellMembersInjector.injectMembers(roomOptionsCell);
  }

  @Override
  public void inject(RoomOptionsListAdapter roomOptionsListAdapter) {
    // The no-op injector leaves the adapter unchanged. Unlike RoomOptionsCell, nothing on
    // RoomOptionsListAdapter is filled by this call.
    MembersInjectors.<RoomOptionsListAdapter>noOp().injectMembers(roomOptionsListAdapter);
  }

  @Override
  public void inject(UUIDHelper uuidHelper) {
    uUIDHelperMembersInjector.injectMembers(uuidHelper);
  }

  @Override
  public void inject(HotelHotelDetailsRoomOptionsFragment roomOptionsFragment) {
    hotelHotelDetailsRoomOptionsFragmentMembersInjector.injectMembers(roomOptionsFragment);
  }

  @Override
  public void inject(HotelHotelDetailsDescriptionFragment descriptionFragment) {
    hotelHotelDetailsDescriptionFragmentMembersInjector.injectMembers(descriptionFragment);
  }

  @Override
  public void inject(HotelHotelDetailsReviewFragment reviewFragment) {
    hotelHotelDetailsReviewFragmentMembersInjector.injectMembers(reviewFragment);
  }

  @Override
  public DetailsPageAnalyticsHelper getDetailsPageAnalyticsHelper() {
    return detailsPageAnalyticsHelperProvider.get();
  }

  /**
   * This reads the same provider as getCustomTabsHandler. Both methods therefore follow that
   * provider's sharing rule, and changing the provider changes both.
   */
  @Override
  public CustomTabsHandler getCustomTabsHandlerCustomTabsHandler() {
    return provideCustomTabsHandlerProvider.get();
  }
}
