/*
 * Drives the flight results screen of a Mortar-scoped fragment. It starts a price poll through the
 * polling data handler and routes each poll result into the sort-and-filter mediator. It then
 * merges the mediator's sorted, filtered itineraries with watched flights, view visibility and
 * timetable selections into one DayViewUiDescriptor and hands that to the view. Passenger, cabin
 * and date actions push new parameters into the mediator with setParameters; fatal configuration
 * changes the mediator emits replace mSearchConfig and start a new poll. mDayViewUiDescriptor is
 * the shared latest state read by analytics, item selection, sharing and timetable toggles. The
 * presenter also loads custom-template ads, tracks the price alert for the current search and
 * restarts a watchdog on each result, showing a time-out error when the watchdog calls
 * handleTimeout.
 */
package net.brasaro.flights.dayview.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;
import com.brasaro.sdk.flightssdk.model.enums.StopType;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import mortar.MortarScope;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.ads.InlineAd;
import net.brasaro.flights.dayview.ads.InlineAdChecker;
import net.brasaro.flights.dayview.analytics.FlightsDayviewAnalyticsProperties;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.fragment.DayViewFragment;
import net.brasaro.flights.dayview.model.sortfilter.FilterResult;
import net.brasaro.flights.dayview.model.sortfilter.FilterStatistics;
import net.brasaro.flights.dayview.model.sortfilter.SimpleFilterType;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfiguration;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.model.sortfilter.StatefulCollection;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.pojo.DayViewUiDescriptor;
import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.flights.dayview.view.aggregated.OnboardingAggregatedPriceAlertRecentSearchView;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightSearchSharedItem;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.presenter.base.WatchdogHandler;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.PlatformBuildConfig;
import net.brasaro.platform.analytics.format.AnalyticsFormatter;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.analytics.helper.TimetableWidgetAnalyticsHelper;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandlerListener;
import net.brasaro.platform.flights.datahandler.polling.cancellation.FlightsCancellationToken;
import net.brasaro.platform.flights.datahandler.polling.model.PricesOptions;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.input.FlightPriceUpdate;
import net.brasaro.platform.flights.datahandler.watchedflights.input.WatchedFlightUpdateResult;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.enums.DayViewTags;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.model.timetable.CarrierGroup;
import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.PassengerConfig;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedHeader;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.onboarding.DayViewPriceAlertOnboardingUtil;
import net.brasaro.platform.flights.util.pricetracking.PriceSource;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.flights.util.pricetracking.trackedprice.ScalarTrackedPrice;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.recentsearch.GoFlightSearch;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Plays three roles at once: the view's presenter, the WatchdogHandler whose handleTimeout the
 * watchdog calls, and the price alert onboarding callback whose showPriceAlertOnboardingPopup
 * builds the hint view.
 */
public class DayViewPresenterImpl extends FragmentPresenter<DayViewFragment> implements DayViewPresenter, WatchdogHandler, DayViewPriceAlertOnboardingUtil.DayViewPriceAlertCallback {

    /**
     * Bundle keys under which onSave stores the poll start time and the error-dialog flag, and
     * from which onLoad restores them after recreation.
     */
    private static final String KEY_POLL_START = "key_poll_start";
    private static final String KEY_HAS_ERROR = "key_has_error";

    private static final String TAG = DayViewPresenterImpl.class.getSimpleName();

    /**
     * Custom template ids passed to loadAd. The same constants are matched in the loaded-ad
     * switch, so each id decides which view callback receives the loaded ad.
     */
    private static final String INLINE_AD_TEMPLATE_ID = "10036869";
    private static final String LOGIN_REMINDER_TEMPLATE_ID = "10079229";
    private static final String NATIVE_MPU_TEMPLATE_ID = "10079469";

    /**
     * Text keys read from a loaded custom template ad. The campaign id goes into the
     * loaded-analytics event, and the partner ids text is split into an array for the inline ad
     * checker.
     */
    private static final String DFP_CAMPAIGN_ID_KEY = "campaign_id";
    private static final String DFP_PARTNER_IDS_KEY = "partner_ids";
    /**
     * Joined in loadAd with "flights", or "flights_test" for dev and debug builds, to form the ad
     * unit path.
     */
    private static final String DFP_AD_UNIT_PREFIX = "/24268069/apps/android/";

    /**
     * A computed timetable descriptor is dropped when its getMaxDirectResultsOfCarriersCount is
     * below this value. With 4, a count of 3 hides the widget and a count of 4 keeps it.
     */
    public static final int TIMETABLE_MAX_DIRECT_OF_CARRIERS_THRESHOLD = 4;

    private RecentSearchesDataHandler mRecentSearchesDataHandler;
    private final FlightsPollingDataHandler mFlightsPollingDataHandler;

    private SearchConfig mSearchConfig;
    private final WatchedFlightsDataHandler mWatchedFlightsDataHandler;
    private final TravellerIdentityHandler mTravellerIdentity;
    private BehaviorSubject<Boolean> mViewVisibleBehaviorSubject;
    private LocalizationManager mLocalizationManager;
    private SortFilterMediator sortFilterMediator;
    /**
     * Supplies getPollTimerTimeoutMs, used both for the timeout passed to visualizeData and in
     * getRemainingPollTime.
     */
    FlightsServiceConfig mConfig;

    /**
     * Latest descriptor shown or about to be shown. It starts as DEFAULT and is replaced by
     * processResults, the timetable toggles and the final subscriber. Analytics, item selection,
     * sharing and the direct-itinerary check read it.
     */
    DayViewUiDescriptor mDayViewUiDescriptor = DayViewUiDescriptor.DEFAULT;
    /**
     * Set by onPollError and cleared on each poll result, on each new poll and on a dirty
     * collection. When there are no results, it makes refreshLatestResults pick state 3.
     */
    private boolean mStuckInError;
    /**
     * Wall-clock milliseconds at which the current poll was requested. Elapsed and remaining poll
     * times are measured from it, and it survives recreation through KEY_POLL_START.
     */
    private long mPollStart;
    private boolean mHasErrorDialog;
    private NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;
    private CompositeSubscription mDayViewPermanentSubscriptions;
    /**
     * Mirrors the isComplete flag of the latest poll result. A non-forced refresh starts a new
     * poll only while this is false.
     */
    private boolean isPollFinished;
    private PassengerConfigurationProvider mPassengerConfigurationProvider;
    /**
     * Callback the mediator returns for the current poll. Each poll result or error is wrapped in
     * a StatefulCollection and passed to it, which is how results enter the sorted and filtered
     * stream.
     */
    private Action1<StatefulCollection<ItineraryV3>> mPricePollEventForwarder;
    private ShareContentProvider mShareContentProvider;
    /**
     * Id of the price alert matching mSearchConfig, or absent. Its presence decides whether the
     * price alert button removes or adds an alert, and which state updateViewWithPriceAlert sends.
     */
    private Optional<String> mPriceAlertForThisSearch = Optional.absent();
    private final PriceAlertsDataHandler mPriceAlertsDataHandler;
    private Subscription mPriceAlertsSubscription;
    private Subscription mPriceAlertPushSubscription;
    private Subscription mPriceAlertRemoveSubscription;
    private Subscription mInlineAdCheckSubscription;
    private Context mContext;
    private Watchdog mWatchdog;
    // Pairs of {outboundLegId, inboundLegId} marked as invalid
    Set<Map.Entry<String, String>> mInvalidItineraries = new HashSet<>();

    private final DayViewPriceAlertOnboardingUtil mDayViewPriceAlertOnboardingUtil;
    private final WatchedFlightMatcher mWatchedFlightMatcher;
    /**
     * When true and the presenter loads without saved state, onLoad opens the price alert flow at
     * once.
     */
    private boolean mOpenPriceAlert;
    /**
     * Keeps the direct-only choice made before a forced login, so
     * onSuccessfulRequestedLoginPriceAlert can create the alert with it afterwards.
     */
    private boolean mDirectOnlyRequested = false;
    final ItineraryUtil mItineraryUtil;
    final PriceTracker mPriceTracker;
    private final AppsFlyerHelper mAppsFlyerHelper;

    final PushCampaignAnalyticsHandler mPushCampaignAnalyticsHandler;
    /**
     * Emits whether the view was created for the first time. It is created with true, and every
     * value onViewCreated pushes makes the combined results stream recombine.
     */
    private BehaviorSubject<Boolean> mViewVisibleBehaviouralSubject;

    /**
     * True after an inline template ad has loaded; set back to false when any ad load fails. Poll
     * results run the inline ad price check only while it is true.
     */
    private boolean mHasNativeInlineAd;

    /**
     * Token of the running price poll. cancelListener cancels and clears it, and
     * refreshLatestResults drops it once a descriptor reports the poll finished, so a finished
     * poll is not cancelled later.
     */
    private FlightsCancellationToken mPollingToken;
    private final InlineAdChecker mInlineAdChecker;
    /**
     * Loaded with default false to fill the app_share_tried ad targeting value.
     */
    private final Storage<Boolean> mShareHappenedStorage;

    private TimetableSelectionConfigProvider mTimetableSelectionConfigProvider;
    private final FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    private final TimetableWidgetConverter mTimetableWidgetConverter;
    private final DayViewConfigurationProvider mDayViewConfigurationProvider;
    /**
     * Holds the user's hide/show choice for the timetable; it is loaded with default true and
     * saved on each hide/show tap.
     */
    private final Storage<Boolean> mTimetableShownStorage;
    private TimetableWidgetAnalyticsHelper mTimetableWidgetAnalyticsHelper;

    /**
     * Only stores the collaborators. No stream is subscribed and no poll is started until
     * onEnterScope.
     */
    public DayViewPresenterImpl(
            FlightsPollingDataHandler flightsPollingDataHandler,
            SearchConfig pParams,
            LocalizationManager localizationManager,
            SortFilterMediator sortFilterMediator,
            RecentSearchesDataHandler recentSearchesDataHandler,
            FlightsServiceConfig skyPickerConfig,
            PassengerConfigurationProvider passengerConfigurationProvider,
            ShareContentProvider pShareContentProvider,
            PriceAlertsDataHandler pPriceAlertsDataHandler,
            WatchedFlightsDataHandler pWatchedFlightsDataHandler,
            TravellerIdentityHandler pTravellerIdentity,
            Context pContext,
            DayViewPriceAlertOnboardingUtil dayViewPriceAlertOnboardingUtil,
            WatchedFlightMatcher watchedFlightMatcher,
            PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler,
            boolean pOpenPriceAlert,
            NewNavigationExperimentationHandler newNavigationExperimentationHandler,
            ItineraryUtil pItineraryUtil,
            PriceTracker pPriceTracker,
            AppsFlyerHelper appsFlyerHelper,
            InlineAdChecker pInlineAdChecker,
            Storage<Boolean> shareHappenedStorage,
            Watchdog pWatchdog,
            TimetableWidgetConverter timetableWidgetConverter,
            DayViewConfigurationProvider pDayViewConfigurationProvider,
            Storage<Boolean> timetableShownStorage,
            TimetableWidgetAnalyticsHelper timetableWidgetAnalyticsHelper,
            TimetableSelectionConfigProvider timetableSelectionConfigProvider,
            FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider
    ) {

        mRecentSearchesDataHandler = recentSearchesDataHandler;
        mFlightsPollingDataHandler = flightsPollingDataHandler;
        mSearchConfig = pParams;
        mWatchedFlightsDataHandler = pWatchedFlightsDataHandler;
        mTravellerIdentity = pTravellerIdentity;
        mLocalizationManager = localizationManager;
        this.sortFilterMediator = sortFilterMediator;
        mConfig = skyPickerConfig;
        mNewNavigationExperimentationHandler = newNavigationExperimentationHandler;
        mPassengerConfigurationProvider = passengerConfigurationProvider;
        mShareContentProvider = pShareContentProvider;
        mPriceAlertsDataHandler = pPriceAlertsDataHandler;
        mContext = pContext;
        mWatchdog = pWatchdog;
        mDayViewPriceAlertOnboardingUtil = dayViewPriceAlertOnboardingUtil;
        mPushCampaignAnalyticsHandler = pushCampaignAnalyticsHandler;
        // BehaviorSubject.create(true) gives the visibility stream an initial value, so
        // combineLatest does not wait for onViewCreated before emitting.
        mViewVisibleBehaviouralSubject = BehaviorSubject.create(true);
        mWatchedFlightMatcher = watchedFlightMatcher;
        mOpenPriceAlert = pOpenPriceAlert;
        mItineraryUtil = pItineraryUtil;
        mPriceTracker = pPriceTracker;
        mAppsFlyerHelper = appsFlyerHelper;
        mInlineAdChecker = pInlineAdChecker;
        mShareHappenedStorage = shareHappenedStorage;
        mTimetableWidgetConverter = timetableWidgetConverter;
        mDayViewConfigurationProvider = pDayViewConfigurationProvider;
        mTimetableShownStorage = timetableShownStorage;
        mTimetableWidgetAnalyticsHelper = timetableWidgetAnalyticsHelper;
        mTimetableSelectionConfigProvider = timetableSelectionConfigProvider;
        mFlightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    }

