/*
 * Resolves one deeplink into a single navigation call on the attached DeeplinkFragment. On load it
 * makes sure the experiment manager is ready, initialising it on the IO scheduler if needed, and
 * only then asks DeeplinkDataProvider to parse the link, also on the IO scheduler. Results are
 * handled on the main scheduler. There the campaign is recorded, analytics are sent for recognised
 * links, and the host string chooses the screen to open. The search config and the tablet and
 * widget flags are kept in the Bundle across state saving, and the parse subscription is cancelled
 * when the scope is exited.
 */
package net.brasaro.go.presenter;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.R;
import net.brasaro.go.analytics.DeeplinkAnalytics;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.application.appstart.LaunchModeHelper;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.fragment.DeeplinkFragment;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.deeplink.BookingDeeplinkParams;
import net.brasaro.platform.flights.pojo.deeplink.CollabDeeplinkData;
import net.brasaro.platform.flights.pojo.deeplink.DayViewDeeplinkParams;
import net.brasaro.platform.flights.pojo.deeplink.DeeplinkAnalyticsData;
import net.brasaro.platform.flights.pojo.deeplink.DeeplinkData;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class DeeplinkPresenterImpl extends FragmentPresenter<DeeplinkFragment> implements DeeplinkPresenter {
    /**
     * Log tag for every SLOG call in this class.
     */
    public static final String TAG = DeeplinkPresenterImpl.class.getSimpleName();

    // region Core
    private final PushCampaignAnalyticsHandler mPushCampaignAnalyticsHandler;

    private AppAnalyticsContextProvider mAppAnalyticsContextProvider;

    // endregion

    // region Experiments
    private final ExperimentManager mExperimentManager;

    /**
     * Read once experiments are initialised, to switch error logging on or off.
     */
    private GoConfigurationProvider mGoConfigurationProvider;
    // endregion

    // region Deeplink Data
    private final DeeplinkDataProvider mDeeplinkDataProvider;
    private final DeeplinkAnalytics mDeeplinkAnalytics;
    /**
     * The raw link string; the mDataSubscription guard means it is parsed at most once per
     * presenter.
     */
    private final String mDeeplink;
    private final SchedulerProvider mSchedulerProvider;
    /**
     * Holds the single parse subscription and is never reset to null. Later parseDeeplink calls
     * therefore do not subscribe again, and onExitScope cancels this one.
     */
    private Subscription mDataSubscription;
    /**
     * Set only by the search and s hosts. For browse and dayview links it keeps its default of
     * false.
     */
    private boolean mIsSearchHostWithValidDatesForDayview;
    private Boolean mOpenPriceAlert;
    /**
     * Airline ids from a dayview link. Only the dayview branch of checkResults passes them on; the
     * search and browse branches pass null.
     */
    private String[] mInitialAirlineIds;
    // endregion

    // region Saved Values
    private static final String KEY_ORIGIN = "last_origin";
    /**
     * Bundle keys used by onSave and onLoad.
     */
    private static final String KEY_SEARCH_CONFIG = "search_config";
    private static final String KEY_BIGTABLET = "is_big_tablet";
    private static final String KEY_FROM_WIDGET = "from_widget";
    /**
     * Filled by a parsed search, browse or dayview link, or restored from the Bundle. If it is
     * null, checkResults reports an error instead of navigating.
     */
    private SearchConfig mSearchConfig;
    private boolean mIsBigTablet;
    private boolean mIsFromWidget;
    private boolean mIsNeedClearTask;

    /**
     * Only stores collaborators and launch flags; parsing does not start until onLoad.
     */
    public DeeplinkPresenterImpl(DeeplinkDataProvider deeplinkDataProvider,
                                 String deeplink,
                                 boolean isFromWidget,
                                 boolean isBigTablet,
                                 boolean isNeedClearTask,
                                 DeeplinkAnalytics pDeeplinkAnalytics,
                                 ExperimentManager experimentManager,
                                 AppAnalyticsContextProvider appAnalyticsContextProvider,
                                 SchedulerProvider schedulerProvider,
                                 PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler,
                                 GoConfigurationProvider goConfigurationProvider) {
        mDeeplinkDataProvider = deeplinkDataProvider;
        mAppAnalyticsContextProvider = appAnalyticsContextProvider;
        mGoConfigurationProvider = goConfigurationProvider;
        mDeeplink = deeplink;
        mDeeplinkAnalytics = pDeeplinkAnalytics;
        mIsFromWidget = isFromWidget;
        mIsBigTablet = isBigTablet;
        mIsNeedClearTask = isNeedClearTask;
        mExperimentManager = experimentManager;
        mSchedulerProvider = schedulerProvider;
        mPushCampaignAnalyticsHandler = pushCampaignAnalyticsHandler;
    }

    @Override
    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }

    @Override
    public boolean isNeedClearTask() {
        // Fixed at construction and not written to the Bundle.
        return mIsNeedClearTask;
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        // Only a non-null config is saved. On restore a missing key reads back as null, which
        // matches the unsaved state.
        if (mSearchConfig != null) {
            outState.putSerializable(KEY_SEARCH_CONFIG, mSearchConfig);
        }
        outState.putBoolean(KEY_BIGTABLET, mIsBigTablet);
        outState.putBoolean(KEY_FROM_WIDGET, mIsFromWidget);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before updateExperiments, so a saved config is in place before any parse
            // begins.
            mSearchConfig = (SearchConfig) savedInstanceState.getSerializable(KEY_SEARCH_CONFIG);
        }

        updateExperiments();
        // The widget and tablet flags are restored only after updateExperiments has started the
        // parse chain.
        if (savedInstanceState != null) {
            mIsFromWidget = savedInstanceState.getBoolean(KEY_FROM_WIDGET);
            mIsBigTablet = savedInstanceState.getBoolean(KEY_BIGTABLET);
        }
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Cancels a pending parse so its callbacks no longer reach this presenter. The reference
        // is kept, so the guard in parseDeeplink still blocks a new parse.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
    }
    // endregion

    private void updateExperiments() {
        // If experiments are already loaded, the link is parsed at once. Otherwise init runs on
        // the IO scheduler and its result is handled on the main scheduler.
        if (mExperimentManager.isReady()) {
            SLOG.i(TAG, "ExperimentManager init already done");
            parseDeeplink();
        } else {
            SLOG.i(TAG, "ExperimentManager init started");
            mExperimentManager.init()
                    .subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain())
                    .subscribe(new Action1<Action0>() {
                        @Override
                        public void call(Action0 commit) {
                            SLOG.i(TAG, "ExperimentManager init finished");
                            // commit runs first, so the feature flag read and the parse below both
                            // happen after it.
                            commit.call();
                            ErrorEvent.setEnabled(mGoConfigurationProvider.isFeatureEnabled(R.string.feature_error_logging));
                            parseDeeplink();
                            mPushCampaignAnalyticsHandler.onPushExperimentReceived();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // A failed init is logged as a high-severity error, but the link is
                            // still parsed, so it is handled even without experiments.
                            SLOG.e(TAG, "ExperimentManager unhandled exception", e);
                            ErrorEvent.create(e, ErrorTypes.GeneralError, getClass())
                                    .withDescription("Unhandled exception")
                                    .withSeverity(ErrorSeverity.High)
                                    .withSubCategory("Experiment")
                                    .log();
                            parseDeeplink();
                        }
                    });
        }
    }

    /**
     * Tells the shared LaunchModeHelper that launch handling is over.
     */
    public void onLaunchFinished() {
        LaunchModeHelper.getInstance().onLaunchFinished();
    }

    private void parseDeeplink() {
        // Only the first call subscribes. Later calls skip straight to onLaunchFinished.
        if (mDataSubscription == null) {
            mDataSubscription = mDeeplinkDataProvider.parseDeeplink(mDeeplink).subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain()).subscribe(new Action1<DeeplinkData>() {
                @Override
                public void call(DeeplinkData deeplinkData) {
                    // The campaign is recorded for every parsed link, unknown hosts included,
                    // before the host is examined. getAnalyticsData is dereferenced without a null
                    // check.
                    mAppAnalyticsContextProvider.setCampaign(
                            deeplinkData.getAnalyticsData().getUtmCampaign(),
                            deeplinkData.getAnalyticsData().getUtmMedium(),
                            deeplinkData.getAnalyticsData().getUtmSource());
                    // Short aliases h, w, s and c behave like their full host names. Hosts that
                    // carry a search config defer to checkResults, while home, watched, collab and
                    // booking navigate directly; any other host is an error.
                    switch (deeplinkData.getHost()) {
                        case "home":
                        case "h": {
                            sendDeeplinkAnalytics(deeplinkData.getAnalyticsData());
                            if (getView() != null) {
                                getView().navigateToHome();
                            }
                        }
                        break;
                        case "watched":
                        case "w": {
                            sendDeeplinkAnalytics(deeplinkData.getAnalyticsData());
                            if (getView() != null) {
                                getView().navigateToWatched();
                            }
                            break;
                        }
                        case "dayview": {
                            // For the dayview host the parsed data is DayViewDeeplinkParams, which
                            // carries the config, the initial airline ids and the price alert
                            // flag.
                            DayViewDeeplinkParams dayViewDeeplinkParams = (DayViewDeeplinkParams) deeplinkData.getParsedData();
                            mSearchConfig = dayViewDeeplinkParams.searchConfig;
                            mInitialAirlineIds = dayViewDeeplinkParams.initialAirlineIds;
                            mOpenPriceAlert = dayViewDeeplinkParams.isOpenPriceAlert;
                            // Analytics are sent only when a config was parsed. checkResults still
                            // runs, so a null config is reported as an error.
                            if (mSearchConfig != null) {
                                sendDeeplinkAnalytics(deeplinkData.getAnalyticsData());
                            }
                            checkResults(deeplinkData.getHost());
                            break;
                        }
                        case "browse":
                            mSearchConfig = (SearchConfig) deeplinkData.getParsedData();
                            if (mSearchConfig != null) {
                                sendDeeplinkAnalytics(deeplinkData.getAnalyticsData());
                            }
                            checkResults(deeplinkData.getHost());
                            break;
                        case "search":
                        case "s":
                            mSearchConfig = (SearchConfig) deeplinkData.getParsedData();
                            // Computed before the null check, so DeeplinkDataProvider receives
                            // mSearchConfig even when it is null.
                            mIsSearchHostWithValidDatesForDayview = mDeeplinkDataProvider.doesContainValidDatesForDayView(mSearchConfig);

                            if (mSearchConfig != null) {
                                sendDeeplinkAnalytics(deeplinkData.getAnalyticsData());
                            }
                            checkResults(deeplinkData.getHost());
                            break;
                        case "collab":
                        case "c":
                            CollabDeeplinkData data = (CollabDeeplinkData) deeplinkData.getParsedData();
                            // Without a view the collab link is dropped with no navigation. With a
                            // view but no parsed data, it falls back to home.
                            if (getView() == null) {
                                break;
                            }
                            if (data != null) {
                                getView().navigateToCollaboration(data.getGroupId(), data.getFromUserId());
                            } else {
                                getView().navigateToHome();
                            }
                            break;
                        case "booking":
                            BookingDeeplinkParams deeplinkParams = (BookingDeeplinkParams) deeplinkData.getParsedData();
                            if (getView() == null) {
                                break;
                            }
                            // A booking link needs both its params and their search config; if
                            // either is null it falls back to home.
                            if (deeplinkParams != null && deeplinkParams.getSearchConfig() != null) {
                                getView().navigateBooking(getBookingParams(deeplinkParams), mIsFromWidget);
                            } else {
                                getView().navigateToHome();
                            }
                            break;
                        default:
                            // Unknown hosts show the error without sending deeplink analytics.
                            onErrors();
                            break;
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A parse failure shows the error and ends the launch. This is in addition to
                    // the onLaunchFinished call at the end of parseDeeplink.
                    SLOG.e(TAG, "", throwable);
                    onErrors();
                    onLaunchFinished();
                }
            });
        }
        // Runs right after subscribing and on every call, even when the guard skipped the parse.
        // It does not wait for the parse result.
        onLaunchFinished();
    }

    /**
     * A valid deeplink is reported in two ways. It always goes through DeeplinkAnalytics with the
     * GA and UTM values, and, only while a view is attached, as a headless event whose name comes
     * from the view's string resources.
     */
    private void sendDeeplinkAnalytics(final DeeplinkAnalyticsData analyticsData) {
        mDeeplinkAnalytics.onValidDeeplink(analyticsData.getGaCampaignParams(), analyticsData.getUtmCampaign(), analyticsData.getUtmMedium(), analyticsData.getUtmSource());

        if (getView() != null) {
            AnalyticsDispatcher.getInstance().logHeadless(
                    AnalyticsEvent.EVENT,
                    getView().getString(R.string.analytics_name_event_deeplink),
                    new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> context) {
                            // The GA campaign params string is logged under the DeeplinkURL key.
                            context.put("DeeplinkURL", analyticsData.getGaCampaignParams());
                        }
                    }
            );
        }
    }

    private void onErrors() {
        if (getView() != null) {
            getView().onError();
        }
    }

    /**
     * Does nothing without a view. Reports an error when mSearchConfig is null.
     */
    private void checkResults(String host) {
        if (getView() != null) {
            if (mSearchConfig == null) {
                getView().onError();
                return;
            }
            // The host is normalised first; for example, a dayview link whose config is not a city
            // or airport config goes through the search branch.
            switch (getValidatedHost(host)) {
                case "search":
                case "s":
                case "browse": {
                    // Branch order matters. Valid day-view dates plus a city or airport config
                    // open day view, a city or airport config alone opens city detail, and
                    // otherwise the origin type chooses browse or auto-suggest. Example: a
                    // normalised dayview link with a non-city config and an ANYWHERE origin ends
                    // in navigateToAutoSuggest, because mIsSearchHostWithValidDatesForDayview is
                    // still false for that host.
                    if (mIsSearchHostWithValidDatesForDayview && mSearchConfig.isCityOrAirportConfig()) {
                        // Big-tablet and widget launches share one flag here, whereas the dayview
                        // branch passes only the widget flag.
                        getView().navigateToDayView(
                                mSearchConfig,
                                mIsBigTablet || mIsFromWidget,
                                null);
                    } else if (mSearchConfig.isCityOrAirportConfig()) {
                        getView().navigateToCityDetail(mSearchConfig, mIsBigTablet || mIsFromWidget);
                    } else if (mSearchConfig.getOriginPlace().getType() != PlaceType.ANYWHERE) {
                        // Browse and auto-suggest receive only the widget flag, not the tablet
                        // flag.
                        getView().navigateToBrowse(mSearchConfig, mIsFromWidget);
                    } else {
                        getView().navigateToAutoSuggest(mSearchConfig, mIsFromWidget);
                    }
                }
                break;
                case "dayview":
                    // Reached only with a city or airport config, because getValidatedHost diverts
                    // the others. The link's airline ids are passed through unchanged.
                    getView().navigateToDayView(
                            mSearchConfig,
                            mIsFromWidget,
                            mInitialAirlineIds);
                    break;
                default:
                    // parseDeeplink calls checkResults only with search, s, browse or dayview
                    // hosts, so that caller never reaches this branch.
                    getView().navigateToHome();
                    break;
            }
        }
    }

    // A day view link without a city or airport config is handled like a search link
    private String getValidatedHost(String host) {
        // mSearchConfig is non-null here because checkResults returns before this call when it is
        // null.
        if (host.equals("dayview") && (!mSearchConfig.isCityOrAirportConfig())) {
            return "search";
        }
        return host;
    }

    /**
     * Builds one outbound leg from origin to destination on the outbound date. For a return trip
     * it adds an inbound leg on the inbound date with the two places swapped. Both legs carry the
     * leg ids from the link, with zero, null or empty values in the remaining fields.
     */
    private BookingDetailsParameters getBookingParams(BookingDeeplinkParams deeplinkParams) {
        List<DetailedFlightLeg> detailedFlightLegs = new ArrayList<>();
        detailedFlightLegs.add(
                new DetailedFlightLeg(
                        deeplinkParams.getSearchConfig().getOriginPlace(),
                        deeplinkParams.getSearchConfig().getDestinationPlace(),
                        deeplinkParams.getSearchConfig().getOutBoundDate(),
                        deeplinkParams.getOutboundLegId(),
                        0,
                        Directionality.OUTBOUND,
                        null,
                        0,
                        Collections.emptyList(),
                        Collections.emptyList(),
                        Collections.emptyList(),
                        Collections.emptyList()));
        if (deeplinkParams.getSearchConfig().isRetour()) {
            detailedFlightLegs.add(
                    new DetailedFlightLeg(
                            deeplinkParams.getSearchConfig().getDestinationPlace(),
                            deeplinkParams.getSearchConfig().getOriginPlace(),
                            deeplinkParams.getSearchConfig().getInBoundDate(),
                            deeplinkParams.getInboundLegId(),
                            0,
                            Directionality.INBOUND,
                            null,
                            0,
                            Collections.emptyList(),
                            Collections.emptyList(),
                            Collections.emptyList(),
                            Collections.emptyList()
                    ));
        }
        BookingDetailsParameters params = new BookingDetailsParameters(deeplinkParams.getSearchConfig(), detailedFlightLegs, false, 0d, Optional.absent(), Optional.absent());
        return params;
    }

}