    @Override
    public SearchConfig getCurrentConfig() {
        return mSearchConfig;
    }

    @Override
    public void onTimeTableAppeared() {
        sendTimetableAnalyticsEvent(R.string.analytics_name_event_timetablewidget_appeared);
    }

    /**
     * Toggles whether the timetable list is expanded. It rebuilds the descriptor with the opposite
     * isOpened value, keeping itineraries, result count and poll state, and redraws at once
     * without waiting for a new emission.
     */
    @Override
    public void onTimeTableShowMoreClicked() {
        final TimetableWidgetDescriptor timetableWidgetDescriptor = mDayViewUiDescriptor.getTimetableWidgetDescriptor();
        if (null != timetableWidgetDescriptor) {
            mDayViewUiDescriptor = new DayViewUiDescriptor(
                    mDayViewUiDescriptor.getItineraries(),
                    timetableWidgetDescriptor.changeIsOpened(!timetableWidgetDescriptor.isOpened()),
                    mDayViewUiDescriptor.getAllResults(),
                    mDayViewUiDescriptor.isPollFinished());
            refreshLatestResults(mDayViewUiDescriptor);
            // The event is chosen from the descriptor read before the toggle: if that descriptor
            // reported opened, the tap collapses the list and the show-less event is sent.
            sendTimetableAnalyticsEvent(timetableWidgetDescriptor.isOpened()
                    ? R.string.analytics_name_event_showlesscarriers_tapped
                    : R.string.analytics_name_event_showmorecarriers_tapped);
        }
    }

    @Override
    public void onTimeTableHideAndShowClicked() {
        final TimetableWidgetDescriptor timetableWidgetDescriptor = mDayViewUiDescriptor.getTimetableWidgetDescriptor();
        if (null != timetableWidgetDescriptor) {
            // The new shown flag is persisted, so isTimetableShown passes it to every descriptor
            // computeTimetableWidgetDescriptor builds later, not only to this one.
            mTimetableShownStorage.save(!timetableWidgetDescriptor.isShown());
            mDayViewUiDescriptor = new DayViewUiDescriptor(
                    mDayViewUiDescriptor.getItineraries(),
                    timetableWidgetDescriptor.changeIsShown(!timetableWidgetDescriptor.isShown()),
                    mDayViewUiDescriptor.getAllResults(),
                    mDayViewUiDescriptor.isPollFinished());
            refreshLatestResults(mDayViewUiDescriptor);
            sendTimetableAnalyticsEvent(timetableWidgetDescriptor.isShown()
                    ? R.string.analytics_name_event_hidetimetablewidget_tapped
                    : R.string.analytics_name_event_showtimetablewidget_tapped);
        }
    }

    /**
     * fillContext reads mDayViewUiDescriptor when the dispatcher fills the event context and adds
     * the properties derived from its timetable descriptor. No event is sent while there is no
     * view.
     */
    private void sendTimetableAnalyticsEvent(final int analyticsNameResId) {
        if (null != getView()) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), mContext.getString(analyticsNameResId), new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> map) {
                    map.putAll(mTimetableWidgetAnalyticsHelper.processTimetableWidgetDescriptor(mDayViewUiDescriptor.getTimetableWidgetDescriptor()));
                }
            });
        }
    }

    private void sendTimetableCarrierGroupAnalyticsEvent(final int analyticsNameResId, final CarrierGroup carrierGroup) {
        if (null != getView()) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), mContext.getString(analyticsNameResId), new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> map) {
                    map.putAll(mTimetableWidgetAnalyticsHelper.processTimetableWidgetDescriptor(mDayViewUiDescriptor.getTimetableWidgetDescriptor()));
                    // Carrier properties are added only when the group and its carrier are
                    // present. CarrierHasSelectedTimes is YES when the selection provider holds a
                    // selected itinerary for that group.
                    if (null != carrierGroup && null != carrierGroup.getCarrier()) {
                        map.put(FlightsDayviewAnalyticsProperties.TimetableCarrierName, carrierGroup.getCarrier().getDisplayCode());
                        map.put(FlightsDayviewAnalyticsProperties.CarrierGroupPosition, carrierGroup.getGroupIndex());
                        boolean hasCarrierSelectedTimes = mTimetableSelectionConfigProvider.getSelectedItinerary(carrierGroup) != null;
                        map.put(FlightsDayviewAnalyticsProperties.CarrierHasSelectedTimes, hasCarrierSelectedTimes ? "YES" : "NO");
                    }
                }
            });
        }
    }

    @Override
    public void onTimetableCarrierSelected(final CarrierGroup data) {
        sendTimetableCarrierGroupAnalyticsEvent(R.string.analytics_name_event_timetablewidgetairlinecell_tapped, data);
    }

    /**
     * Defaults to true, so the timetable is shown until the user hides it once.
     */
    private boolean isTimetableShown() {
        return mTimetableShownStorage.load(true);
    }

    @Override
    public void showPriceAlertOnboardingPopup(List<AggregatedHeader> aggregatedHeader, AggregatedContent aggregatedContent) {
        // The hint needs an activity and the price alert menu view as its anchor; if the menu view
        // is null, nothing is shown.
        if (null != getView() && null != getView().getActivity()) {
            final View rootView = getView().getPriceAlertMenuView();
            if (rootView != null) {
                final OnboardingAggregatedPriceAlertRecentSearchView customView = new OnboardingAggregatedPriceAlertRecentSearchView(getView().getContext());
                customView.setData(aggregatedHeader, aggregatedContent);

                mDayViewPriceAlertOnboardingUtil.showPriceAlertHintDialog(rootView, customView, getView().getActivity(), getView());
            }
        }
    }

    /**
     * Called by the watchdog that startWatchdog registers with this presenter as its handler.
     */
    @Override
    public void handleTimeout() {
        if (getView() != null) {
            getView().showTimeOutError();
        }
    }

    @Override
    public boolean hasError() {
        return mHasErrorDialog;
    }

    /**
     * Entering the scope either starts a search at once, when origin and destination are set, or
     * only hands the incomplete config to the mediator. In both cases the results, configuration
     * and fatal-change streams are subscribed and held in one CompositeSubscription that
     * onExitScope releases.
     */
    @Override
    protected void onEnterScope(MortarScope scope) {
        super.onEnterScope(scope);

        if (getView() != null) {
            getView().setSortButtonText(mLocalizationManager.getLocalizedString(getResIdFromSortType(sortFilterMediator.getConfiguration().getSortType())));
        }

        SLOG.d(TAG, "Subscribe to sorted and filtered itinerary observable");
        if (mSearchConfig.isPlacesFilledOut()) {
            // Forced poll: the search is recorded, ads are reloaded and polling starts for the
            // initial config before the result streams are subscribed.
            refreshItinerariesIfAllParamsAreGiven(true);
            mDayViewPermanentSubscriptions = new CompositeSubscription(subscribeToSortFilteredItineraries(),
                    // listen configuration changes like sort
                    subscribeToConfigurationChanges(),
                    // passenger count changes
                    subscribeToPassengerChanges(),
                    // fatal changes like airport selection
                    subscribeToFatalChanges());
        } else {
            // Without places, only the parameters go to the mediator. Passenger changes are not
            // subscribed in this branch, so provider updates are not turned into new parameters
            // through that stream.
            sortFilterMediator.setParameters(mSearchConfig);

            mDayViewPermanentSubscriptions = new CompositeSubscription(subscribeToSortFilteredItineraries(),
                    // listen configuration changes like sort
                    subscribeToConfigurationChanges(),
                    // fatal changes like airport selection
                    subscribeToFatalChanges());
        }
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // Saved state means recreation: the watchdog, error flag and poll start time are restored
        // and the three ads are reloaded. A fresh start loads them instead in the forced poll that
        // onEnterScope starts.
        if (savedInstanceState != null) {
            mWatchdog.onLoad(savedInstanceState);
            mHasErrorDialog = savedInstanceState.getBoolean(KEY_HAS_ERROR, false);
            mPollStart = savedInstanceState.getLong(KEY_POLL_START);
            loadNativeAd();
            loadLoginReminder();
            loadNativeMPU();
        }

        // The DayView event is sent on every load, including loads after recreation.
        mAppsFlyerHelper.sendEvent("DayView", new HashMap<String, Object>());

        // check first if element exists in price alert
        loadPriceAlertIsActive();

        // on rotation we don't want to popup this immediately
        if (savedInstanceState == null && mOpenPriceAlert) {
            // Only a fresh start with mOpenPriceAlert set opens the price alert flow; a restored
            // instance skips it.
            onPriceAlertsClicked();
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        // Polling state goes into the bundle, so a recreated presenter keeps reporting elapsed and
        // remaining poll time from the original start.
        if (outState != null) {
            mWatchdog.onSave(outState);
            outState.putBoolean(KEY_HAS_ERROR, mHasErrorDialog);
            outState.putLong(KEY_POLL_START, mPollStart);
        }
    }

    @Override
    protected void onExitScope() {
        // The running poll is cancelled first so no further results are forwarded. Then every
        // subscription held by the presenter is released and the onboarding helper is finished.
        super.onExitScope();

        cancelListener();

        //unsubscribe permanent subscriptions
        if (null != mDayViewPermanentSubscriptions) {
            SLOG.d(TAG, "Unsubscribe from sorted and filtered itinerary observable");
            mDayViewPermanentSubscriptions.unsubscribe();
        }
        if(null != mPriceAlertsSubscription) {
            mPriceAlertsSubscription.unsubscribe();
        }
        if(null != mPriceAlertPushSubscription) {
            mPriceAlertPushSubscription.unsubscribe();
        }
        if(null != mPriceAlertRemoveSubscription) {
            mPriceAlertRemoveSubscription.unsubscribe();
        }
        if(null != mInlineAdCheckSubscription) {
            mInlineAdCheckSubscription.unsubscribe();
        }

        mDayViewPriceAlertOnboardingUtil.finish();
    }

    /**
     * Each sort or filter configuration change shows the sort button, sets its label from the new
     * sort type and scrolls the list to the top. Errors on this stream are ignored.
     */
    private Subscription subscribeToConfigurationChanges() {
        return sortFilterMediator.getConfigurationChanges()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<SortFilterConfiguration>() {
                            @Override
                            public void call(SortFilterConfiguration sortFilterConfiguration) {
                                if (getView() != null) {
                                    getView().showSortButton();
                                    getView().setSortButtonText(mLocalizationManager.getLocalizedString(getResIdFromSortType(sortFilterConfiguration.getSortType())));
                                    getView().scrollToTop();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    private Subscription subscribeToFatalChanges() {
        // Changes in quick succession are debounced: with changes at 0 ms and 50 ms, only the
        // second is delivered, about 100 ms after it arrived.
        return sortFilterMediator.getFatalConfigurationChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<SearchConfig>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        SLOG.w(TAG, "fatal changes error ", throwable);
                    }

                    @Override
                    public void onNext(SearchConfig searchConfig) {
                        SLOG.d(TAG, "Fatal change occurred => set up new poll with " + searchConfig);
                        // Timetable selections belong to the previous search, so they are reset
                        // before the new config is applied.
                        mTimetableSelectionConfigProvider.resetSelectedItineraries();

                        // The restart UI, meaning the view's onRestartPoll and the first page, is
                        // shown only when the config really differs. An equal config still runs
                        // the steps below.
                        if (!mSearchConfig.equals(searchConfig)) {
                            setViewRestartPollUi();
                        }

                        // mSearchConfig is replaced before loadPriceAlertIsActive and the refresh,
                        // so both work on the new search.
                        mSearchConfig = searchConfig;

                        if (isPlacesFilledOutOrFeatureSwitchedOff(searchConfig)) {
                            loadPriceAlertIsActive();
                            refreshItinerariesIfAllParamsAreGiven(true);
                        }
                    }
                });
    }

    /**
     * Passenger counts from the provider are merged into the current config. skip(1) drops the
     * first value the stream delivers, so only later values reset timetable selections and push
     * parameters to the mediator.
     */
    private Subscription subscribeToPassengerChanges() {
        return mPassengerConfigurationProvider.getPassengerConfigChangedStream()
                .map(new Func1<PassengerConfig, SearchConfig>() {
                    @Override
                    public SearchConfig call(PassengerConfig passengerConfig) {
                        return mSearchConfig.changePassengerInfo(
                                passengerConfig.getAdults(),
                                passengerConfig.getChildren(),
                                passengerConfig.getInfants()
                        );
                    }
                })
                .skip(1)
                .subscribe(new Subscriber<SearchConfig>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        SLOG.w(TAG, "Passenger changes error ", throwable);
                    }

                    @Override
                    public void onNext(SearchConfig searchConfig) {
                        SLOG.d(TAG, "Passenger change occurred => set up new poll with " + searchConfig);
                        mTimetableSelectionConfigProvider.resetSelectedItineraries();
                        sortFilterMediator.setParameters(searchConfig);
                    }
                });
    }

    /**
     * Combines four streams into one DayViewUiDescriptor: the mediator's sorted, filtered results
     * turned into a descriptor, watched flights, view visibility and the selected timetable
     * itineraries. combineLatest emits only after every source has emitted, which is why the first
     * two start with DEFAULT and the current watched flights. Each combined descriptor then
     * reports watched prices and is delivered on the main thread.
     */
    private Subscription subscribeToSortFilteredItineraries() {
        return Observable.combineLatest(
                invalidateMissing(sortFilterMediator.getSortFilteredItineraries())
                        .map(new Func1<FilterResult<DayViewItinerary>, DayViewUiDescriptor>() {
                            @Override
                            public DayViewUiDescriptor call(FilterResult<DayViewItinerary> dayViewItineraryFilterResult) {
                                // processResults runs on this stream's thread, and its result is
                                // stored in mDayViewUiDescriptor before the combine. If processing
                                // throws, the previous descriptor is returned unchanged.
                                try {
                                    mDayViewUiDescriptor = processResults(dayViewItineraryFilterResult);
                                    // The price alert hint is tried with the freshly processed
                                    // list.
                                    tryToPopupPriceAlertHint(mDayViewUiDescriptor.getItineraries());
                                } catch (Exception e) {

                                }

                                return mDayViewUiDescriptor;
                            }
                        })
                        .startWith(DayViewUiDescriptor.DEFAULT),
                mWatchedFlightsDataHandler.getWatchedFlights()
                        .filter(new Func1<WatchedFlightUpdateResult, Boolean>() {
                            @Override
                            public Boolean call(WatchedFlightUpdateResult watchedFlightUpdateResult) {
                                // Updates without a flight list are dropped, as are updates whose
                                // change reason is 2. The rest re-mark the watched itineraries.
                                return watchedFlightUpdateResult != null
                                        && watchedFlightUpdateResult.getFlightList() != null
                                        && watchedFlightUpdateResult.getChangeReason() != 2;
                            }
                        })
                        .startWith(mWatchedFlightsDataHandler.getWatchedFlights().getValue()),
                mViewVisibleBehaviouralSubject,
                // stream of when timetable item selection changes
                mTimetableSelectionConfigProvider.getTimetableSelectionConfigChangedStream(),
                new Func4<DayViewUiDescriptor, WatchedFlightUpdateResult, Boolean, Map<String, ItineraryV3>, DayViewUiDescriptor>() {

                    @Override
                    public DayViewUiDescriptor call(DayViewUiDescriptor dayViewUiDescriptor,
                                                    final WatchedFlightUpdateResult watchedFlightUpdateResult,
                                                    Boolean viewVisible, Map<String, ItineraryV3> lastSelectedItineraries) {
                        try {
                            // Marks each itinerary as watched or not against the stored flights. A
                            // failure is logged and the descriptor is still passed on.
                            decorateWatchedList(watchedFlightUpdateResult.getFlightList(), dayViewUiDescriptor.getItineraries());
                        } catch (Exception e) {
                            SLOG.w(TAG, "subscribeToSortFilteredItineraries decorateWatchedList error ", e);
                        }
                        try {
                            final TimetableWidgetDescriptor timetableWidgetDescriptor = dayViewUiDescriptor.getTimetableWidgetDescriptor();
                            if (null != timetableWidgetDescriptor) {
                                // The latest selection map replaces the selected itineraries in a
                                // new descriptor; itineraries, count and poll flag stay as they
                                // were.
                                dayViewUiDescriptor = new DayViewUiDescriptor(
                                        dayViewUiDescriptor.getItineraries(),
                                        timetableWidgetDescriptor.changeSelectedItinerary(lastSelectedItineraries),
                                        dayViewUiDescriptor.getAllResults(),
                                        dayViewUiDescriptor.isPollFinished());
                            }
                        } catch (Exception e) {
                            SLOG.w(TAG, "subscribeToSortFilteredItineraries timetableWidgetDescriptor error ", e);
                        }
                        return dayViewUiDescriptor;
                    }
                })
                .map(new Func1<DayViewUiDescriptor, DayViewUiDescriptor>() {
                    @Override
                    public DayViewUiDescriptor call(DayViewUiDescriptor uiDescriptor) {
                        // Runs for its side effect only: it reports the prices of watched
                        // itineraries and passes the descriptor through unchanged.
                        return updateWatchedPrices(uiDescriptor);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<DayViewUiDescriptor>() {
                               @Override
                               public void call(DayViewUiDescriptor uiDescriptor) {
                                   try {
                                       // The delivered descriptor becomes the shared state before
                                       // the view is redrawn from it.
                                       mDayViewUiDescriptor = uiDescriptor;
                                       refreshLatestResults(uiDescriptor);
                                   } catch (Exception e) {

                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   try {
                                       // On a stream error, the last stored descriptor is drawn
                                       // again. Per the Rx contract the stream ends after onError,
                                       // so later results no longer reach the view through it.
                                       refreshLatestResults(mDayViewUiDescriptor);
                                   } catch (Exception e) {

                                   }
                               }
                           }
                );
    }

    /**
     * Marks itineraries whose leg-id pair was recorded by addInvalid. The key is the outbound id
     * from leg 0 and the inbound id from leg 1, with null for a missing leg or id. SimpleEntry
     * compares both parts with null-safe equality, so a one-way itinerary with leg "A" matches a
     * recorded pair ("A", null). The same FilterResult is returned, with the flags set on its
     * items in place.
     */
    private Observable<FilterResult<DayViewItinerary>> invalidateMissing(Observable<FilterResult<DayViewItinerary>> sortFilteredItineraries) {

        return sortFilteredItineraries.map(new Func1<FilterResult<DayViewItinerary>, FilterResult<DayViewItinerary>>() {

            @Override
            public FilterResult<DayViewItinerary> call(FilterResult<DayViewItinerary> itineraries) {

                // Null results, or results without collections, pass through untouched.
                if (itineraries != null && itineraries.getCollection() != null && itineraries.getCollection().getCollection() != null) {
                    Collection<DayViewItinerary> remaining = itineraries.getCollection().getCollection();
                    for (DayViewItinerary itinerary : remaining) {
                        if (null != itinerary && null != itinerary.getItinerary()) {
                            ItineraryV3 sdk = itinerary.getItinerary();
                            String outLegId = (sdk.getLegs() != null) && (sdk.getLegs().size() > 0) && (sdk.getLegs().get(0).getId() != null) ? sdk.getLegs().get(0).getId() : null;
                            String inLegId = (null == sdk.getLegs() || sdk.getLegs().size() <= 1 || null == sdk.getLegs().get(1).getId()) ? null : sdk.getLegs().get(1).getId();

                            Map.Entry<String, String> invalidItineraryPair = new AbstractMap.SimpleEntry<String, String>(outLegId, inLegId);
                            if (mInvalidItineraries.contains(invalidItineraryPair)) {
                                itinerary.setIsInvalid(true);
                            }
                        }
                    }
                    return itineraries;
                }

                return itineraries;


            }
        });

    }

    /**
     * Turns a filter result into a descriptor. A dirty collection yields DEFAULT. Otherwise it may
     * clear a duration filter that removed everything, then copies the filtered items, computes
     * the timetable descriptor and takes the total result count from the statistics.
     */
    private DayViewUiDescriptor processResults(FilterResult<DayViewItinerary> itineraries) {
        SLOG.d(TAG, "processResults SIZE=" + itineraries.getCollection().getCollection().size() + "DIRTY=" + itineraries.getCollection().isDirty());

        DayViewUiDescriptor uiDescriptor;
        // A dirty collection also clears mStuckInError, so an empty list that follows is not drawn
        // as an error state.
        if (itineraries.getCollection().isDirty()) {
            mStuckInError = false;
            uiDescriptor = DayViewUiDescriptor.DEFAULT;
        } else {
            LinkedHashMap<SimpleFilterType, FilterStatistics> statistics = itineraries.getStatistics();
            if (statistics.containsKey(SimpleFilterType.Duration)) {
                final FilterStatistics filterStatistics = statistics.get(SimpleFilterType.Duration);
                // Example: 25 itineraries reach the duration filter and none pass. If the user did
                // not change filters in this update and the poll is complete, the maximum duration
                // is cleared and the current descriptor is returned without building a new one.
                if (filterStatistics.getFinalSize() == 0 && filterStatistics.getInitialSize() != 0) {
                    //nothing left because of duration filter
                    if (!itineraries.getCollection().isHasFilterChanged() && itineraries.getCollection().isCompleted()) {
                        SLOG.d(TAG, "No results because of duration, config is not dirty => Reset duration");
                        sortFilterMediator.setConfiguration(sortFilterMediator.getConfiguration().changeMaximumDuration(null));
                        return mDayViewUiDescriptor;
                    }
                }
            }
            final ArrayList<DayViewItinerary> filtered = new ArrayList<>();
            // A copy is taken, so the descriptor holds its own list rather than the mediator's
            // collection.
            filtered.addAll(itineraries.getCollection().getCollection());

            final TimetableWidgetDescriptor timetableWidgetDescriptor = computeTimetableWidgetDescriptor(itineraries);

            SLOG.d(TAG, "Sorted and filtered itinerary list is available => refresh UI");
            // The total count is the initial size of the first statistics entry. The LinkedHashMap
            // iterates in insertion order, so that is the first filter the mediator recorded.
            uiDescriptor = new DayViewUiDescriptor(filtered,
                    timetableWidgetDescriptor,
                    new ArrayList<>(statistics.values()).get(0).getInitialSize(),
                    itineraries.getCollection().isCompleted());
        }
        return uiDescriptor;
    }

    @Nullable
    private TimetableWidgetDescriptor computeTimetableWidgetDescriptor(FilterResult<DayViewItinerary> itineraries) {
        // calculate Timetable logic
        TimetableWidgetDescriptor timetableWidgetDescriptor = null;
        final boolean isTimeTableEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.config_booking_details_v2)
                && (mDayViewConfigurationProvider.isFeatureEnabled(R.string.feature_timetable_widget_computed_visible)
                || mDayViewConfigurationProvider.isFeatureEnabled(R.string.feature_timetable_widget_computed_non_visible));

        if (isTimeTableEnabled) {
            // Collections2.transform gives a lazy view, so each ItineraryV3 is read from its
            // DayViewItinerary when the converter iterates; null items map to null.
            final Collection<ItineraryV3> itineraryV3s = Collections2.transform(
                    itineraries.getCollection().getCollection(),
                    new Function<DayViewItinerary, ItineraryV3>() {
                        @Override
                        public ItineraryV3 apply(@Nullable DayViewItinerary input) {
                            return null != input ? input.getItinerary() : null;
                        }
                    });
            // The shown state comes from storage and the selections from the selection provider,
            // so a rebuilt descriptor keeps both across polls.
            timetableWidgetDescriptor = mTimetableWidgetConverter.call(
                    itineraryV3s,
                    isTimetableShown(),
                    mTimetableSelectionConfigProvider.getSelectedItineraries());

            // The opened state is copied from the descriptor currently held, so new poll results
            // do not collapse a list the user expanded.
            if (null != mDayViewUiDescriptor && null != mDayViewUiDescriptor.getTimetableWidgetDescriptor()
                    && null != timetableWidgetDescriptor) {
                // keep the previous opened state
                timetableWidgetDescriptor = timetableWidgetDescriptor.changeIsOpened(
                        mDayViewUiDescriptor.getTimetableWidgetDescriptor().isOpened()
                );
            }

            // Example: if getMaxDirectResultsOfCarriersCount returns 3, the descriptor becomes
            // null and the widget is hidden; with 4 it is kept.
            if (null != timetableWidgetDescriptor
                    && timetableWidgetDescriptor.getMaxDirectResultsOfCarriersCount()
                    < TIMETABLE_MAX_DIRECT_OF_CARRIERS_THRESHOLD) {
                timetableWidgetDescriptor = null;
            }
        }
        return timetableWidgetDescriptor;
    }

    /**
     * Draws a descriptor. It works out which clear actions to offer and a state number, then
     * updates the list, the filter button and the sort label. Only the clearing of a finished
     * poll's token happens when there is no view.
     */
    private void refreshLatestResults(DayViewUiDescriptor uiDescriptor) {
        SLOG.d(TAG, "refreshLatestResults");

        final Collection<DayViewItinerary> itineraries = uiDescriptor.getItineraries();
        final int allResults = uiDescriptor.getAllResults();
        final boolean pollFinished = uiDescriptor.isPollFinished();
        final TimetableWidgetDescriptor timetableWidgetDescriptor = getTimetableWidgetDescriptorForView(uiDescriptor);

        if (pollFinished) {
            mPollingToken = null;
        }
        if (null != getView()) {
            if (pollFinished) {
                getView().showNps();
            }

            // Example: a finished poll with no results and 2 adults offers clearing the
            // passengers. With exactly 1 adult, 0 children and 0 infants, it is not offered.
            boolean showPassengerClear = allResults == 0
                    && pollFinished
                    && (mPassengerConfigurationProvider.getAdultsNumber() != 1
                    || mPassengerConfigurationProvider.getChildrenNumber() != 0
                    || mPassengerConfigurationProvider.getInfantsNumber() != 0);
            // Offered only after a finished poll with no results and a cabin class other than
            // economy.
            boolean showCabinClear = allResults == 0
                    && pollFinished
                    && mSearchConfig.getCabinClass() != CabinClass.ECONOMY;
            // Example: 40 results of which 12 pass the filters offers clearing filters; 40 shown
            // of 40, or 0 results, does not.
            boolean showFilterClear = allResults != 0 && allResults > itineraries.size();

            // The state stays 0 unless no clear action applies and there are no results. In that
            // case it is 3 after a poll error, 4 after a finished poll and 5 otherwise. Example:
            // no results, an economy search for 1 adult, and a running poll without error gives 5.
            int state = 0;
            if (!showPassengerClear && !showCabinClear && !showFilterClear && allResults == 0) {
                if (mStuckInError) {
                    state = 3;
                } else if (pollFinished) {
                    state = 4;
                } else {
                    state = 5;
                }
            }

            // The elapsed poll time, measured from mPollStart, and the timeout are both narrowed
            // to int.
            getView().visualizeData(
                    itineraries,
                    timetableWidgetDescriptor,
                    allResults,
                    showFilterClear,
                    showPassengerClear,
                    showCabinClear,
                    pollFinished,
                    state,
                    (int) (System.currentTimeMillis() - mPollStart),
                    (int) mConfig.getPollTimerTimeoutMs());

            // The fourth flag is true once there are any results or the poll has finished.
            getView().setFilterButtonText(
                    itineraries.size(),
                    allResults,
                    pollFinished,
                    allResults > 0 || pollFinished,
                    mPassengerConfigurationProvider.getAdultsNumber(),
                    mPassengerConfigurationProvider.getChildrenNumber(),
                    mPassengerConfigurationProvider.getInfantsNumber(),
                    sortFilterMediator.getParameters().getCabinClass()
            );

            getView().setSortButtonText(mLocalizationManager.getLocalizedString(getResIdFromSortType(sortFilterMediator.getConfiguration().getSortType())));
        }
    }

    /**
     * The view gets the descriptor only when the visible-timetable flag and booking details v2 are
     * both on. With only the non-visible flag, the descriptor is still computed and kept in the
     * state, where it affects analytics and booking parameters, but the view is passed null.
     */
    private TimetableWidgetDescriptor getTimetableWidgetDescriptorForView(DayViewUiDescriptor uiDescriptor) {
        TimetableWidgetDescriptor descriptor = null;
        if (mDayViewConfigurationProvider.isFeatureEnabled(R.string.feature_timetable_widget_computed_visible)
                && mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.config_booking_details_v2)) {
            descriptor = uiDescriptor.getTimetableWidgetDescriptor();
        }
        return descriptor;
    }

    /**
     * For each watched itinerary that has a leg and a priced first pricing option, reports that
     * price with its leg ids and the selected currency and market. The inbound id is absent for
     * one-leg itineraries. The list goes to the data handler even when it is empty.
     */
    private DayViewUiDescriptor updateWatchedPrices(DayViewUiDescriptor viewModel) {
        final List<FlightPriceUpdate> pPriceUpdateList = new ArrayList<>();
        for (DayViewItinerary itinerary : viewModel.getItineraries()) {
            if (itinerary.isWatched()) {
                ItineraryV3 sdk = itinerary.getItinerary();
                if (null != sdk) {
                    if (sdk.getLegs().size() > 0 && null != sdk.getPricingOptions() && sdk.getPricingOptions().size() > 0 && null != sdk.getPricingOptions().get(0) && null != sdk.getPricingOptions().get(0).getPrice()) {
                        pPriceUpdateList.add(new FlightPriceUpdate(
                                mSearchConfig,
                                sdk.getLegs().get(0).getId(),
                                (sdk.getLegs().size() > 1) && (null != sdk.getLegs().get(1)) ? Optional.fromNullable(sdk.getLegs().get(1).getId()) : Optional.<String>absent(),
                                mLocalizationManager.getSelectedCurrency().getCode(),
                                mLocalizationManager.getSelectedMarket().getCode(),
                                sdk.getPricingOptions().get(0).getPrice()));
                    }
                }
            }
        }
        SLOG.d(TAG, "updateWatchedPrices " + pPriceUpdateList.size());
        mWatchedFlightsDataHandler.updatePricesOfWatchedFlight(pPriceUpdateList);
        return viewModel;
    }

    @Override
    public void onConfigChanged(SearchConfig pParams) {
        // Example: changing the destination while remember-my-filters is off clears the filters
        // before the new parameters are set; changing only the dates keeps them.
        if (isFilterShouldBeCleared(pParams)) {
            clearFilters();
        }
        sortFilterMediator.setParameters(pParams);
        // reset inline ad state for the new search
        mInlineAdChecker.reset();
    }

    /**
     * Filters are cleared only when the mediator does not remember them and the trip type,
     * destination or origin differs from the mediator's current parameters.
     */
    private boolean isFilterShouldBeCleared(SearchConfig pParams) {
        return !sortFilterMediator.isRememberMyFilters()
                && (
                sortFilterMediator.getParameters().isRetour() != pParams.isRetour()
                        || !sortFilterMediator.getParameters().getDestinationPlace().equals(pParams.getDestinationPlace())
                        || !sortFilterMediator.getParameters().getOriginPlace().equals(pParams.getOriginPlace())
        );
    }

    @Override
    public void restartPoll() {
        // Forces the mediator to poll again, then shows the restart UI on the view.
        sortFilterMediator.forceRePoll();
        setViewRestartPollUi();
    }

    @Override
    public long getRemainingPollTime() {
        // Example: with a 60000 ms timeout and a poll started 45000 ms ago, this returns 15000.
        // Once the timeout has passed the result is negative.
        return mConfig.getPollTimerTimeoutMs() - (System.currentTimeMillis() - mPollStart);
    }

    @Override
    public void onOpenFilters() {
        if (null != getView()) {
            getView().openFiltersDialog();
        }
    }

    @Override
    public void onOpenSort() {
        if (null != getView()) {
            getView().openSortDialog();
        }
    }

    @Override
    public void onOpenPassengerInformation() {
        if (null != getView()) {
            getView().openPassengerInformationDialog(getCurrentConfig().getCabinClass());
        }
    }

    @Override
    public void clearFilters() {
        // Replaces the mediator configuration with the cleared form of its current one.
        sortFilterMediator.setConfiguration(sortFilterMediator.getConfiguration().clearConfiguration());
    }

    @Override
    public boolean hasDirectItinerary(ItineraryUtil pItineraryUtil) {
        // Checks only the itineraries in the current descriptor, so direct flights that were
        // filtered out do not count.
        final ArrayList<ItineraryV3> availableItineraries = new ArrayList<>();
        for (DayViewItinerary dayViewItinerary : mDayViewUiDescriptor.getItineraries()) {
            availableItineraries.add(dayViewItinerary.getItinerary());
        }
        return Iterables.size(pItineraryUtil.filterByStopType(availableItineraries, StopType.DIRECT)) != 0;
    }

    @Override
    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }

    @Override
    public void fillContext(Map<String, Object> context) {

        // Search properties come first, followed by result counts, filters, sort, price alert and
        // the root type of the current state.
        if (null != mSearchConfig) {
            mSearchConfig.fillContext(context);
        }

        // Example: 40 of 40 results shown reports 0; 12 of 40 reports 12.
        context.put(FlightsDayviewAnalyticsProperties.FilteredCount, mDayViewUiDescriptor.getItineraries().size() == mDayViewUiDescriptor.getAllResults() ? 0 : mDayViewUiDescriptor.getItineraries().size());
        context.put(FlightsDayviewAnalyticsProperties.AllResultCount, mDayViewUiDescriptor.getAllResults());

        SortFilterConfiguration sortFilterConfiguration = sortFilterMediator.getConfiguration();

        ImmutableSet<StopType> stopType = sortFilterConfiguration.getFilteredStopTypes();

        // Each flag is true when the set of filtered stop types is null or does not contain that
        // stop type.
        context.put(FlightsDayviewAnalyticsProperties.FilterDirectOnlyOn, stopType == null || !stopType.contains(StopType.DIRECT));
        context.put(FlightsDayviewAnalyticsProperties.FilterDirect1StopOn, stopType == null || !stopType.contains(StopType.ONESTOP));
        context.put(FlightsDayviewAnalyticsProperties.FilterDirect2OrMoreStopsOn, stopType == null || !stopType.contains(StopType.TWOORMORESTOPS));

        context.put(FlightsDayviewAnalyticsProperties.FilterMaxDuration, AnalyticsFormatter.formatSortFilterInteger(sortFilterConfiguration.getMaximumDuration()));
        context.put(FlightsDayviewAnalyticsProperties.FilterOutboundDepartureMinimumTime, AnalyticsFormatter.formatSortFilterInteger(sortFilterConfiguration.getOutboundDepartureMinimumTime()));
        context.put(FlightsDayviewAnalyticsProperties.FilterOutboundArrivalMaximumTime, AnalyticsFormatter.formatSortFilterInteger(sortFilterConfiguration.getOutboundArrivalMaximumTime()));
        context.put(FlightsDayviewAnalyticsProperties.FilterInboundDepartureMinimumTime, AnalyticsFormatter.formatSortFilterInteger(sortFilterConfiguration.getInboundDepartureMinimumTime()));
        context.put(FlightsDayviewAnalyticsProperties.FilterInboundArrivalMaximumTime, AnalyticsFormatter.formatSortFilterInteger(sortFilterConfiguration.getInboundArrivalMaximumTime()));
        context.put(FlightsDayviewAnalyticsProperties.FilterAirlines, sortFilterConfiguration.getExcludedAirlines() == null ? "All" : "Filtered");
        // A null mobile-friendly flag counts as false.
        context.put(FlightsDayviewAnalyticsProperties.FilterMobileFriendlyOnly, sortFilterConfiguration.isIsMobileFriendlyOnly() == null || !sortFilterConfiguration.isIsMobileFriendlyOnly() ? false : true);
        // A null sort type is reported as price.
        context.put(FlightsDayviewAnalyticsProperties.Sort, sortFilterConfiguration.getSortType() != null ? sortFilterConfiguration.getSortType().getAnalyticsName() : SortType.PRICE.getAnalyticsName());
        context.put(FlightsDayviewAnalyticsProperties.PriceAlertOn, mPriceAlertForThisSearch.isPresent());
        // BusyRoute is reported whenever a timetable descriptor is held, even when the view was
        // not given it.
        context.put("RootType", mDayViewUiDescriptor.getTimetableWidgetDescriptor() != null ? "BusyRoute" : "Other");
    }

    @Override
    public void onItemChosen(DayViewItinerary pItinerary) {
        // Null or invalid items are ignored, so rows marked through addInvalid cannot open booking
        // details.
        if (pItinerary != null && !pItinerary.isInvalid()) {
            final DetailedFlightLeg pOutboundLeg;
            // Leg 0 is the outbound and leg 1 the inbound; each is null when the itinerary has
            // fewer legs.
            if (pItinerary.getItinerary().getLegs() != null && pItinerary.getItinerary().getLegs().size() > 0) {
                pOutboundLeg = pItinerary.getItinerary().getLegs().get(0);
            } else {
                pOutboundLeg = null;
            }
            final DetailedFlightLeg pInboundLeg;
            if (pItinerary.getItinerary().getLegs() != null && pItinerary.getItinerary().getLegs().size() > 1) {
                pInboundLeg = pItinerary.getItinerary().getLegs().get(1);
            } else {
                pInboundLeg = null;
            }
            // The price stays NaN and the agent null when there is no first pricing option. The
            // price count is the number of pricing options, or 0 when the list is null.
            double price = Double.NaN;
            int pPricesSize;
            PricingOptionV3 pricingOptionV3;

            if (pItinerary.getItinerary().getPricingOptions() != null) {
                pPricesSize = pItinerary.getItinerary().getPricingOptions().size();
            } else {
                pPricesSize = 0;
            }
            String agent = null;

            if (pItinerary.getItinerary().getPricingOptions() != null && pItinerary.getItinerary().getPricingOptions().size() > 0 && pItinerary.getItinerary().getPricingOptions().get(0) != null) {

                pricingOptionV3 = pItinerary.getItinerary().getPricingOptions().get(0);
                price = pricingOptionV3.getPrice();

                if (pricingOptionV3.getAgents() != null && pricingOptionV3.getAgents().size() > 0 && pricingOptionV3.getAgents().get(0) != null) {
                    agent = pricingOptionV3.getAgents().get(0).getName();
                }

            }

            // The last argument marks a busy route by whether a timetable descriptor is currently
            // held.
            BookingDetailsParameters bookingDetailsParams = getBookingDetailsActivityParameters(
                    pOutboundLeg,
                    pInboundLeg,
                    isMultiBooking(pItinerary),
                    price,
                    pItinerary.isWatched(),
                    agent,
                    pItinerary.getRating(),
                    pItinerary.getDayViewTags(),
                    pPricesSize,
                    mDayViewUiDescriptor.getTimetableWidgetDescriptor() != null);

            if (this.getView() != null) {
                this.getView().navigateToBookingDetails(bookingDetailsParams);
            }
        }
    }

    /**
     * True when any pricing option has more than one booking item.
     */
    private boolean isMultiBooking(DayViewItinerary pDayViewItinerary) {
        boolean isMultiBooking = false;
        if (pDayViewItinerary != null && pDayViewItinerary.getItinerary() != null) {
            for (PricingOptionV3 pricingOptionV3 : pDayViewItinerary.getItinerary().getPricingOptions()) {
                if (pricingOptionV3 != null && pricingOptionV3.getBookingItems().size() > 1) {
                    isMultiBooking = true;
                }
            }
        }
        return isMultiBooking;
    }

    /**
     * The inbound date is included only for return trips. Passenger counts come from the provider,
     * not from mSearchConfig.
     */
    private PricesOptions getPricesOptions() {
        return new PricesOptions(mSearchConfig.getOriginPlace().getId(),
                mSearchConfig.getDestinationPlace().getId(),
                mSearchConfig.getOutboundDate(),
                mSearchConfig.isRetour() ? mSearchConfig.getInboundDate() : null,
                mPassengerConfigurationProvider.getAdultsNumber(),
                mPassengerConfigurationProvider.getChildrenNumber(),
                mPassengerConfigurationProvider.getInfantsNumber(),
                mSearchConfig.getCabinClass());
    }

    private BookingDetailsParameters getBookingDetailsActivityParameters(DetailedFlightLeg pOutboundLeg, DetailedFlightLeg pInboundLeg, boolean pIsMultiTicket,
                                                                         double pLastPrice, boolean pWatched, String agent, double pRating, EnumSet<DayViewTags> pTags, int agentsSize, boolean isBusyRoot) {
        // The outbound leg is always added, even when null; the inbound leg only when present.
        List<DetailedFlightLeg> pLegs = new ArrayList<>();
        pLegs.add(pOutboundLeg);

        if (pInboundLeg != null) {
            pLegs.add(pInboundLeg);
        }

        return new BookingDetailsParameters(mSearchConfig, pLegs, pIsMultiTicket, pLastPrice, Optional.of(pWatched), Optional.fromNullable(agent), Optional.of(pRating), Optional.of(pTags), agentsSize, isBusyRoot);
    }

    @Override
    public void onViewCreated(final boolean pIsFirstStart) {
        // Each value makes the results stream recombine, so it also redraws the latest state.
        mViewVisibleBehaviouralSubject.onNext(pIsFirstStart);
    }

    @Override
    public void addInvalid(String outLegId, String inLegId) {
        // One set entry keyed by both leg ids, with null as the inbound id for one-way
        // itineraries; adding the same pair twice keeps a single entry. The mark takes effect when
        // the next sorted and filtered result passes through invalidateMissing.
        Map.Entry<String, String> invalidItineraryPair = new AbstractMap.SimpleEntry<String, String>(outLegId, inLegId);
        mInvalidItineraries.add(invalidItineraryPair);
    }


    @Override
    public void startWatchdog() {
        mWatchdog.startWatchdog(this);
    }

    @Override
    public void stopWatchdog() {
        mWatchdog.stopWatchdog();
    }

    @Override
    public void setHasErrorDialog(boolean hasError) {
        this.mHasErrorDialog = hasError;
    }

    @Override
    public void getShareContent(Intent pIntent, final String pPackageName, final String appName) {
        // Fills the share intent from mSearchConfig for the chosen package and app name.
        mShareContentProvider.fillShareContentForDayview(mSearchConfig, pIntent, pPackageName, appName);

    }

    @Override
    public void onPassengerInformationsDialogApplied(boolean pIsPassengerInfoChanged, CabinClass cabinClass) {
        // Only a changed cabin class is pushed to the mediator.
        if (sortFilterMediator.getParameters().getCabinClass() != cabinClass) {
            sortFilterMediator.setParameters(sortFilterMediator.getParameters().changeCabinClass(cabinClass));
        }
    }

    @Override
    public void onErrorAcknowledge(String extraTag) {
        // Acknowledging the error clears the flag and leaves for home. Cancelling it instead
        // restarts the poll.
        setHasErrorDialog(false);
        if (this.getView() != null) {
            this.getView().navigateToHome();
        }
    }

    @Override
    public void onErrorCancel(String extraTag) {
        setHasErrorDialog(false);
        restartPoll();
    }

    @Override
    public void onClearFiltersClickedInList() {
        if (getView() != null) {
            getView().popupClearFiltersDialog();
        }
    }

    @Override
    public void onClearPassengersClickedInList() {
        // The provider is always reset. The pending passenger info and the mediator parameters are
        // updated only when the new navigation is enabled.
        mPassengerConfigurationProvider.setBackDefaultPassengerInfo();
        if (isSearchFormNewDesignAllowed()) {
            mPassengerConfigurationProvider.setBackDefaultPendingPassengerInfo();
            updateSortFilterMediatorWithPassengerInfo();
        }
    }

    @Override
    public void onClearCabinClassClickedInList() {
        // Resets the cabin to economy through the mediator parameters.
        sortFilterMediator.setParameters(sortFilterMediator.getParameters().changeCabinClass(CabinClass.ECONOMY));
    }

    @Override
    public void onPriceAlertsClicked() {
        // Toggles the alert: an existing alert for this search is removed; otherwise the view asks
        // for confirmation, and onPriceAlertRequested then creates one.
        if(mPriceAlertForThisSearch.isPresent()) {
            removePriceAlert();
        }
        else {
            if(getView() != null) {
                getView().popupAddPriceAlertConfirmation();
            }
        }
    }

    @Override
    public void onPriceAlertRequested(boolean directOnly) {
        pushPriceAlert(directOnly);
    }

    @Override
    public void onSuccessfulRequestedLoginPriceAlert() {
        // Resumes the creation that the forced login interrupted, with the direct-only choice
        // saved in pushPriceAlert.
        pushPriceAlert(mDirectOnlyRequested);
    }

    @Override
    public void onSuccessfulRequestedLoginLoginReminder() {
        // Logs the login-reminder success event and tells the view, if present, that login
        // finished.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mContext.getString(R.string.analytics_name_event_login_successful_login_reminder));
        if(getView() != null) {
            getView().showLoginFinished();
        }
    }

    @Override
    public void onSearchHeaderMenuLoaded() {
        // Retries the hint and refreshes the alert state once the header menu the hint anchors to
        // exists.
        tryToPopupPriceAlertHint(mDayViewUiDescriptor.getItineraries());
        updateViewWithPriceAlert();
    }

    @Override
    public boolean isSearchFormNewDesignAllowed() {
        // The new navigation experiment decides whether the new search form is used. That in turn
        // decides whether searches need filled-out places, and whether clearing passengers updates
        // pending info and parameters.
        return mNewNavigationExperimentationHandler.isNewNavigationEnabled();
    }

    @Override
    public void onFragmentResume() {
        // When the provider's counts differ from mSearchConfig, they are copied to the pending
        // passenger info and pushed to the mediator as new parameters.
        if (isPassengerInfoChanged()) {
            updatePendingPassengerInfo();
            updateSortFilterMediatorWithPassengerInfo();
        }
    }

    @Override
    public boolean isUserLoggedIn() {
        // Requires both a current user and a logged-in state; it also feeds the app_logged_in ad
        // targeting value.
        return mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn();
    }

    @Override
    public void onPlusOneDayTapped() {
        offsetTripDates(1);
    }

    @Override
    public void onPlusTwoDaysTapped() {
        offsetTripDates(2);
    }

    @Override
    public void onPlusSevenDaysTapped() {
        offsetTripDates(7);
    }

    @Override
    public void onPlusFourteenDaysTapped() {
        offsetTripDates(14);
    }

    /**
     * Shifts both trip dates by the offset in days and pushes the shifted config to the mediator;
     * the offset is logged as a string. Calendar.add rolls over months and years, so adding 2 days
     * to the last day of a month gives the 2nd of the next month.
     */
    private void offsetTripDates(final int offset) {
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                mContext.getString(R.string.analytics_name_event_dayview_experiment_noresults_action),
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put("DayOffset", String.valueOf(offset));
                    }
                });

        // shift outbound
        final Date origOutbound = mSearchConfig.getOutBoundDate();
        // UTC calendars keep the day arithmetic free of local daylight-saving shifts.
        Calendar outCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        outCalendar.setTime(origOutbound);
        outCalendar.add(Calendar.DAY_OF_MONTH, offset);

        // shift inbound
        final Date origInbound = mSearchConfig.getInBoundDate();
        Calendar inCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        inCalendar.setTime(origInbound);
        inCalendar.add(Calendar.DAY_OF_MONTH, offset);

        // Create new dates
        SkyDate outboundPlusTwoDays = new SkyDate(outCalendar.getTime(), SkyDateType.DAY);
        // Both shifted dates become SkyDates of day precision.
        SkyDate inboundPlusTwoDays = new SkyDate(inCalendar.getTime(), SkyDateType.DAY);

        // Set new Date
        sortFilterMediator.setParameters(mSearchConfig.changeOutboundDate(outboundPlusTwoDays).changeInboundDate(inboundPlusTwoDays));
    }

    @Override
    public void onChangeAirportTapped() {
        // Logs the change-destination action, then asks the view to show the destination selector.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                mContext.getString(R.string.analytics_name_event_dayview_experiment_noresults_action),
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put("ChangeDestinationButtonTapped", String.valueOf(true));
                    }
                });

        if(getView() != null) {
            getView().showChangeDestinationSelector();
        }
    }

    @Override
    public void onNewSearchTapped() {
        // Logs the new-search action, then asks the view to open the search header.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                mContext.getString(R.string.analytics_name_event_dayview_experiment_noresults_action),
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put("NewSearchButtonTapped", String.valueOf(true));
                    }
                });

        if(getView() != null) {
            getView().openHeader();
        }
    }

    @Override
    public boolean isCollabEnabled() {
        return mDayViewConfigurationProvider.isFeatureEnabled(R.string.chat_enabled);
    }

    @Override
    public CollabFlightSearchSharedItem getSharedItem() {
        final CollabFlightSearchSharedItem item;

        // With results, the shared item carries the lowest min price among the shown itineraries;
        // with none, null is returned.
        if(mDayViewUiDescriptor.getItineraries().size() > 0) {
            // Ordering.min returns the first of equally least items, so an item without a min
            // price can tie with any other and win when it comes first.
            final DayViewItinerary min = new Ordering<DayViewItinerary>() {
                @Override
                public int compare(DayViewItinerary left, DayViewItinerary right) {
                // itineraries without a min price compare as equal
                Double lmp = left.getItinerary().getMinPrice();
                Double rmp = right.getItinerary().getMinPrice();
                return lmp != null && rmp != null ? Double.compare(lmp, rmp) : 0;
            }}.min(mDayViewUiDescriptor.getItineraries());

            final Double minPrice = min.getItinerary().getMinPrice();
            // A missing min price is shared as 0.
            item = new CollabFlightSearchSharedItem("", mSearchConfig, minPrice != null ? minPrice : 0.00d, sortFilterMediator.isDirectOnly());
        }
        else {
            item = null;
        }

        return item;
    }

    private boolean isPassengerInfoChanged() {
        // Compares the provider's counts with mSearchConfig; any difference in adults, children or
        // infants counts as a change.
        return mPassengerConfigurationProvider.getAdultsNumber() != mSearchConfig.getAdults()
                || mPassengerConfigurationProvider.getChildrenNumber() != mSearchConfig.getChildren()
                || mPassengerConfigurationProvider.getInfantsNumber() != mSearchConfig.getInfants();
    }

    private void updatePendingPassengerInfo() {
        mPassengerConfigurationProvider.setPendingPassengerInfo(
                mPassengerConfigurationProvider.getAdultsNumber(),
                mPassengerConfigurationProvider.getChildrenNumber(),
                mPassengerConfigurationProvider.getInfantsNumber());
    }

    private void updateSortFilterMediatorWithPassengerInfo() {
        sortFilterMediator.setParameters(
                mSearchConfig.changePassengerInfo(
                        mPassengerConfigurationProvider.getAdultsNumber(),
                        mPassengerConfigurationProvider.getChildrenNumber(),
                        mPassengerConfigurationProvider.getInfantsNumber()));
    }

    /**
     * Starts a price poll for mSearchConfig. When places are filled or the new design is off, the
     * search is always added to recent searches, and a poll follows when forced or when the
     * previous poll has not finished. A forced poll also reloads the ads and sends the search
     * analytics event.
     */
    private void refreshItinerariesIfAllParamsAreGiven(boolean forcePoll) {

        if(getView() != null) {
            // The view's timetable flag is reset on every refresh, even when no poll starts.
            getView().resetTimetableFlag();
        }

        if (isPlacesFilledOutOrFeatureSwitchedOff(mSearchConfig)) {
            pushRecentSearch(mSearchConfig);
            // poll when forced, or when the previous poll has not finished
            if (forcePoll || !isPollFinished) {

                if (forcePoll) {
                    // Campaign analytics and ad reloads run only for forced polls, not when
                    // resuming an unfinished one.
                    mPushCampaignAnalyticsHandler.onFlightSearch(mSearchConfig);

                    // only need refreshing on new search
                    loadNativeAd();
                    loadLoginReminder();
                    loadNativeMPU();
                    if (getView() != null) {
                        getView().forceLoadAd();
                        // If analytics is already registered, the event is sent now; otherwise it
                        // is posted to the main looper and sent on a later loop cycle.
                        if(getView().isAnalyticsAlreadyRegistered()) {
                            sendSearchEvent();
                        }
                        else {
                            // analytics not registered yet, send on the next main loop cycle
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    sendSearchEvent();
                                }
                            });
                        }
                    }
                }

                // Poll state is reset before the new forwarder is taken, so the new poll starts
                // with no error, not finished, and a fresh watchdog.
                mStuckInError = false;
                isPollFinished = false;
                mWatchdog.reset();
                // The new forwarder must be in place before listPrices, since poll results are
                // passed to whichever forwarder this field holds.
                mPricePollEventForwarder = sortFilterMediator.initializeNewPriceListPoll(mSearchConfig);
                SLOG.d(TAG, "SDK ListPrices polling - Started");
                // The previous poll's token is cancelled and cleared here before the new token
                // replaces it.
                cancelListener();
                PricesOptions pricesOptions = getPricesOptions();

                // mPollStart is set just before the request, so elapsed time covers only this
                // poll.
                mPollStart = System.currentTimeMillis();
                mPollingToken = mFlightsPollingDataHandler.listPrices(pricesOptions, mPollListener);
            }
        }
    }

    private void loadNativeAd() {
        // Runs only with a view that has inline ads enabled. The view first receives a null ad
        // with the destination, and the previous ad's partner ids are dropped before a new ad is
        // requested.
        if (getView() != null && getView().isInlineAdEnabled()) {
            if (null != mInlineAdChecker) {
                // drop partner ids of the previous ad
                mInlineAdChecker.setInlineAdPartnerIds(null);
            }
            if (null != getView() && null != sortFilterMediator.getParameters() && null != sortFilterMediator.getParameters().getDestinationPlace()) {
                getView().onInlineAdArrived(null, sortFilterMediator.getParameters().getDestinationPlace());
            }
            loadAd(INLINE_AD_TEMPLATE_ID, R.string.analytics_name_event_inline_ad_loaded, R.string.analytics_name_event_inline_ad_load_failed);
        }
    }

    private void loadLoginReminder() {
        // Loads when there is no view or when the view reports the login reminder enabled.
        if (getView() == null || getView().isLoginReminderEnabled()) {
            loadAd(LOGIN_REMINDER_TEMPLATE_ID, R.string.analytics_name_event_login_reminder_loaded, R.string.analytics_name_event_login_reminder_load_failed);
        }
    }
    private void loadNativeMPU() {
        // Same rule as the login reminder: loads when there is no view or when the native MPU is
        // enabled.
        if (getView() == null || getView().isNativeMPUEnabled()) {
            loadAd(NATIVE_MPU_TEMPLATE_ID, R.string.analytics_name_event_native_mpu_loaded, R.string.analytics_name_event_native_mpu_load_failed);
        }
    }

    /**
     * Requests one custom template ad for the given template id. It is targeted by origin and
     * destination, their parent city and country ids, cabin class, login state, share state and
     * app version. On load it logs the campaign and hands the ad to the matching view callback; on
     * failure it logs the error code. Any exception while building or sending the request ends the
     * method without a request.
     */
    private void loadAd(final String pNativeAdTemplateId, final int pAdLoadedAnalyiticsEventName, final int pAdLoadFailedAnalyticsEventName) {
        try {
            String adUnit = "flights";

            // dev and debug build types use the test ad unit; every other build type uses
            // "flights".
            if (Objects.equals(PlatformBuildConfig.BuildType, "dev") || Objects.equals(PlatformBuildConfig.BuildType, "debug")) {
                adUnit = "flights_test";
            }
            AdLoader.Builder builder = new AdLoader.Builder(getView().getContext(), DFP_AD_UNIT_PREFIX + adUnit);
            builder.forCustomTemplateAd(
                    pNativeAdTemplateId,
                    new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                        @Override
                        public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                            try {
                                // If reading the campaign text throws, the catch below skips
                                // logging and handing the ad to the view.
                                final String dfp_campaign = ad.getText(DFP_CAMPAIGN_ID_KEY).toString();

                                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), getView().getString(pAdLoadedAnalyiticsEventName), new ExtensionDataProvider() {
                                    @Override
                                    public void fillContext(Map<String, Object> context) {
                                        context.put("DFP_Campaign", dfp_campaign);
                                    }
                                });
                                switch (pNativeAdTemplateId) {
                                    case INLINE_AD_TEMPLATE_ID:
                                        mHasNativeInlineAd = true;
                                        // Partner ids arrive as one text split on semicolons, so
                                        // "a;b" becomes ["a", "b"]. The flag set above lets later
                                        // poll results run the inline price check.
                                        mInlineAdChecker.setInlineAdPartnerIds(ad.getText(DFP_PARTNER_IDS_KEY).toString().split(";"));

                                        if (null != getView() && null != sortFilterMediator.getParameters() && null != sortFilterMediator.getParameters().getDestinationPlace()) {
                                            getView().onInlineAdArrived(ad, sortFilterMediator.getParameters().getDestinationPlace());
                                        }
                                        break;
                                    case NATIVE_MPU_TEMPLATE_ID:
                                        if (null != getView()) {
                                            getView().onNativeMPUArrived(ad);
                                        }
                                        break;
                                    case LOGIN_REMINDER_TEMPLATE_ID:
                                        if (null != getView()) {
                                            getView().onLoginReminderArrived(ad);
                                        }
                                        break;
                                }
                            } catch (Exception e) {


                            }
                        }
                    }, new NativeCustomTemplateAd.OnCustomClickListener() {
                        @Override
                        public void onCustomClick(NativeCustomTemplateAd nativeCustomTemplateAd, String s) {

                        }
                    });
            AdLoader adLoader = builder.withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(final int errorCode) {
                            // A failure of any template, not only the inline one, clears
                            // mHasNativeInlineAd.
                            try {
                                // Not managed as error
                                mHasNativeInlineAd = false;
                                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), getView().getString(pAdLoadFailedAnalyticsEventName), new ExtensionDataProvider() {
                                    @Override
                                    public void fillContext(Map<String, Object> context) {
                                        context.put("errorCode", String.valueOf(errorCode));
                                    }
                                });
                            } catch (Exception e) {

                            }

                        }
                    }).build();
            //Custom Targeting / IATA codes
            PublisherAdRequest.Builder adRequest = new PublisherAdRequest.Builder();

            // Airport targeting always uses the place ids. The city, country and cabin keys are
            // added only when a value was found.
            final String originId = mSearchConfig.getOriginPlace().getId();
            final String destinationId = mSearchConfig.getDestinationPlace().getId();

            final String originCityParentOfCityOrAirport = this.getCityParentOfCityOrAirport(mSearchConfig.getOriginPlace());
            final String destinationCityParentOfCityOrAirport = this.getCityParentOfCityOrAirport(mSearchConfig.getDestinationPlace());

            final String originCountryParentOfCityOrAirport = this.getCountryParentOfCityOrAirport(mSearchConfig.getOriginPlace());
            final String destinationCountryParentOfCityOrAirport = this.getCountryParentOfCityOrAirport(mSearchConfig.getDestinationPlace());

            final String cabinClassString = convertToCabinClass(mSearchConfig.getCabinClass());

            //airport
            adRequest.addCustomTargeting("oairp", originId);
            adRequest.addCustomTargeting("dairp", destinationId);

            //city
            if (originCityParentOfCityOrAirport != null)
                adRequest.addCustomTargeting("ocity", originCityParentOfCityOrAirport);
            if (destinationCityParentOfCityOrAirport != null)
                adRequest.addCustomTargeting("dcity", destinationCityParentOfCityOrAirport);

            //country
            if (originCountryParentOfCityOrAirport != null)
                adRequest.addCustomTargeting("octry", originCountryParentOfCityOrAirport);
            if (destinationCountryParentOfCityOrAirport != null)
                adRequest.addCustomTargeting("dctry", destinationCountryParentOfCityOrAirport);

            //cabin class
            if (cabinClassString != null)
                adRequest.addCustomTargeting("cc", cabinClassString);

            // Login state and whether a share was tried are sent as the strings "true" or "false";
            // errors loading the share storage are ignored.
            adRequest.addCustomTargeting("app_logged_in", String.valueOf(isUserLoggedIn()));
            try {
                if (mShareHappenedStorage != null) {
                    adRequest.addCustomTargeting("app_share_tried", String.valueOf(mShareHappenedStorage.load(false)));
                }
            } catch (Exception e) {

            }

            // The version name falls back to "NULL" when the package lookup fails.
            String mVersionName = "NULL";
            try {
                PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                mVersionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            adRequest.addCustomTargeting("app_version", mVersionName);
            adLoader.loadAd(adRequest.build());
        } catch (Exception e) {

        }
    }

    private String convertToCabinClass(CabinClass cabinClass) {
        // Maps the four known cabin classes to lower-case targeting values. Any other value, or
        // null, gives null, so the cc key is skipped.
        return cabinClass == CabinClass.BUSINESS ? "business" :
                cabinClass == CabinClass.ECONOMY ? "economy" :
                        cabinClass == CabinClass.FIRST ? "first" :
                                cabinClass == CabinClass.PREMIUMECONOMY ? "premiumeconomy" : null;
    }


    /**
     * Returns the place's own id when it is a city, else its parent's id when the parent is a
     * city, else null; empty ids count as absent. Example: an airport under a city yields the city
     * id, and a place whose parent is a country yields null.
     */
    public String getCityParentOfCityOrAirport(Place place) {

        String city = null;
        if (place.getType() == PlaceType.CITY && !TextUtils.isEmpty(place.getId()))
            city = place.getId();
        else {
            Place parent = place.getParent();
            if ((parent != null) && (parent.getType() == PlaceType.CITY) && (!TextUtils.isEmpty(parent.getId())))
                city = parent.getId();
        }
        return city;

    }

    /**
     * Looks one or two levels up: the parent's id if the parent is a country, otherwise the
     * grandparent's id if that is a country. Example: airport, then city, then country yields the
     * country id; a city directly under a country yields that country. The place itself is never
     * checked.
     */
    public String getCountryParentOfCityOrAirport(Place place) {

        String country = null;
        Place parent = place.getParent();

        if (parent != null) {
            if (parent.getType() == PlaceType.COUNTRY && !TextUtils.isEmpty(parent.getId()))
                country = parent.getId();
            else {
                Place grandpa = parent.getParent();
                if ((grandpa != null) && (grandpa.getType() == PlaceType.COUNTRY) && (!TextUtils.isEmpty(grandpa.getId())))
                    country = grandpa.getId();
            }
        }
        return country;
    }

    /**
     * Logs the search event with the request id the polling handler gives for the current prices
     * options; the id is looked up when the context is filled. Exceptions are ignored.
     */
    private void sendSearchEvent() {
        try {
            if (null != getView()) {
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getString(R.string.analytics_name_event_flights_search), new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put(FlightsDayviewAnalyticsProperties.FPSRequestId, mFlightsPollingDataHandler.getRequestIdForPricesOptions(getPricesOptions()));
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * With the new search design off, a search runs even when the places are not filled out.
     */
    private boolean isPlacesFilledOutOrFeatureSwitchedOff(SearchConfig searchConfig) {
        return searchConfig.isPlacesFilledOut() || !isSearchFormNewDesignAllowed();
    }

    /**
     * Tells the view that a poll restarted and returns it to the first page.
     */
    private void setViewRestartPollUi() {
        if (null != getView()) {
            getView().onRestartPoll();
            getView().goToPage(0);
        }
    }

    private void cancelListener() {
        if (null != mPollingToken) {
            mPollingToken.cancel();
            mPollingToken = null;
        }
    }

    /**
     * Per-passenger minimum: the overall minimum divided by adults plus children plus infants.
     * Example: 300 with 2 adults and 1 child gives 100. Returns null for no results or no minimum.
     */
    private Double getMinPriceFromResults(List<ItineraryV3> results) {
        if (results == null || results.size() == 0) {
            return null;
        }

        Double minPrice = mItineraryUtil.getMinPriceForStopType(results, null);
        return minPrice == null ? null : minPrice / (mPassengerConfigurationProvider.getAdultsNumber() + mPassengerConfigurationProvider.getChildrenNumber() + mPassengerConfigurationProvider.getInfantsNumber());
    }

    /**
     * Null and price map to the price label; a sort type not listed gives 0.
     */
    private int getResIdFromSortType(SortType pSortType) {
        return (null == pSortType || pSortType == SortType.PRICE) ? R.string.sort_price :
                (pSortType == SortType.DURATION) ? R.string.common_duration :
                        (pSortType == SortType.RATING) ? R.string.sort_rating :
                                (pSortType == SortType.OUTBOUND_DEPARTURE) ? R.string.sort_outbound_departure :
                                        (pSortType == SortType.OUTBOUND_ARRIVAL) ? R.string.sort_outbound_arrival :
                                                (pSortType == SortType.INBOUND_DEPARTURE) ? R.string.sort_inbound_departure :
                                                        (pSortType == SortType.INBOUND_ARRIVAL) ? R.string.sort_inbound_arrival :
                                                                0;
    }

    /**
     * Sets each itinerary's watched flag from scratch. It is true only if some stored flight
     * matches the itinerary for mSearchConfig, so a flight dropped from the watched list is
     * unmarked on the next pass. After a match, the matcher is not called again for that
     * itinerary.
     */
    private void decorateWatchedList(final List<GoStoredFlight> pGoStoredFlights, Collection<DayViewItinerary> dayViewItineraries) {
        for (DayViewItinerary itinerary : dayViewItineraries) {
            if (null != itinerary) {
                boolean isEqualTo = false;
                for (GoStoredFlight flight : pGoStoredFlights) {

                    if (!isEqualTo) {
                        isEqualTo = mWatchedFlightMatcher.isEqualTo(flight, itinerary.getItinerary(), mSearchConfig);
                    }
                }
                itinerary.setIsWatched(isEqualTo);
            }
        }
    }

    /**
     * Replaces any earlier lookup and shows the current state at once. It then fetches alerts off
     * the main thread and keeps the id of one that matches this search.
     */
    private void loadPriceAlertIsActive() {
        if(null != mPriceAlertsSubscription) {
            mPriceAlertsSubscription.unsubscribe();
        }
        updateViewWithPriceAlert();
        mPriceAlertsSubscription = mPriceAlertsDataHandler.getPriceAlerts()
                .subscribeOn(Schedulers.io()) // Avoid caller thread blocking
                .observeOn(AndroidSchedulers.mainThread()) // Observe result on MainThread
                .subscribe(new Action1<List<PriceAlert>>() {
                    @Override
                    public void call(List<PriceAlert> pPriceAlertList) {
                        SLOG.d(TAG, "price alert SUCCESS " + pPriceAlertList);
                        // An empty or null list leaves mPriceAlertForThisSearch and the view as
                        // they were; only a lookup error clears it.
                        if (pPriceAlertList != null && !pPriceAlertList.isEmpty()) {
                            Optional<PriceAlert> matchingPriceAlert = Iterables.tryFind(pPriceAlertList, new Predicate<PriceAlert>() {
                                @Override
                                public boolean apply(@Nullable PriceAlert priceAlert) {
                                    // A match needs the same cabin class, origin, destination and
                                    // outbound date, and the same trip type; for return trips the
                                    // inbound dates must also be equal. Example: a one-way alert
                                    // does not match a return search on the same route and date.
                                    return (priceAlert != null
                                            && priceAlert.getOriginPlace() != null
                                            && priceAlert.getDestinationPlace() != null
                                            && priceAlert.getOutboundDate() != null
                                            && priceAlert.getCabinClass() == mSearchConfig.getCabinClass()
                                            && priceAlert.getOriginPlace().equals(mSearchConfig.getOriginPlace())
                                            && priceAlert.getDestinationPlace().equals(mSearchConfig.getDestinationPlace())
                                            && priceAlert.getOutboundDate().equals(mSearchConfig.getOutboundDate())
                                            && ((!priceAlert.isRetour() && !mSearchConfig.isRetour()) ||
                                            (priceAlert.isRetour() && priceAlert.getInboundDate() != null && mSearchConfig.isRetour()
                                                    && priceAlert.getInboundDate().equals(mSearchConfig.getInboundDate())))
                                    );
                                }
                            });
                            if (matchingPriceAlert.isPresent()) {
                                mPriceAlertForThisSearch = Optional.of(matchingPriceAlert.get().getId());
                            } else {
                                mPriceAlertForThisSearch = Optional.absent();
                            }
                            updateViewWithPriceAlert();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t1) {
                        SLOG.d(TAG, "price alert ERROR " + t1);
                        mPriceAlertForThisSearch = Optional.absent();
                        updateViewWithPriceAlert();
                    }
                });
    }

    /**
     * Sends state 2 to the view, then deletes the stored alert id off the main thread. Success
     * clears the id, shows the removed notice and sends state 1; failure shows a failed notice and
     * sends state 0.
     */
    private void removePriceAlert() {
        if(getView() != null) {
            getView().changePriceAlertState(2);
        }
        if(mPriceAlertRemoveSubscription != null) {
            mPriceAlertRemoveSubscription.unsubscribe();
        }
        if(mPriceAlertForThisSearch.isPresent()) {
            if (getView() != null) {
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), mContext.getString(R.string.analytics_name_event_disable_price_alert));
            }

            mPriceAlertRemoveSubscription = mPriceAlertsDataHandler.deletePriceAlert(mPriceAlertForThisSearch.get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String t1) {
                            mPriceAlertForThisSearch = Optional.absent();
                            if(getView() != null) {
                                getView().showPriceAlertRemovedNotification(true);
                                getView().changePriceAlertState(1);
                            }
                            mAppsFlyerHelper.sendEvent("PriceAlertRemoved", new HashMap<String, Object>());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t1) {
                            if(getView() != null) {
                                getView().showPriceAlertRemovedNotification(false);
                                getView().changePriceAlertState(0);
                            }
                        }
                    });
        }
        updateViewWithPriceAlert();
    }

    /**
     * Sends 0 when an alert exists for this search and 1 otherwise.
     */
    private void updateViewWithPriceAlert() {
        if(getView() != null) {
            getView().changePriceAlertState(mPriceAlertForThisSearch.isPresent() ? 0 : 1);
        }
    }

    /**
     * Logged-in users get an alert for the current route and dates, with passenger counts taken
     * from the provider. Other users have the direct-only choice saved and are sent to login.
     */
    private void pushPriceAlert(boolean directOnly) {
        if(mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) {
            if (getView() != null) {
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), mContext.getString(R.string.analytics_name_event_create_price_alert));
            }
            if(getView() != null) {
                getView().changePriceAlertState(2);
            }
            final SearchConfig searchConfig = SearchConfig.newInstance(
                    mSearchConfig.getOriginPlace(),
                    mSearchConfig.getDestinationPlace(),
                    mSearchConfig.isRetour(),
                    mSearchConfig.getOutboundDate(),
                    mSearchConfig.getInboundDate(),
                    mPassengerConfigurationProvider.getAdultsNumber(),
                    mPassengerConfigurationProvider.getChildrenNumber(),
                    mPassengerConfigurationProvider.getInfantsNumber(),
                    mSearchConfig.getCabinClass());

            if(mPriceAlertPushSubscription != null) {
                mPriceAlertPushSubscription.unsubscribe();
            }
            // An earlier push that is still running is unsubscribed, so only the latest request
            // updates the state.
            mPriceAlertPushSubscription = mPriceAlertsDataHandler.pushPriceAlert(searchConfig, directOnly)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String pPriceALertId) {
                            // A null id counts as no alert, and the added notice then reports
                            // failure.
                            if(pPriceALertId != null) {
                                mPriceAlertForThisSearch = Optional.of(pPriceALertId);
                            }
                            else {
                                mPriceAlertForThisSearch = Optional.absent();
                            }
                            mPushCampaignAnalyticsHandler.onPriceAlerCreated(searchConfig);
                            if(getView() != null) {
                                getView().showPriceAlertAddedNotification(pPriceALertId != null);
                            }
                            mAppsFlyerHelper.sendEvent("PriceAlertCreated", new HashMap<String, Object>());
                            updateViewWithPriceAlert();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t1) {
                            SLOG.d(TAG, "price alert PUSH ERROR " + t1);
                            mPriceAlertForThisSearch = Optional.absent();
                            updateViewWithPriceAlert();
                            if(getView() != null) {
                                getView().showPriceAlertAddedNotification(false);
                            }
                        }
                    });
        }
        else {
            mDirectOnlyRequested = directOnly;
            if(getView() != null) {
                getView().navigateToForceLogin();
            }
        }
    }

    /**
     * Records the search with its cabin class as a display string, where null and unknown classes
     * become "Economy". Passenger counts are fixed at 1, 0 and 0 whatever the search used.
     */
    private void pushRecentSearch(SearchConfig pParameters) {
        final GoFlightSearch flightSearch = new GoFlightSearch(pParameters.getOriginPlace(), pParameters.getDestinationPlace(), pParameters.getOutboundDate(), pParameters.getInboundDate(),
                pParameters.getCabinClass() == null ? "Economy" : (pParameters.getCabinClass() == CabinClass.BUSINESS ? "Business" : (pParameters.getCabinClass() == CabinClass.FIRST ? "First" : ((pParameters.getCabinClass() == CabinClass.PREMIUMECONOMY) ? "PremiumEconomy" : ((pParameters.getCabinClass() == CabinClass.ECONOMY) ? "Economy" : "Economy")))),
                pParameters.isRetour(), 1, 0, 0);

        mRecentSearchesDataHandler.pushRecentSearch(flightSearch);
    }

    /**
     * Uses the price of the first item's first pricing option, which is the top of the current
     * sort order. It passes this presenter as the callback that can show the onboarding popup.
     */
    private void tryToPopupPriceAlertHint(Collection<DayViewItinerary> itineraries) {
        if(itineraries != null && !itineraries.isEmpty()) {
            final DayViewItinerary itinerary = itineraries.iterator().next();
            final Double newPrice = itinerary.getItinerary().getPricingOptions().get(0).getPrice();
            mDayViewPriceAlertOnboardingUtil.tryToPopupPriceAlertHint(newPrice, DayViewPresenterImpl.this);
        }
    }

    /**
     * Receives the poll callbacks for the token that listPrices returns. Results and errors both
     * reach the mediator through mPricePollEventForwarder. Results also restart the watchdog, may
     * check inline ad prices and, on completion, record the minimum price.
     */
    private FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException> mPollListener = new FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException>() {

        @Override
        public void onPollResult(PriceListResultV3 result, PriceListSession session, boolean isComplete) {
            // Each result clears the error flag and restarts the watchdog from now, so the
            // watchdog's time is measured from the latest result.
            mStuckInError = false;
            mWatchdog.setCurrentTimestamp();
            startWatchdog();
            final boolean hasResult = result != null && result.getItineraries() != null;
            SLOG.d(TAG, String.format("SDK ListPrices polling - Result - hasResult: %s, isComplete: %s", hasResult, isComplete));

            isPollFinished = isComplete;
            if (null != mPricePollEventForwarder) {
                SLOG.d(TAG, "SDK ListPrices polling - Result - Forward to Sort&Filter callback");
                // Without itineraries the forwarded collection is null; the third argument is
                // false for both results and errors.
                mPricePollEventForwarder.call(new StatefulCollection<>(hasResult ? result.getItineraries() : null, isComplete, false));
            }


            // With a loaded inline ad, each result set starts a new price check that replaces the
            // previous one; its result updates the ad's price and deep link.
            if(hasResult && mHasNativeInlineAd) {
                if(mInlineAdCheckSubscription != null) {
                    mInlineAdCheckSubscription.unsubscribe();
                }
                mInlineAdCheckSubscription = mInlineAdChecker
                        .checkForInlineAd(result.getItineraries())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<InlineAd>() {
                            @Override
                            public void call(InlineAd pInlineAd) {
                                if(getView() != null) {
                                    getView().updateInlineAd(pInlineAd.getLowestPriceForInlineAd(), pInlineAd.getDeeplinkUrl());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                SLOG.e(TAG, "Not successful inline ad query", throwable);
                            }
                        });
            }

            if (isComplete) {
                // On completion, the per-passenger minimum price is tracked for this route, dates,
                // cabin, market and currency. A null result is treated as an empty list, which
                // gives a null price.
                mPriceTracker.trackPrice(new ScalarTrackedPrice(
                        mSearchConfig.getOriginPlace(),
                        mSearchConfig.getDestinationPlace(),
                        mSearchConfig.getOutboundDate(),
                        mSearchConfig.getInboundDate(),
                        mSearchConfig.isRetour(),
                        mSearchConfig.getCabinClass(),
                        mLocalizationManager.getSelectedMarket().getCode(),
                        mLocalizationManager.getSelectedCurrency().getCode(),
                        PriceSource.DayView,
                        getMinPriceFromResults(result == null ? new ArrayList<ItineraryV3>() : result.getItineraries())
                ));
            }
        }

        @Override
        public void onPollError(SkyException pError) {
            SLOG.d(TAG, String.format("SDK ListPrices polling - Error - %s", pError));

            // The error flag stays set until the next result or poll. The error message is shown
            // only when results are already on screen; with nothing shown, refreshLatestResults
            // picks state 3 for the empty list when it next runs.
            mStuckInError = true;
            if (null != getView() && mDayViewUiDescriptor.getItineraries() != null && (!mDayViewUiDescriptor.getItineraries().isEmpty() || mDayViewUiDescriptor.getAllResults() > 0)) {
                getView().showPollingErrorMessage();
            }
            if (null != mPricePollEventForwarder) {
                SLOG.d(TAG, "SDK ListPrices polling - Error - Complete underlying stream");
                // The forwarder receives a completed collection without itineraries, so the sorted
                // and filtered stream for this poll can finish.
                mPricePollEventForwarder.call(new StatefulCollection<>(null, true, false));
            }
        }
    };
}
