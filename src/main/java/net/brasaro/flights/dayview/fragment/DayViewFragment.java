/*
 * Shows the result list for one flight search and acts as the view of DayViewPresenter. The
 * presenter pushes results, loading states, price-alert states and ad content into the public
 * methods here, and the fragment sends taps, dialog results and lifecycle events back to it. List
 * rows live in one GoArrayObjectAdapter, wrapped in onCreateView by a chain of decorating
 * adapters: paging, banner ads, login reminder, inline ad, native MPU and footer space. List
 * changes are published through the outermost wrapper. Search parameters must come from saved
 * state or arguments before injection in onCreate. takeView in onCreateView is paired with
 * dropView in onDestroyView, and a bottom filter bar slides in and out as polling progresses.
 */
package net.brasaro.flights.dayview.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v17.leanback.widget.PresenterSelector;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.common.base.Optional;
import com.ixvora.ixvora.IxvoRaApi;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.adapter.AdDecoratorRecyclerViewAdapter;
import net.brasaro.flights.dayview.adapter.AdditionalSpaceToFooterRecyclerViewAdapter;
import net.brasaro.flights.dayview.adapter.InlineAdRecyclerViewAdapter;
import net.brasaro.flights.dayview.adapter.LoginReminderRecyclerViewAdapter;
import net.brasaro.flights.dayview.adapter.NativeMPURecyclerViewAdapter;
import net.brasaro.flights.dayview.adapter.PagedRecyclerViewAdapter;
import net.brasaro.flights.dayview.configuration.AdConfiguration;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.fragment.dialog.SortDialog;
import net.brasaro.flights.dayview.listcell.DayViewCell;
import net.brasaro.flights.dayview.listcell.DayViewEmptyCell;
import net.brasaro.flights.dayview.listcell.DayViewExtraActionHolderCell;
import net.brasaro.flights.dayview.listcell.DayviewTimetableWidgetCell;
import net.brasaro.flights.dayview.listener.DayViewCallbacks;
import net.brasaro.flights.dayview.listener.SearchHeaderContainer;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.module.DayViewFragmentModule;
import net.brasaro.flights.dayview.pojo.DayViewClearCabinClassHolder;
import net.brasaro.flights.dayview.pojo.DayViewClearFiltersHolder;
import net.brasaro.flights.dayview.pojo.DayViewClearPassengersHolder;
import net.brasaro.flights.dayview.pojo.DayViewEmptyItinerary;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.pojo.timetable.TimetableHideAndShow;
import net.brasaro.flights.dayview.pojo.timetable.TimetableShowMore;
import net.brasaro.flights.dayview.presenter.DayViewPresenter;
import net.brasaro.flights.dayview.provider.SortFilterMediatorProvider;
import net.brasaro.flights.dayview.view.experiment.noresult.NoResultView;
import net.brasaro.flights.dayview.view.timetable.CarrierGroupView;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.collaboration.fragment.CollabShareDialog;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.adapter.WrappingRecyclerViewAdapter;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.core.fragment.callback.BottomSheetDialogCallback;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.instrumentation.event.InstrumentationEvent;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.core.view.ScrollHandlerRecyclerView;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.flights.analytics.ShareAnalyticsExtenrsionDataProvider;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.polling.model.BookingOptions;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.SearchConfigurationChangedListener;
import net.brasaro.platform.flights.fragment.dialog.PassengerInformationDialog;
import net.brasaro.platform.flights.fragment.dialog.PriceAlertConfirmationDialog;
import net.brasaro.platform.flights.fragment.search.AutoSuggestFragment;
import net.brasaro.platform.flights.model.timetable.CarrierGroup;
import net.brasaro.platform.flights.model.timetable.MultipleCarriersGroup;
import net.brasaro.platform.flights.model.timetable.NonDirectItineary;
import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.view.ItineraryView;
import net.brasaro.platform.view.DayviewSortFilterLoadingView;

/**
 * The many listener interfaces let adapters, dialogs and child fragments call back into this
 * fragment. Most of those callbacks only forward to the presenter, so the decisions are made
 * there.
 */
public class DayViewFragment extends GoFragmentBase implements InlineAdRecyclerViewAdapter.InlineAdItemListener,
        LoginReminderRecyclerViewAdapter.LoginReminderItemClickListener,
        NativeMPURecyclerViewAdapter.NativeMPUItemListener,
        PagedRecyclerViewAdapter.PagerClickListener, BackAndUpNavigator, BottomSheetDialogCallback, ErrorDialogFragment.ErrorDialogCallback,
        QuestionDialog.QuestionDialogListener, SearchConfigurationChangedListener, PassengerInformationDialog.PassengerInformationsCallback,
        PriceAlertConfirmationDialog.PriceAlertConfirmationCallback, AutoSuggestFragment.AutoSuggestFragmentListener {
    public static final String TAG = "DayViewFragment";

    /**
     * Keys for the arguments and the saved-state Bundle. KEY_DAY_VIEW_PARAMETERS appears in both,
     * and onCreate reads the saved copy before the argument copy.
     */
    private static final String KEY_LIST_POSITION = "list_position";
    private static final String KEY_DAY_VIEW_PARAMETERS = "day_view_params";
    private static final String KEY_OPEN_PRICE_ALERT = "open_price_alert";
    private static final String KEY_FILTER_SHOWN = "filter_day_view_shown";
    private static final String KEY_PROGRESS = "filter_day_view_progress";
    private static final String KEY_PAGE_INDEX = "day_view_page_index";
    private static final String KEY_IS_TIMETABLE_FIRST_APPEARED = "is_timetable_first_appeared";
    /**
     * This is not a Bundle key. It is the extra tag passed to the timeout ErrorDialogFragment and
     * matched again in onErrorAcknowledge and onErrorCancel, so only that dialog's answers reach
     * the presenter.
     */
    private static final String KEY_ERROR_TIMEOUT = "error_timeout";

    /**
     * Inline-ad row positions. They set where InlineAdRecyclerViewAdapter inserts the ad and are
     * also sent as the "listPosition" analytics value: 0 or 1 for variant A, 2 for variant B.
     */
    private static final int NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_A_WITHOUT_TIMETABLE = 0;
    private static final int NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_A_WITH_TIMETABLE = 1;
    private static final int NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_B = 2;
    /**
     * Base positions for the login reminder and native MPU rows. decorateAdapter shifts the login
     * reminder by 1 under variant A or by 3 under variant B, and leaves the MPU position
     * unshifted.
     */
    private static final int LOGIN_REMINDER_ITEM_POSITION = 10;
    private static final int NATIVE_MPU_AD_POSITION = 7;

    /**
     * Page size handed to PagedRecyclerViewAdapter when pagination is enabled.
     */
    public static final int LIST_PAGE_SIZE_WITH_CONTROL = 11;
    /**
     * Login request codes matched in onActivityResult. The booking-details flow uses the literal
     * request code 1 instead.
     */
    public static final int REQUEST_CODE_LOGIN_PRICE_ALERT = 207;
    public static final int REQUEST_CODE_LOGIN_REMINDER = 208;

    /**
     * Host callbacks looked up in onAttach and set to null in onDestroyView, so every later use is
     * null-checked.
     */
    private DayViewCallbacks mDayViewCallbacks;

    /**
     * Injected in onCreate from the view-scoped component. Its current config is what gets saved
     * and restored, not the original arguments.
     */
    @Inject
    DayViewPresenter presenter;

    @Inject
    ItineraryUtil mItineraryUtil;

    @Inject
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;

    @Inject
    PlatformConfigurationProvider mPlatformConfigurationProvider;

    @Inject
    FacebookAnalyticsHelper mFacebookAnalyticsHelper;

    @Inject
    AdConfiguration mAdConfiguration;

    @Inject
    FlightsNavigationHelper mFlightsNavigationHelper;

    @Inject
    DayViewConfigurationProvider mDayViewConfigurationProvider;

    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    /**
     * View references filled in onCreateView. mSortButton, mDayviewSortFilterLoadingView,
     * mFilterButtonCard and mEmptyStateViewWithJet are null-checked before use, because
     * findViewById returns null when the inflated layout lacks them.
     */
    ScrollHandlerRecyclerView mList;
    TextView mAdultText;
    TextView mChildText;
    TextView mInfantText;
    TextView mCabinClassText;
    View mProgressBar;
    View mFilterLoadingHolder;
    TextView mFilterDesc;
    View mFilterRevealHolder;
    TextView mFilterRevealDesc;
    View mPollingProgressBar;
    View mFilterHolder;
    ProgressBar mPollingHorizontalProgressBar;
    TextView mErrorText;
    TextView mLoadingText;
    Button mErrorButton;
    View mEmptyStateViewWithJet;
    View mFilterButtonCard;
    TextView mSortButton;
    NoResultView noResultsView;
    DayviewSortFilterLoadingView mDayviewSortFilterLoadingView;

    /**
     * Raw data rows (timetable widget, itineraries, clear-action holders or placeholders). Indexes
     * here are data indexes, before any decorator inserts ad or paging rows.
     */
    GoArrayObjectAdapter mAdapterItems;
    private SearchHeaderContainer mSearchHeaderContainer;
    /**
     * Guards setBottomPanelState so the slide-in animation starts once. hideFilter sets it back to
     * false, which lets the next call slide the bar in again.
     */
    private boolean filterEnabled;
    /**
     * Saved across recreation. It becomes true once the loading animation has finished and false
     * when hideFilter's animation ends or a poll restarts. When it is true, the slide-in runs with
     * zero duration and the reveal is skipped.
     */
    private boolean mIsFilterShown;
    /**
     * Starting value for the polling progress animation. It is restored from the bar's saved
     * progress and reset to 0 by onRestartPoll.
     */
    private int mAnimationProgress;
    /**
     * The running progress-and-alpha animation. It is cancelled before a new one starts and in
     * onDestroyView.
     */
    private AnimatorSet mPollingProgressBarAnimation;
    private SearchConfig mParameters;
    /**
     * Makes presenter.onTimeTableAppeared fire only the first time a timetable widget is shown,
     * until resetTimetableFlag re-arms it. The flag survives recreation through saved state.
     */
    private boolean mIsFirstTimetableAppeared = true;
    /**
     * First visible row restored from saved state. visualizeData applies it once, after data
     * arrives, and then clears it.
     */
    private Optional<Integer> mListCachedPosition = Optional.absent();
    /**
     * Decorator references. Each stays null when its feature or layout condition is off, and
     * mWrappingRecyclerViewAdapter is the outermost adapter actually set on the list.
     */
    private AdDecoratorRecyclerViewAdapter mAdDecoratorRecyclerViewAdapter;
    private PagedRecyclerViewAdapter mPagedRecyclerViewAdapter;
    private InlineAdRecyclerViewAdapter mInlineAdRecyclerViewAdapter;
    private LoginReminderRecyclerViewAdapter mLoginReminderRecyclerViewAdapter;
    private NativeMPURecyclerViewAdapter mNativeMPURecyclerViewAdapter;
    private WrappingRecyclerViewAdapter mWrappingRecyclerViewAdapter;

    /**
     * Creates new fragment with given search config.
     *
     * @param pParameters Search config with the selected search parameters
     * @return New fragment instance.
     */
    public static DayViewFragment newInstance(SearchConfig pParameters, boolean openPriceAlert) {
        DayViewFragment instance = new DayViewFragment();

        Bundle args = new Bundle();
        // onCreate throws if these parameters are absent. The price-alert flag is read only from
        // arguments, in createViewScopedComponent.
        args.putSerializable(KEY_DAY_VIEW_PARAMETERS, pParameters);
        args.putBoolean(KEY_OPEN_PRICE_ALERT, openPriceAlert);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both host interfaces are cleared in onDestroyView rather than in onDetach, so code that
        // can run after the view is torn down checks them for null.
        mDayViewCallbacks = getFragmentListener(context, DayViewCallbacks.class);
        mSearchHeaderContainer = getFragmentListener(context, SearchHeaderContainer.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Restore parameters
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_DAY_VIEW_PARAMETERS)) {
            // Saved state wins because onSaveInstanceState stores presenter.getCurrentConfig(),
            // which may differ from the arguments after the user changed the search.
            mParameters = (SearchConfig) savedInstanceState.getSerializable(KEY_DAY_VIEW_PARAMETERS);
        } else if (getArguments() != null && getArguments().containsKey(KEY_DAY_VIEW_PARAMETERS)) {
            mParameters = (SearchConfig) getArguments().getSerializable(KEY_DAY_VIEW_PARAMETERS);
        }
        // With neither saved state nor arguments there is nothing to search for, so creation fails
        // immediately instead of failing later inside the presenter.
        if (mParameters == null) {
            throw new IllegalArgumentException("DayViewFragment no parameters");
        }
        if (savedInstanceState != null) {
            mIsFilterShown = savedInstanceState.getBoolean(KEY_FILTER_SHOWN);
            mAnimationProgress = savedInstanceState.getInt(KEY_PROGRESS);
            // The position is always wrapped when saved state exists; getInt yields 0 if the key
            // is missing.
            mListCachedPosition = Optional.of(savedInstanceState.getInt(KEY_LIST_POSITION));
            mIsFirstTimetableAppeared = savedInstanceState.getBoolean(KEY_IS_TIMETABLE_FIRST_APPEARED);
        }

        // mParameters is read by createViewScopedComponent, so it is assigned above before the
        // component is requested and injected.
        super.onCreate(savedInstanceState);
        ((DayViewFragmentComponent) getViewScopedComponent()).inject(this);

        // Needed for onOptionsItemSelected to receive the day-view menu taps.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResId;
        // The new-navigation experiment picks between two layouts. Several views are then
        // optional, which is why they are null-checked below.
        if (mNewNavigationExperimentationHandler.isNewNavigationEnabled()) {
            layoutResId = R.layout.fragment_day_view_unified;
        } else {
            layoutResId = R.layout.fragment_day_view;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null);

        // Wires or hides the passenger holder depending on the new search form design; the
        // presenter must already be injected for that check.
        initFeatureSwitchedUiElements(view);

        mList = (ScrollHandlerRecyclerView) view.findViewById(R.id.list);
        mFilterDesc = (TextView) view.findViewById(R.id.filter_button_desc);
        mFilterRevealDesc = (TextView) view.findViewById(R.id.filter_button_revealed_desc);

        mFilterHolder = view.findViewById(R.id.filterHolder);
        boolean newNavigationEnabled = mNewNavigationExperimentationHandler.isNewNavigationEnabled();
        // The bottom filter bar is only used without new navigation. With it, the sort/filter
        // loading view takes its place.
        mFilterHolder.setVisibility(newNavigationEnabled ? View.GONE : View.VISIBLE);
        // onFilterTouch returns true while the holder is not clickable, which consumes touches
        // during loading. Once setFilterButtonEnabled makes it clickable, touches pass through to
        // the reveal holder.
        mFilterHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return DayViewFragment.this.onFilterTouch();
            }
        });

        mFilterRevealHolder = view.findViewById(R.id.revealHolder);
        // The reveal holder is the real tap target that opens filters, and its debouncing listener
        // ignores rapid repeat taps.
        mFilterRevealHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                DayViewFragment.this.onFilterClick();
            }
        });

        mFilterLoadingHolder = view.findViewById(R.id.holder);
        mProgressBar = view.findViewById(R.id.progress);
        mPollingProgressBar = view.findViewById(R.id.pollingProgress);
        mPollingHorizontalProgressBar = (ProgressBar) view.findViewById(R.id.pollingHorizontalProgress);
        mErrorText = (TextView) view.findViewById(R.id.errorText);
        mAdultText = (TextView) view.findViewById(R.id.adult_text);
        mInfantText = (TextView) view.findViewById(R.id.infant_text);
        mChildText = (TextView) view.findViewById(R.id.child_text);
        mCabinClassText = (TextView) view.findViewById(R.id.cabinclass_text);
        mLoadingText = (TextView) view.findViewById(R.id.loadingText);
        mErrorButton = (Button) view.findViewById(R.id.errorButton);
        mEmptyStateViewWithJet = view.findViewById(R.id.emptyStateViewWithJet);
        mFilterButtonCard = view.findViewById(R.id.filter_button_card);
        mDayviewSortFilterLoadingView = (DayviewSortFilterLoadingView) view.findViewById(R.id.sortFilterLoadingView);
        // Present only in some layouts. Under new navigation it is visible and its button opens
        // the same filter flow as the bottom bar.
        if (mDayviewSortFilterLoadingView != null) {
            mDayviewSortFilterLoadingView.setVisibility(newNavigationEnabled ? View.VISIBLE : View.INVISIBLE);
            mDayviewSortFilterLoadingView.setOnSortAndFilterButtonClickedListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    onFilterClick();
                }
            });
        }
        mSortButton = (TextView) view.findViewById(R.id.sortButton);
        if (mSortButton != null) {
            mSortButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onSortClick();
                }
            });
        }

        // Fixed size lets RecyclerView skip re-measuring itself on content changes; rows are laid
        // out vertically.
        mList.setHasFixedSize(true);
        mList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapterItems = new GoArrayObjectAdapter();

        // The innermost adapter renders mAdapterItems with the class-to-cell mapping from
        // getListPresenter. Row taps and child taps go to the two listener fields below.
        RecyclerViewAdapter originalAdapter = new RecyclerViewAdapter(mAdapterItems, getListPresenter(), true);
        originalAdapter.setOnItemClickedListener(mOnItemClickedListener);
        originalAdapter.setOnCellChildClickListener(mOnCellChildClickListener);

        // The ads and pagination flags decide which decorators wrap the original adapter;
        // decorateAdapter also sets the final adapter on mList.
        decorateAdapter(savedInstanceState, originalAdapter,
                mPlatformConfigurationProvider.isFeatureEnabled(R.string.ads_enabled),
                mPlatformConfigurationProvider.isFeatureEnabled(R.string.pagination));

        // After a fresh start, or a recreation where the bar had not finished, the bar is pushed
        // off-screen and reset to its loading look.
        if (!mIsFilterShown) {
            hideFilter();
        }

        // In full-bleed activities the spacer grows by the system bar height so content is not
        // drawn under the status bar.
        if (((GoActivityBase) getActivity()).isFullBleed()) {
            int paddingTop = CoreUiUtil.getSystemBarSize(getContext());
            View spaceView = view.findViewById(R.id.space1);
            if (spaceView != null) {
                spaceView.getLayoutParams().height += paddingTop;
            }
        }

        noResultsView = (NoResultView) view.findViewById(R.id.noResultsHelperView);
        noResultsView.setNoResultEventListener(mNoResultEvent);

        // Called only after every view and adapter exists, because the presenter may call back
        // into them at once; dropView in onDestroyView undoes it.
        presenter.takeView(this);

        return view;
    }

    /**
     * Update inline dynamic native ad
     * Note: nothing happens if the ad or the destination is null
     */
    public void onInlineAdArrived(final NativeCustomTemplateAd ad, final Place destination) {
        // The null check on ad inside is always true here, so the clear branch is not reached from
        // this method.
        if (ad != null && destination != null) {
            SLOG.d(TAG, "onInlineAdArrived " + ad + " to " + destination);
            // The inline adapter exists only on phone layouts with variant A or B, so on other
            // configurations the ad is ignored.
            if (mInlineAdRecyclerViewAdapter != null) {
                if (ad != null) {
                    mInlineAdRecyclerViewAdapter.updateInlineAd(ad, destination);
                } else {
                    mInlineAdRecyclerViewAdapter.clearInlineAdItem();
                }
                mWrappingRecyclerViewAdapter.notifyDataSetChangedIncludingWrapped();
            }
        }
    }

    /**
     * Updates the inline dynamic ad component with the rounded up min price and deeplink for the search result
     */
    public void updateInlineAd(final Double pPrice, final String partnerDeepLink) {
        SLOG.d(TAG, "updateInlineAd " + pPrice);
        // The price is rounded up before formatting, so 123.2 becomes 124.0; the formatted text
        // and deep link are stored in the inline adapter.
        String priceWithCurrency = mLocalizationManager.getSelectedCurrency()
                .formatCurrency(Math.ceil(pPrice), true, 0, mLocalizationManager.getNativeLocale());
        mInlineAdRecyclerViewAdapter.updatePriceAndDeepLink(priceWithCurrency, partnerDeepLink);
        try {
            // The notify is posted through runOnUiThread so the adapter change is published on the
            // main thread whatever thread called. Any exception here, including a null activity
            // after detach, is caught and dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWrappingRecyclerViewAdapter.notifyDataSetChangedIncludingWrapped();
                }
            });
        } catch (Exception e) {

        }
    }

    /*
        * This method is to check whether inline ad CAN be enabled
        */
    public boolean isInlineAdEnabled() {
        // The null check lets this be called before injection has filled the field, in which case
        // it reports false.
        return ((mPlatformConfigurationProvider != null)
                && (mPlatformConfigurationProvider.getBoolean(R.string.native_inline_dynamic_ad_varianta)
                || mPlatformConfigurationProvider.getBoolean(R.string.native_inline_dynamic_ad_variantb)));
    }

    /**
     * To be checked whether login reminder component CAN be enabled
     */
    public boolean isLoginReminderEnabled() {
        // Also used by decorateAdapter, so it must be true when the view is created for the
        // reminder row to exist at all.
        return ((mPlatformConfigurationProvider != null)
                && (mPlatformConfigurationProvider.getBoolean(R.string.login_reminder_component)));
    }

    /**
     * Read only when the adapter chain is built, so changing the flag later has no effect on an
     * existing view.
     */
    public boolean isNativeMPUEnabled() {
        return ((mPlatformConfigurationProvider != null)
                && (mPlatformConfigurationProvider.getBoolean(R.string.native_mpu)));
    }

    /**
     * Update login reminder component
     * Note: if the adTemplate argument is null mean we want to plain and don't display the ad
     */
    public void onLoginReminderArrived(final NativeCustomTemplateAd ad) {
        // Without the adapter the ad is dropped. A null ad clears the row, and a non-null ad is
        // bound with the current destination from the presenter's search config.
        if (mLoginReminderRecyclerViewAdapter != null) {
            if (ad != null) {
                mLoginReminderRecyclerViewAdapter.updateLoginReminder(ad, presenter.getSearchConfig().getDestinationPlace());
            } else {
                mLoginReminderRecyclerViewAdapter.clearLoginReminder();
            }
            mWrappingRecyclerViewAdapter.notifyDataSetChangedIncludingWrapped();
        }

    }

    public void onNativeMPUArrived(final NativeCustomTemplateAd ad) {
        // Same pattern as the login reminder: a null ad clears the MPU row, and the change is
        // published through the outermost wrapper.
        if (mNativeMPURecyclerViewAdapter != null) {
            if (ad != null) {
                mNativeMPURecyclerViewAdapter.updateNativeMPUItem(ad);
            } else {
                mNativeMPURecyclerViewAdapter.clearNativeMPUItem();
            }
            mWrappingRecyclerViewAdapter.notifyDataSetChangedIncludingWrapped();
        }
    }

    public void openHeader() {
        // Does nothing while detached. The header is found by tag in the parent fragment's child
        // manager, so this fragment must be nested in a parent that hosts
        // DayViewPhoneHeaderFragment.
        if (getActivity() != null && isAdded()) {
            Fragment dayViewPhoneHeaderFragment = getParentFragment().getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
            if (dayViewPhoneHeaderFragment != null && dayViewPhoneHeaderFragment instanceof DayViewPhoneHeaderFragment) {
                ((DayViewPhoneHeaderFragment) dayViewPhoneHeaderFragment).openContent(false);
            }
        }
    }

    private void initFeatureSwitchedUiElements(View view) {
        // The passenger holder must exist in both layouts, because it is dereferenced without a
        // null check.
        View passengerHolder = view.findViewById(R.id.passenger_holder);

        if (isSearchFormNewDesignAllowed()) {
            passengerHolder.setVisibility(View.GONE);
        } else {
            passengerHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    DayViewFragment.this.onAdultsClick();
                }
            });
        }
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // The base context is filled first so the presenter's values are added on top for
        // analytics events.
        super.fillContext(context);
        presenter.fillContext(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // true on first creation and false after recreation, which lets the presenter decide
        // whether to start a new search or reuse its state.
        presenter.onViewCreated(savedInstanceState == null);
    }

    @Override
    public void onResume() {
        // The ad decorator resumes before super.onResume and pauses before super.onPause,
        // mirroring each other.
        if (mAdDecoratorRecyclerViewAdapter != null) {
            mAdDecoratorRecyclerViewAdapter.onResume();
        }
        super.onResume();

        // Each enabled rollout flag logs one headless event with its version number on every
        // resume, so repeated resumes log repeatedly.
        if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.avgs_feature_rollout_test_3)) {
            AnalyticsDispatcher.getInstance().logHeadless(AnalyticsEvent.EVENT, "FeatureRolloutTest", new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    context.put("Version", 3);
                }
            });
        }
        if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.avgs_feature_rollout_test_5)) {
            AnalyticsDispatcher.getInstance().logHeadless(AnalyticsEvent.EVENT, "FeatureRolloutTest", new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    context.put("Version", 5);
                }
            });
        }

        // The watchdog runs only between onResume and onPause. onFragmentResume is sent only when
        // the new search form design is allowed.
        if (presenter != null) {
            presenter.startWatchdog();
            if (isSearchFormNewDesignAllowed()) {
                presenter.onFragmentResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (mAdDecoratorRecyclerViewAdapter != null) {
            mAdDecoratorRecyclerViewAdapter.onPause();
        }

        super.onPause();

        if (presenter != null) {
            // Stops the watchdog started in onResume, so no timeout handling fires while the
            // fragment is not visible.
            presenter.stopWatchdog();
        }
    }

    @Override
    public void onDestroyView() {
        // The ad decorator is destroyed with the view, because the next onCreateView builds a new
        // adapter chain.
        if (mAdDecoratorRecyclerViewAdapter != null) {
            mAdDecoratorRecyclerViewAdapter.onDestroy();
        }

        // Clearing these makes late presenter calls such as showPollingErrorMessage skip their
        // work instead of touching a host that may be gone.
        mDayViewCallbacks = null;
        mSearchHeaderContainer = null;
        // Cancelling stops the progress animator from updating a bar whose view is being
        // destroyed.
        if (mPollingProgressBarAnimation != null) {
            mPollingProgressBarAnimation.cancel();
            mPollingProgressBarAnimation = null;
        }

        // dropView runs before super.onDestroyView, while the views still exist.
        presenter.dropView(this);

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from navigateToBookingDetails. Only the no-result code changes the
        // list; the common error result is received and ignored.
        if (requestCode == 1) {
            if (resultCode == mFlightsNavigationHelper.getBookingCommonErrorResultCode()) {
                //General errror
            } else if (resultCode == mFlightsNavigationHelper.getBookingNoResultCode()) {
                //No results
                BookingOptions bookingOptions = (BookingOptions) data.getSerializableExtra(mFlightsNavigationHelper.getBookingResultOptionsKey());

                if (bookingOptions != null && mAdapterItems != null) {
                    // A missing leg gives a null id, and ItineraryUtil.isItineraryMatch decides
                    // how a null id matches.
                    String inboundLeg = (bookingOptions.getInboundLeg() != null ? bookingOptions.getInboundLeg().getId() : null);
                    String outboundLeg = (bookingOptions.getOutboundLeg() != null ? bookingOptions.getOutboundLeg().getId() : null);

                    for (int i = 0; i < mAdapterItems.size(); i++) {
                        Object adapterItem = mAdapterItems.get(i);

                        if (adapterItem instanceof DayViewItinerary) {
                            invalidateDayViewItineraryIfMatching(inboundLeg, outboundLeg, (DayViewItinerary) adapterItem, true);
                        }
                    }

                    // One refresh after the loop updates every invalidated row at once and pushes
                    // the current places to the ad decorator.
                    updateDataSet();
                }

            }
        } else if (requestCode == REQUEST_CODE_LOGIN_PRICE_ALERT) {
            // Both login flows act only on the helper's successful-login result code;
            // cancellations are ignored.
            if (resultCode == mFlightsNavigationHelper.getSuccessfulLoginResultCode()) {
                presenter.onSuccessfulRequestedLoginPriceAlert();
            }
        } else if (requestCode == REQUEST_CODE_LOGIN_REMINDER) {
            if (resultCode == mFlightsNavigationHelper.getSuccessfulLoginResultCode()) {
                presenter.onSuccessfulRequestedLoginLoginReminder();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_FILTER_SHOWN, mIsFilterShown);
        // The bar's current progress is saved instead of mAnimationProgress, so a recreated view
        // resumes from what was visible.
        outState.putInt(KEY_PROGRESS, mPollingHorizontalProgressBar.getProgress());
        // findFirstVisibleItemPosition counts positions in the decorated adapter, including ad and
        // paging rows, and returns -1 when nothing is visible.
        outState.putInt(KEY_LIST_POSITION, ((LinearLayoutManager) mList.getLayoutManager()).findFirstVisibleItemPosition());
        // The current config is saved, so the saved copy reflects the user's latest changes and
        // onCreate restores that copy ahead of the arguments.
        outState.putSerializable(KEY_DAY_VIEW_PARAMETERS, presenter.getCurrentConfig());
        outState.putBoolean(KEY_IS_TIMETABLE_FIRST_APPEARED, mIsFirstTimetableAppeared);
        // The page index is saved only with pagination; decorateAdapter reads it back with a
        // default of 0.
        if (mPagedRecyclerViewAdapter != null) {
            outState.putInt(KEY_PAGE_INDEX, mPagedRecyclerViewAdapter.getPageIndex());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // getAnalyticsNameForMenu returns 0 for items without a name, and 0 is never a valid
        // Android resource id.
        int itemId = item.getItemId();
        int analyticsNameForMenu = getAnalyticsNameForMenu(itemId);
        // Every menu tap with an analytics name is logged before it is handled.
        if (analyticsNameForMenu != 0) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, getSelfParentPicker(), getString(analyticsNameForMenu));
        }

        // Price alert, currency and share do their work. The overflow item is consumed with no
        // action of its own, and any other id returns false so other handlers can take it.
        if (itemId == R.id.menu_dayview_price_alert) {
            presenter.onPriceAlertsClicked();
        } else if (itemId == R.id.menu_currency) {
            startActivity(mFlightsNavigationHelper.createSettingsIntentForCurrency(getActivity()));
        } else if (itemId == R.id.share) {
            // The share tap is also logged to the Facebook analytics helper before the share sheet
            // opens in this fragment's child manager.
            mFacebookAnalyticsHelper.logEvent(getString(R.string.facebook_analytics_name_menu_dayview_share));
            CollabShareDialog sheetDialog = CollabShareDialog.newInstance(presenter.getSharedItem());
            sheetDialog.show(getChildFragmentManager(), CollabShareDialog.TAG);

        } else if (itemId != R.id.menu_dayview_overflow_menu) {
            return false;
        }
        return true;
    }

    private int getAnalyticsNameForMenu(int itemId) {
        // The currency item has no analytics name, so its taps are handled but not logged.
        if (itemId == R.id.menu_dayview_price_alert) {
            return R.string.analytics_name_menu_price_alert;
        } else if (itemId == R.id.share) {
            return R.string.analytics_name_menu_share;
        } else if (itemId == R.id.menu_dayview_overflow_menu) {
            return R.string.analytics_name_menu_overflow;
        }
        return 0;
    }

    private boolean isPlacesFilledOutOrFeatureSwitchedOff(SearchConfig searchConfig) {
        // Under old navigation this is always true. Only the new navigation requires origin and
        // destination to be set.
        return searchConfig.isPlacesFilledOut() || !mNewNavigationExperimentationHandler.isNewNavigationEnabled();
    }

    void onSortClick() {
        presenter.onOpenSort();
    }

    boolean onFilterTouch() {
        // Returning true consumes the touch. That happens while the holder exists and is not
        // clickable, which is the loading state set by hideFilter.
        return mFilterHolder != null && !mFilterHolder.isClickable();
    }

    void onFilterClick() {
        presenter.onOpenFilters();
    }

    void onAdultsClick() {
        presenter.onOpenPassengerInformation();
    }

    public void forceLoadAd() {
        // Runs only with ads on, both places set, an attached activity and a list.
        // RecycledViewPool.getRecycledView removes any holder of view type 1001 it returns.
        if (mPlatformConfigurationProvider.isFeatureEnabled(R.string.ads_enabled)
                && presenter.getCurrentConfig().isPlacesFilledOut()
                && getActivity() != null && mList != null && mList.getRecycledViewPool().getRecycledView(1001) == null) {
            SLOG.d(TAG, "forceLoadAd");
            // The ad decorator gets the current origin, destination and cabin class before
            // creating the holder.
            mAdDecoratorRecyclerViewAdapter.updateConfig(presenter.getCurrentConfig().getOriginPlace(),
                    presenter.getCurrentConfig().getDestinationPlace(),
                    presenter.getCurrentConfig().getCabinClass());

            // The holder is created through the ad decorator for view type 1001 and placed in the
            // list's recycled pool, so the list can reuse it.
            mList.getRecycledViewPool().putRecycledView(
                    mAdDecoratorRecyclerViewAdapter.createViewHolder(mList, 1001));
        }
    }

    public void setSortButtonText(String text) {
        // The in-layout sort button is used when the layout has one. Otherwise the text goes to
        // the header fragment found in the parent's child manager.
        if (mSortButton != null) {
            mSortButton.setText(text);
            return;
        }
        if (getActivity() != null) {
            Fragment headerFragment = getParentFragment().getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
            if (headerFragment != null && headerFragment instanceof DayViewPhoneHeaderFragment) {
                ((DayViewPhoneHeaderFragment) headerFragment).setSortButtonText(text);
            }
        }
    }

    public void showSortButton() {
        // Same lookup order as setSortButtonText: the local button first, then the header
        // fragment.
        if (mSortButton != null) {
            mSortButton.setVisibility(View.VISIBLE);
            return;
        }
        if (getActivity() != null) {
            Fragment headerFragment = getParentFragment().getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
            if (headerFragment != null && headerFragment instanceof DayViewPhoneHeaderFragment) {
                ((DayViewPhoneHeaderFragment) headerFragment).showSortButton();
            }
        }
    }

    public void visualizeData(Collection<DayViewItinerary> result,
                              TimetableWidgetDescriptor timetableWidgetDescriptor,
                              int totalCount,
                              boolean pIsFiltersClearShown,
                              boolean pIsPassengerClearShown,
                              boolean pIsClearCabinClassShown,
                              boolean pIsPollFinished,
                              int state,
                              int currentProgressMs,
                              int maxProgressMs) {
        // The sort/filter bar and the visible state are updated before the rows, so the loading,
        // error and empty views match the state whatever rows follow.
        updateSortFilterBar(result.size(), totalCount, pIsPollFinished, currentProgressMs, maxProgressMs);
        updateViewState(state, pIsPollFinished);

        Collection<Object> decoratedResult = new ArrayList<>();

        // With the new design, states 5 and 6 show 100 placeholder rows and ignore the real
        // results. The cached scroll position is kept for a later call.
        if (isSearchFormNewDesignAllowed() && (state == 5 || state == 6)) {
            decoratedResult.addAll(generateDummyContentForTheList());
            mAdapterItems.setData(decoratedResult);
            updateDataSet();
        } else {
            // When present, the timetable widget is always the first data row.
            if (timetableWidgetDescriptor != null) {
                decoratedResult.add(timetableWidgetDescriptor);

                // presenter.onTimeTableAppeared fires once per flag arming; resetTimetableFlag
                // allows it to fire again.
                if (mIsFirstTimetableAppeared) {
                    presenter.onTimeTableAppeared();
                    mIsFirstTimetableAppeared = false;
                }
            }

            decoratedResult.addAll(result);

            // At most one clear-action row is appended, and only after polling has finished.
            // Filters take priority, then cabin class, then passengers. The hidden count is
            // totalCount minus shown, so 40 total with 32 shown gives 8.
            if (pIsPollFinished && pIsFiltersClearShown) {
                decoratedResult.add(new DayViewClearFiltersHolder(mLocalizationManager.getLocalizedString(R.string.dayview_resulthiddenbyfilters,
                        totalCount - result.size()), mLocalizationManager.getLocalizedString(R.string.filter_clearallfilterscaps)));
            } else if (pIsPollFinished && pIsClearCabinClassShown) {
                decoratedResult.add(new DayViewClearCabinClassHolder(mLocalizationManager.getLocalizedString(R.string.dayview_clearcabinclassdesc),
                        mLocalizationManager.getLocalizedString(R.string.dayview_clearcabinclassbutton)));
            } else if (pIsPollFinished && pIsPassengerClearShown) {
                decoratedResult.add(new DayViewClearPassengersHolder(mLocalizationManager.getLocalizedString(R.string.dayview_clearpassengersdesc),
                        mLocalizationManager.getLocalizedString(R.string.dayview_clearpassengersbutton)));
            }

            mAdapterItems.setData(decoratedResult);
            updateDataSet();

            // The restored position is applied only once real data is present, because scrolling
            // an empty list would have nothing to land on.
            if (mListCachedPosition.isPresent()) {
                mList.getLayoutManager().scrollToPosition(mListCachedPosition.get());
                mListCachedPosition = Optional.absent();
            }
        }

        // Sent for every finished-poll update, in both the placeholder and result branches.
        if (pIsPollFinished) {
            mInstrumentationEventBus.sendEvent(new InstrumentationEvent("Items Ready"));
        }
    }

    public void resetTimetableFlag() {
        mIsFirstTimetableAppeared = true;
    }

    public void scrollToTop() {
        if (mList != null) {
            // Posted so the scroll runs after pending layout work; the list is checked again
            // inside the runnable.
            mList.post(new Runnable() {
                @Override
                public void run() {
                    if (mList != null) {
                        mList.scrollToPosition(0);
                    }
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    public void setFilterButtonText(int currentSize,
                                    int allResults,
                                    boolean isPollFinished,
                                    boolean descVisible,
                                    int adult,
                                    int child,
                                    int infant,
                                    CabinClass cabinClass) {
        // The same summary text goes to both the loading-state and revealed-state descriptions, so
        // the bar reads the same before and after the reveal.
        String numberText = getFilterSummaryText(currentSize, allResults, isPollFinished);

        mFilterDesc.setVisibility(descVisible ? View.VISIBLE : View.GONE);
        mFilterRevealDesc.setVisibility(descVisible ? View.VISIBLE : View.GONE);
        mFilterDesc.setText(numberText);
        mFilterRevealDesc.setText(numberText);
        // The counts are concatenated with an empty string because setText(int) would treat an int
        // as a resource id.
        mAdultText.setText("" + adult);
        mChildText.setText("" + child);
        mInfantText.setText("" + infant);
        mCabinClassText.setText(mLocalizationManager.getLocalizedString(getCabinClassResId(cabinClass)));
    }

    private int getCabinClassResId(CabinClass cabinclass) {
        // Economy is the default for a null cabin class and for any enum value not listed in the
        // switch.
        int textId = R.string.common_cabinclasseconomy;
        if (cabinclass != null) {
            switch (cabinclass) {
                case BUSINESS:
                    textId = R.string.common_cabinclassbusiness;
                    break;
                case ECONOMY:
                    textId = R.string.common_cabinclasseconomy;
                    break;
                case FIRST:
                    textId = R.string.common_cabinclassfirst;
                    break;
                case PREMIUMECONOMY:
                    textId = R.string.common_cabinclasspremiumeconomy;
                    break;
            }
        }
        return textId;
    }

    public void navigateToBookingDetails(BookingDetailsParameters pIntentParams) {
        Intent intent = mFlightsNavigationHelper.createBookingDetailsIntent(getActivity(), pIntentParams);
        // Request code 1 is what onActivityResult checks to handle a no-result return from booking
        // details.
        startActivityForResult(intent, 1);
        // On big tablet layouts the activity transition animation is replaced with none.
        if (CoreUiUtil.isBigTabletLayout(getActivity())) {
            getActivity().overridePendingTransition(0, 0);
        }
    }

    public void navigateToHome() {
        Intent intent = mFlightsNavigationHelper.createSearchIntent(getActivity());
        // CLEAR_TOP with SINGLE_TOP reuses the search activity already in the task and finishes
        // the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void invalidateDayViewItineraryIfMatching(String inboundLeg,
                                                     String outboundLeg,
                                                     DayViewItinerary adapterItem,
                                                     boolean first) {
        // The legs are passed to isItineraryMatch as outbound, then inbound, which is the reverse
        // of this method's parameter order. Rows without an itinerary are never invalidated.
        if (adapterItem.getItinerary() != null && mItineraryUtil.isItineraryMatch(outboundLeg, inboundLeg, adapterItem.getItinerary())) {
            adapterItem.setIsInvalid(true);
            // The row is always marked invalid on a match, but the pair is recorded in the
            // presenter only when first is true; onActivityResult always passes true.
            if (first) {
                presenter.addInvalid(outboundLeg, inboundLeg);
            }
        }
    }

    public void openFiltersDialog() {
        // Both origin and destination must be non-null here, because their ids are read directly.
        FilterFragment filterFragment = FilterFragment.newInstance(
                presenter.getCurrentConfig().getOriginPlace().getId(),
                presenter.getCurrentConfig().getDestinationPlace().getId());

        filterFragment.show(getFragmentManager(), "FilterFragment");
    }

    public void openSortDialog() {
        SortDialog.newInstance().show(getFragmentManager(), SortDialog.TAG);
    }

    public void openPassengerInformationDialog(CabinClass initialCabinClass) {
        PassengerInformationDialog dialog = PassengerInformationDialog.newInstance(initialCabinClass);
        // This fragment becomes the dialog's target with request code 1; it implements
        // PassengerInformationsCallback, which forwards the result to the presenter.
        dialog.setTargetFragment(this, 1);
        dialog.show(getFragmentManager(), "PassengerDialog");
    }

    public void popupAddPriceAlertConfirmation() {
        // The direct-itinerary flag comes from the presenter's current results. The dialog lives
        // in the parent's child manager but targets this fragment for its callback.
        PriceAlertConfirmationDialog dialog = PriceAlertConfirmationDialog.newInstance(presenter.hasDirectItinerary(mItineraryUtil),
                getContext().getString(R.string.analytics_name_price_alert_dialog));
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragment().getChildFragmentManager(), PriceAlertConfirmationDialog.TAG);
    }

    public void onRestartPoll() {
        SLOG.d(TAG, "onRestartPoll");

        // Progress and the shown flag reset so the bar restarts from empty. hideFilter clears
        // filterEnabled, which makes the next setBottomPanelState slide the bar in again.
        mAnimationProgress = 0;
        mPollingHorizontalProgressBar.setProgress(0);
        mIsFilterShown = false;
        hideFilter();
    }

    public void showPollingErrorMessage() {
        // Skipped after onDestroyView. The snackbar's retry logs the tap and restarts polling
        // through the presenter.
        if (mDayViewCallbacks != null) {
            mDayViewCallbacks.showSnackBar(
                    mLocalizationManager.getLocalizedString(R.string.dayview_resulterrornetwork),
                    mLocalizationManager.getLocalizedString(R.string.common_error_dialogretrycaps),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, getSelfParentPicker(), getString(R.string.analytics_name_dayview_poll_error_snackbar));
                            presenter.restartPoll();
                        }
                    }, R.color.blue_500);
        }
    }

    public void popupClearFiltersDialog() {
        // A confirm answer reaches onQuestionDialogPositiveClick, which clears filters; the other
        // answers do nothing.
        QuestionDialog questionDialog = QuestionDialog.newInstance(null,
                mLocalizationManager.getLocalizedString(R.string.filter_clearallfiltersdialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_clearcaps),
                mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                getContext().getString(R.string.analytics_name_filter_clear_filters_dialog));

        questionDialog.setTargetFragment(this, 0);
        questionDialog.show(getParentFragment().getChildFragmentManager(), "QuestionDialog");
    }

    public void showTimeOutError() {
        // The tag lookup in the parent's child manager keeps a second timeout dialog from stacking
        // on the first. The presenter is told a dialog is showing.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() &&
                getParentFragment().getChildFragmentManager().findFragmentByTag("ErrorDialogFragment") == null) {
            presenter.setHasErrorDialog(true);
            // KEY_ERROR_TIMEOUT travels with the dialog and comes back as extraTag, which is how
            // onErrorAcknowledge and onErrorCancel recognise this dialog.
            ErrorDialogFragment err = ErrorDialogFragment.newInstance(mLocalizationManager,
                    R.string.common_error_timeoutdialogtitle, R.string.common_error_timeoutdialogmessage,
                    R.string.common_error_dialognewsearchcaps, R.string.common_error_dialogrefreshcaps,
                    KEY_ERROR_TIMEOUT, R.string.analytics_name_error_timeout, true);
            err.setTargetFragment(this, 0);
            err.show(getParentFragment().getChildFragmentManager(), "ErrorDialogFragment");
        }
    }

    public void changePriceAlertState(int pPriceAlertState) {
        SLOG.d(TAG, "changePriceAlertState " + pPriceAlertState);
        if (mSearchHeaderContainer != null) {
            // State 0 shows the price-alert item with the "on" icon and remove text, 1 shows the
            // "off" icon with the tooltip text, and 2 hides it behind a progress wheel. Other
            // values change nothing.
            if (pPriceAlertState == 0) {
                mSearchHeaderContainer.setSearchHeaderMenuItemVisibility(R.id.menu_dayview_progresswheel, false);
                mSearchHeaderContainer.setSearchHeaderMenuItemVisibility(R.id.menu_dayview_price_alert, true);
                mSearchHeaderContainer.setSearchHeaderMenuItemIcon(R.id.menu_dayview_price_alert, R.drawable.ic_price_alerts_on_light);
                mSearchHeaderContainer.setSearchHeaderMenuItemText(R.id.menu_dayview_price_alert, mLocalizationManager.getLocalizedString(R.string.boards_removepricealert));
            } else if (pPriceAlertState == 1) {
                mSearchHeaderContainer.setSearchHeaderMenuItemVisibility(R.id.menu_dayview_progresswheel, false);
                mSearchHeaderContainer.setSearchHeaderMenuItemVisibility(R.id.menu_dayview_price_alert, true);
                mSearchHeaderContainer.setSearchHeaderMenuItemIcon(R.id.menu_dayview_price_alert, R.drawable.ic_price_alerts_off_light);
                mSearchHeaderContainer.setSearchHeaderMenuItemText(R.id.menu_dayview_price_alert, mLocalizationManager.getLocalizedString(R.string.dayview_pricealerttooltip));
            } else if (pPriceAlertState == 2) {
                mSearchHeaderContainer.setSearchHeaderMenuItemVisibility(R.id.menu_dayview_progresswheel, true);
                mSearchHeaderContainer.setSearchHeaderMenuItemVisibility(R.id.menu_dayview_price_alert, false);
                mSearchHeaderContainer.setSearchHeaderMenuActionView(R.id.menu_dayview_progresswheel, R.layout.actionbar_indeterminate_progress);
            }
        }
    }

    public void showPriceAlertAddedNotification(boolean pSuccess) {
        Toast.makeText(getContext(),
                mLocalizationManager.getLocalizedString(pSuccess
                        ? R.string.pricealert_subscribedtopricealert
                        : R.string.pricealert_unabletocreatepricealert),
                Toast.LENGTH_SHORT).show();

        // Passing -1 as the action view clears the progress wheel set in state 2, then the
        // price-alert item is shown again.
        mSearchHeaderContainer.setSearchHeaderMenuActionView(R.id.menu_dayview_progresswheel, -1);
        mSearchHeaderContainer.setSearchHeaderMenuItemVisibility(R.id.menu_dayview_price_alert, true);
        mSearchHeaderContainer.setSearchHeaderMenuItemVisibility(R.id.menu_dayview_progresswheel, false);
    }

    public void showPriceAlertRemovedNotification(boolean pSuccess) {
        Toast.makeText(getContext(),
                mLocalizationManager.getLocalizedString(pSuccess
                        ? R.string.pricealert_unsubscribedfrompricealert
                        : R.string.pricealert_unabletoremovepricealert),
                Toast.LENGTH_SHORT).show();
    }

    public void showLoginFinished() {
        // A campaign flag swaps the fixed toast text for a campaign-specific message.
        if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.kr_campaign)) {
            Toast.makeText(getContext(),
                    "[로그인 성공] 스냅스 포토북 무료 인화권이 이메일로 발송되었습니다",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(),
                    "Login succeeded!",
                    Toast.LENGTH_SHORT).show();
        }
        // The login reminder row is switched to its logged-in form and the list refreshed.
        if (mLoginReminderRecyclerViewAdapter != null) {
            mLoginReminderRecyclerViewAdapter.setLoggedIn();
            mWrappingRecyclerViewAdapter.notifyDataSetChangedIncludingWrapped();
        }

    }

    public DayViewPresenter getPresenter() {
        return presenter;
    }

    public void navigateToForceLogin() {
        // Uses REQUEST_CODE_LOGIN_PRICE_ALERT so a successful login resumes the price-alert flow
        // in the presenter.
        startActivityForResult(mFlightsNavigationHelper.createIdentityStandardIntent(getContext()), REQUEST_CODE_LOGIN_PRICE_ALERT);
    }

    public void onSearchHeaderMenuLoaded() {
        presenter.onSearchHeaderMenuLoaded();
    }

    public void goToPage(int pPage) {
        // The paged adapter holds the page index. The full notify redraws every decorator against
        // the new page.
        if (mPagedRecyclerViewAdapter != null) {
            mPagedRecyclerViewAdapter.setPageIndex(pPage);
            mWrappingRecyclerViewAdapter.notifyDataSetChangedIncludingWrapped();
        }
    }

    public View getPriceAlertMenuView() {
        return mSearchHeaderContainer.getMenuView(R.id.menu_dayview_price_alert);
    }

    public boolean isSearchFormNewDesignAllowed() {
        return presenter.isSearchFormNewDesignAllowed();
    }

    @Override
    public void onFirstPageSelected() {
        // First and previous pages slide in from the left; next and last pages (below) slide in
        // from the right.
        animateListPaging(false);
    }

    @Override
    public void onPrevPageSelected() {
        animateListPaging(false);
    }

    @Override
    public void onNextPageSelected() {
        animateListPaging(true);
    }

    @Override
    public void onLastPageSelected() {
        animateListPaging(true);
    }

    @Override
    public void onLoginReminderItemImpression(final String pCampaign) {
        // Each impression logs the ad campaign under the campaign key.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getString(R.string.analytics_name_event_login_reminder_impression), new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                context.put("DFP_Campaign", pCampaign);
            }
        });
    }

    @Override
    public void onLoginButtonClicked(final String pCampaign, final String pClickThroughUrl, final String pType) {
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, getSelfParentPicker(), getString(R.string.analytics_name_event_login_reminder_login), new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                context.put("DFP_Campaign", pCampaign);
            }
        });
        // pType must be non-null. "invite_referral" makes an external referral call with a fixed
        // argument only when its feature is on. Other types open the login screen for an empty URL
        // or the browser for a non-empty one.
        if (pType.equals("invite_referral")) {
            if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.feature_invite_referrals)) {
                IxvoRaApi.getInstance(getContext()).inline_btn(10602);

            }
        } else {
            if (pClickThroughUrl.equals("")) {
                startActivityForResult(mFlightsNavigationHelper.createIdentityStandardIntent(getContext()), REQUEST_CODE_LOGIN_REMINDER);
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pClickThroughUrl));
                startActivity(browserIntent);
            }
        }
    }

    @Override
    public void onInlineAdItemImpression(final String impressionTrackerUrl) {
        // listPosition stays -1 when neither variant is on. Under variant A it is 0 when both the
        // computed-timetable and booking-details-v2 flags are on, else 1; variant B gives 2.
        int listPosition = -1;
        if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.native_inline_dynamic_ad_varianta)) {
            if (mDayViewConfigurationProvider.isFeatureEnabled(R.string.feature_timetable_widget_computed_visible) && mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.config_booking_details_v2)) {
                listPosition = NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_A_WITHOUT_TIMETABLE;
            } else {
                listPosition = NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_A_WITH_TIMETABLE;
            }
        } else if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.native_inline_dynamic_ad_variantb)) {
            listPosition = NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_B;
        }
        // The values are copied into final locals so the anonymous analytics provider can capture
        // them; an empty campaign is used when there is no inline adapter.
        final String campaign = mInlineAdRecyclerViewAdapter != null ? mInlineAdRecyclerViewAdapter.getCampaign() : "";
        final int listPositionCopy = listPosition;
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getString(R.string.analytics_name_event_inline_ad_impression),
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put("listPosition", listPositionCopy);
                        context.put("DFP_Campaign", campaign);
                    }
                });

        // A non-empty tracker URL is requested asynchronously. Success or failure is logged with
        // the URL and campaign, and any exception while starting the call is caught and dropped.
        if (impressionTrackerUrl != null && !impressionTrackerUrl.equals("")) {
            try {
                post(impressionTrackerUrl, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getString(R.string.analytics_name_event_inline_ad_impression_track_failed), new ExtensionDataProvider() {
                            @Override
                            public void fillContext(Map<String, Object> context) {
                                context.put("url", impressionTrackerUrl);
                                context.put("DFP_Campaign", campaign);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getString(R.string.analytics_name_event_inline_ad_impression_track_loaded), new ExtensionDataProvider() {
                            @Override
                            public void fillContext(Map<String, Object> context) {
                                context.put("url", impressionTrackerUrl);
                                context.put("DFP_Campaign", campaign);
                            }
                        });
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    Call post(String url, Callback callback) throws IOException {
        // The request has no method set, so OkHttp's builder defaults to GET.
        Request request = new Request.Builder()
                .url(url)
                .build();

        // A new client is created for each call. enqueue returns at once, and the callback then
        // runs on OkHttp's dispatcher thread, not the main thread.
        Call call = new OkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;

    }

    @Override
    public void onInlineAdButtonClicked(final String partnerDeepLinkUrl) {
        // Unlike the impression handler, variant A always reports position 0 here, whatever the
        // timetable flags say.
        int listPosition = -1;
        if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.native_inline_dynamic_ad_varianta)) {
            listPosition = NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_A_WITHOUT_TIMETABLE;
        } else if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.native_inline_dynamic_ad_variantb)) {
            listPosition = NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_B;
        }
        final String campaign = mInlineAdRecyclerViewAdapter != null ? mInlineAdRecyclerViewAdapter.getCampaign() : "";
        // "-1" is logged as the price when there is no inline adapter to read it from.
        final String price = mInlineAdRecyclerViewAdapter != null ? mInlineAdRecyclerViewAdapter.getPrice() : "-1";
        final int listPositionCopy = listPosition;
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getString(R.string.analytics_name_event_inline_ad_clicked),
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put("listPosition", listPositionCopy);
                        context.put("DFP_Campaign", campaign);
                        context.put("lowestPrice", price);
                    }
                });

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(partnerDeepLinkUrl));
        startActivity(browserIntent);
    }

    @Override
    public void onNativeMPUItemImpression(final String pCampaignId) {
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getString(R.string.analytics_name_event_native_mpu_impression),
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put("DFP_Campaign", pCampaignId);
                    }
                });
    }

    @Override
    public void onNativeMPUItemClicked(final String pCampaignId, String url) {
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, getSelfParentPicker(), getString(R.string.analytics_name_event_native_mpu_clicked),
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put("DFP_Campaign", pCampaignId);
                    }
                });

        // An empty or null URL only logs the click and opens nothing.
        if (url != null && !url.equals("")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        }

    }

    @Override
    public void onPriceAlertRequested(boolean pIsDirect) {
        presenter.onPriceAlertRequested(pIsDirect);
    }

    @Override
    public void onPriceAlertCancelled() {

    }

    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        // Clears filters whatever the request code, because the clear-filters dialog is the only
        // one that reaches this fragment with this listener.
        presenter.clearFilters();
    }

    @Override
    public void onQuestionDialogNegativeClick(int requestCode) {
    }

    @Override
    public void onQuestionDialogDismissed(int requestCode) {

    }

    @Override
    public void onQuestionDialogBackPressed() {

    }

    @Override
    public void onNewSearchConfiguration(SearchConfig newSearchConfig) {
        // The presenter handles the new config first. The inline ad's price and link are then
        // blanked, so the old route's price is not shown for the new one.
        presenter.onConfigChanged(newSearchConfig);

        if (mInlineAdRecyclerViewAdapter != null) {
            mInlineAdRecyclerViewAdapter.updatePriceAndDeepLink("", "");
        }

        // The keyboard is hidden only if the activity currently has a focused view to hide it
        // from.
        if (getActivity().getCurrentFocus() != null) {
            hideKeyboard(getActivity().getCurrentFocus());
        }
    }

    public void showNps() {
        if (mDayViewCallbacks != null) {
            mDayViewCallbacks.tryToAddNpsFragment();
        }
    }

    @Override
    public void onPassengerInformationsDialogApplied(boolean passengerInfoChanged, CabinClass cabinClass) {
        presenter.onPassengerInformationsDialogApplied(passengerInfoChanged, cabinClass);
    }

    @Override
    public boolean onBackNavigation() {
        return false;
    }

    @Override
    public boolean onUpNavigation() {
        // navigateUp performs the navigation itself, and false is still returned.
        navigateUp();
        return false;
    }

    @Override
    public void onErrorAcknowledge(String extraTag) {
        // Objects.equals tolerates a null tag, and only the timeout dialog's tag is forwarded to
        // the presenter.
        if (Objects.equals(extraTag, KEY_ERROR_TIMEOUT)) {
            presenter.onErrorAcknowledge(extraTag);
        }
    }

    @Override
    public void onErrorCancel(String extraTag) {
        if (Objects.equals(extraTag, KEY_ERROR_TIMEOUT)) {
            presenter.onErrorCancel(extraTag);
        }
    }

    @Override
    public void shareViaTapped(String appName) {
        // Origin and destination must both be set, because their ids are read without null checks.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, getSelfParentPicker(), getString(R.string.analytics_name_share_via_item),
                new ShareAnalyticsExtenrsionDataProvider(
                        appName,
                        presenter.getSearchConfig().getOriginPlace().getId(),
                        presenter.getSearchConfig().getDestinationPlace().getId()));
    }

    @Override
    public void getShareContent(Intent intent, String packageName, String appName) {
        presenter.getShareContent(intent, packageName, appName);
    }

    public void showChangeDestinationSelector() {
        // A destination of type ANYWHERE is not pre-filled; the field starts empty instead.
        Place place = null;
        if (presenter.getSearchConfig().getDestinationPlace() != null &&
                presenter.getSearchConfig().getDestinationPlace().getType() != PlaceType.ANYWHERE) {
            place = presenter.getSearchConfig().getDestinationPlace();
        }
        AutoSuggestFragment fragment = AutoSuggestFragment.newInstance(
                AutoSuggestParams.createBuilder(presenter.getSearchConfig(), AutoSuggestType.DESTINATION_CHOOSER)
                        .setIsOnlyCityAirportEnabled(!mNewNavigationExperimentationHandler.isNewNavigationEnabled())
                        .setPlace(place)
                        .build());

        fragment.setTargetFragment(this, 0);
        FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The suggestion screen is added over the content in the parent's child manager.
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        transaction.add(R.id.overFragmentHolder, fragment, AutoSuggestFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAutosuggestSelected(SearchConfig newSearchConfig, AutoSuggestType type) {
        // The presenter takes the chosen config first, then popBackStackImmediate pops the
        // parent's back stack at once.
        presenter.onConfigChanged(newSearchConfig);

        getParentFragment().getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onAutosuggestUpNavigationPressed() {
        getParentFragment().getChildFragmentManager().popBackStackImmediate();
    }

    @FragmentScope
    public interface DayViewFragmentComponent extends FragmentComponent<DayViewFragment> {
        void inject(CarrierGroupView carrierGroupView);

        void inject(ItineraryView itineraryView);
    }

    @Override
    protected DayViewFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // mParameters has been set by onCreate before this runs. The price-alert flag always comes
        // from the original arguments.
        SearchConfig sc = mParameters;
        boolean openPriceAlert = getArguments().getBoolean(KEY_OPEN_PRICE_ALERT);

        SortFilterMediator sfm = null;
        // The host may supply a SortFilterMediator; when it doesn't, null is passed to the module.
        SortFilterMediatorProvider sfmProvider = getFragmentListener(getActivity(), SortFilterMediatorProvider.class);
        if (sfmProvider != null) {
            sfm = sfmProvider.getSortFilterMediator();
        }

        // The application component must be a DayViewComponent, or the cast fails when the
        // component is built.
        return DaggerDayViewFragment_DayViewFragmentComponent.builder()
                .dayViewComponent((DayViewComponent) appComponent)
                .dayViewFragmentModule(new DayViewFragmentModule(sc, openPriceAlert, sfm))
                .build();
    }

    private void decorateAdapter(Bundle savedInstanceState, RecyclerViewAdapter pOriginalAdapter,
                                 boolean pIsAdEnabled, boolean pIsPaginationEnabled) {
        // Each enabled step wraps the previous adapter: paging, banner ads, login reminder, inline
        // ad, native MPU, then footer. The outermost decorator's positions are the ones the list
        // shows.
        RecyclerView.Adapter afterPagingAdapter = pOriginalAdapter;
        if (pIsPaginationEnabled) {
            // The page index survives recreation; without saved state, or without the key, it
            // starts at 0.
            int pageIndex = savedInstanceState != null ? savedInstanceState.getInt(KEY_PAGE_INDEX, 0) : 0;
            mPagedRecyclerViewAdapter = new PagedRecyclerViewAdapter(pOriginalAdapter, mLocalizationManager, LIST_PAGE_SIZE_WITH_CONTROL, pageIndex, this);
            afterPagingAdapter = mPagedRecyclerViewAdapter;
        }

        RecyclerView.Adapter afterAdsAdapter = afterPagingAdapter;
        if (pIsAdEnabled) {
            // Banner ad positions are shifted to make room for the inline ad row: by 1 for variant
            // A, by 3 for variant B. For example, positions {3, 9} become {4, 10} under A. The
            // array returned by getAdPositions is updated in place.
            int[] adPositions = mAdConfiguration.getAdPositions();

            int extraPos = 0;
            if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.native_inline_dynamic_ad_varianta)) {
                extraPos = 1;
            } else if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.native_inline_dynamic_ad_variantb)) {
                extraPos = 3;
            }

            if (extraPos != 0) {
                int i = 0;
                for (int adPosition : adPositions) {
                    adPositions[i] = adPosition + extraPos;
                    i++;
                }
            }

            // The ad unit ids depend on tablet layout. The last flag turns on the empty-ad check
            // experiment inside the decorator.
            mAdDecoratorRecyclerViewAdapter = new AdDecoratorRecyclerViewAdapter(afterPagingAdapter,
                    adPositions,
                    mAdConfiguration.getDfpAdUnitIds(CoreUiUtil.isTabletLayout(getContext())),
                    mAdConfiguration.getAdSize(),
                    getSelfParentPicker(),
                    mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.empty_ad_check_experiment));

            afterAdsAdapter = mAdDecoratorRecyclerViewAdapter;
        }

        RecyclerView.Adapter afterLoginReminderAdapter = afterAdsAdapter;
        // Phone layouts only. The reminder sits at position 10, or 11 under variant A, or 13 under
        // variant B.
        if (!CoreUiUtil.isTabletLayout(getContext()) && isLoginReminderEnabled()) {
            int loginReminderPosition = LOGIN_REMINDER_ITEM_POSITION;
            if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.native_inline_dynamic_ad_varianta)) {
                loginReminderPosition += 1;
            } else if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.native_inline_dynamic_ad_variantb)) {
                loginReminderPosition += 3;
            }
            mLoginReminderRecyclerViewAdapter = new LoginReminderRecyclerViewAdapter(afterAdsAdapter, loginReminderPosition, this);

            afterLoginReminderAdapter = mLoginReminderRecyclerViewAdapter;
        }

        RecyclerView.Adapter afterInlineAdAdapter = afterLoginReminderAdapter;
        // Phone layouts only. Variant A places the inline ad at 0 and variant B at 2, and the
        // variant flags are read from the platform configuration here.
        if (!CoreUiUtil.isTabletLayout(getContext())) {
            if (mPlatformConfigurationProvider.getBoolean(R.string.native_inline_dynamic_ad_varianta)) {
                mInlineAdRecyclerViewAdapter = new InlineAdRecyclerViewAdapter(afterLoginReminderAdapter, NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_A_WITHOUT_TIMETABLE, this);
                afterInlineAdAdapter = mInlineAdRecyclerViewAdapter;
            } else if (mPlatformConfigurationProvider.getBoolean(R.string.native_inline_dynamic_ad_variantb)) {
                mInlineAdRecyclerViewAdapter = new InlineAdRecyclerViewAdapter(afterLoginReminderAdapter, NATIVE_INLINE_DYNAMIC_AD_POSITION_VARIANT_B, this);
                afterInlineAdAdapter = mInlineAdRecyclerViewAdapter;
            }
        }

        RecyclerView.Adapter afterNativeMPUAdapter = afterInlineAdAdapter;
        // Phone layouts only; the MPU row is inserted at position 7 of the adapter it wraps.
        if (!CoreUiUtil.isTabletLayout(getContext()) && isNativeMPUEnabled()) {
            mNativeMPURecyclerViewAdapter = new NativeMPURecyclerViewAdapter(afterInlineAdAdapter, NATIVE_MPU_AD_POSITION, this);
            afterNativeMPUAdapter = mNativeMPURecyclerViewAdapter;
        }

        WrappingRecyclerViewAdapter decoratedAdapterWithFooter;
        // With new navigation, an existing wrapper is used as it is and no footer space is added.
        // Otherwise a footer one cell-height plus one margin tall is appended.
        if (mNewNavigationExperimentationHandler.isNewNavigationEnabled()
                && afterNativeMPUAdapter instanceof WrappingRecyclerViewAdapter) {
            decoratedAdapterWithFooter = (WrappingRecyclerViewAdapter) afterNativeMPUAdapter;
        } else {
            decoratedAdapterWithFooter = new AdditionalSpaceToFooterRecyclerViewAdapter(afterNativeMPUAdapter,
                    (int) (getActivity().getResources().getDimension(R.dimen.single_line_cell_with_image_height) +
                            getActivity().getResources().getDimension(R.dimen.dayview_cell_vertical_margin_without_shadow)));
        }
        mWrappingRecyclerViewAdapter = decoratedAdapterWithFooter;
        // mWrappingRecyclerViewAdapter is set on every path, which the notify calls elsewhere rely
        // on.
        mList.setAdapter(mWrappingRecyclerViewAdapter);
    }

    RecyclerViewAdapter.OnItemClickedListener mOnItemClickedListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View v, Object data, int position) {
            // Taps are forwarded only when the position is within mAdapterItems and that row is an
            // itinerary; other rows are ignored.
            if (mAdapterItems.size() > position && mAdapterItems.get(position) instanceof DayViewItinerary) {
                presenter.onItemChosen((DayViewItinerary) mAdapterItems.get(position));
            }
        }
    };

    private ChildClickPresenter.OnCellChildClickListener mOnCellChildClickListener = new ChildClickPresenter.OnCellChildClickListener() {
        @Override
        public void onViewClicked(View view, Object data) {
            // Action buttons on the three clear-action rows are told apart by holder type, each
            // going to its own presenter handler.
            if (view.getId() == R.id.actionButton) {
                if (data instanceof DayViewClearFiltersHolder) {
                    presenter.onClearFiltersClickedInList();
                } else if (data instanceof DayViewClearPassengersHolder) {
                    presenter.onClearPassengersClickedInList();
                } else if (data instanceof DayViewClearCabinClassHolder) {
                    presenter.onClearCabinClassClickedInList();
                }
            } else if (view.getId() == R.id.dayviewTag1) {
                // Taps on this view are treated as coming from itinerary rows. The rating is
                // formatted with one decimal in an English locale, so 8.47 shows "8.5", and a null
                // rating shows as an empty string.
                DayViewItinerary it = (DayViewItinerary) data;

                String s = "";
                if (it.getRating() == null) {
                    s = "";
                } else {
                    s = String.format(Locale.ENGLISH, "%.1f", it.getRating());
                }
                if (mDayViewCallbacks != null) {
                    mDayViewCallbacks.showSnackBar(mLocalizationManager.getLocalizedString(R.string.dayview_ratingsnackbartext, s), null, null, -1);
                }
            } else if (data instanceof CarrierGroup) {
                // A carrier tap notifies the presenter and opens timetable details for that
                // carrier with the current config.
                CarrierGroup carrierGroup = (CarrierGroup) data;
                presenter.onTimetableCarrierSelected(carrierGroup);
                Intent intent = mFlightsNavigationHelper.createBookingTimetableDetailsIntent(getActivity(), presenter.getCurrentConfig(), carrierGroup.getCarrier());
                startActivity(intent);
            } else if (data instanceof Optional && ((Optional) data).isPresent()) {
                Object o = ((Optional) data).get();
                if (o instanceof MultipleCarriersGroup && mAdapterItems.size() > 0) {
                    smoothScrollToPosition(findCheapestPosition());
                }
            } else if (data instanceof NonDirectItineary) {
                if (mAdapterItems.size() > 0) {
                    smoothScrollToPosition(findCheapestPosition());
                }
            } else if (data instanceof TimetableShowMore) {
                // A non-zero offset means the list is not at the top. The action then waits for
                // the smooth scroll to top to reach idle, and the listener removes itself so it
                // fires once.
                if (mList.computeVerticalScrollOffset() != 0) {
                    mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView rv, int state) {
                            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                                rv.removeOnScrollListener(this);

                                // run the action once the list has scrolled back to the top
                                presenter.onTimeTableShowMoreClicked();
                            }
                        }
                    });
                    smoothScrollToPosition(0);
                } else {
                    presenter.onTimeTableShowMoreClicked();
                }
            } else if (data instanceof TimetableHideAndShow) {
                // Same wait-for-top sequence as show more, for the hide-and-show toggle.
                if (mList.computeVerticalScrollOffset() != 0) {
                    mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView rv, int state) {
                            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                                rv.removeOnScrollListener(this);

                                // run the action once the list has scrolled back to the top
                                presenter.onTimeTableHideAndShowClicked();
                            }
                        }
                    });
                    smoothScrollToPosition(0);
                } else {
                    presenter.onTimeTableHideAndShowClicked();
                }
            }
        }
    };

    /**
     * Every no-result action is forwarded to the presenter unchanged.
     */
    NoResultView.NoResultsEvent mNoResultEvent = new NoResultView.NoResultsEvent() {
        @Override
        public void onPlusOneDayTapped() {
            presenter.onPlusOneDayTapped();
        }

        @Override
        public void onPlusTwoDaysTapped() {
            presenter.onPlusTwoDaysTapped();
        }

        @Override
        public void onPlusSevenDaysTapped() {
            presenter.onPlusSevenDaysTapped();
        }

        @Override
        public void onPlusFourteenDaysTapped() {
            presenter.onPlusFourteenDaysTapped();
        }

        @Override
        public void onChangeAirportTapped() {
            presenter.onChangeAirportTapped();
        }

        @Override
        public void onNewSearchTapped() {
            presenter.onNewSearchTapped();
        }
    };

    private void animateListPaging(boolean pForward) {
        // The animation has three steps. The list slides out and fades over the short animation
        // time, moving left for forward. At that time it scrolls to the top and refreshes. 50 ms
        // later it jumps to the opposite side and slides back in.
        int animTime = getActivity().getResources().getInteger(android.R.integer.config_shortAnimTime);
        mList.clearAnimation();
        mList.animate()
                .alpha(0f)
                .translationX((pForward ? -1f : 1f) * mList.getWidth())
                .setDuration(animTime)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        // The refresh is delayed until the list is fully faded out, so the content swap is not
        // visible.
        mList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mList != null) {
                    mList.scrollToPosition(0);
                    updateDataSet();
                }
            }
        }, animTime);

        mList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mList != null) {
                    // For a forward move on a 1080 px wide list, the list left at -1080 and
                    // re-enters from +1080, sliding to 0.
                    mList.setTranslationX((pForward ? 1f : -1f) * mList.getWidth());
                    mList.animate()
                            .alpha(1.0f)
                            .translationX(0)
                            .setDuration(animTime)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                }
            }
        }, animTime + 50);
    }

    private void updateDataSet() {
        // The ad decorator is given the current origin, destination and cabin class before each
        // refresh.
        if (mAdDecoratorRecyclerViewAdapter != null) {
            mAdDecoratorRecyclerViewAdapter.updateConfig(presenter.getCurrentConfig().getOriginPlace(),
                    presenter.getCurrentConfig().getDestinationPlace(),
                    presenter.getCurrentConfig().getCabinClass());
        }

        mWrappingRecyclerViewAdapter.notifyDataSetChangedIncludingWrapped();
    }

    private void updateSortFilterBar(int currentFilteredSize, int allResultsSize, boolean isPollFinished, int currentProgressMs, int maxProgressMs) {
        // Only layouts with the sort/filter loading view show counts and poll progress there.
        if (mDayviewSortFilterLoadingView != null) {
            mDayviewSortFilterLoadingView.setState(currentFilteredSize, allResultsSize, isPollFinished, currentProgressMs, maxProgressMs);
        }
    }

    public void updateViewState(int state, boolean isFinished) {
        // The empty-state experiment applies only when flag b or c is on and the selected language
        // code is "en".
        boolean isApacEmptyStateExperimentOn = (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.no_results_experiment_b) ||
                mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.no_results_experiment_c)) &&
                mLocalizationManager.getSelectedLanguage().getLanguageCode().equals("en");

        // The no-results view starts hidden on every call; only state 4 with the experiment shows
        // it again.
        noResultsView.setVisibility(View.GONE);

        // The bottom panel is driven only under old navigation.
        boolean isBottomPanelActive = !mNewNavigationExperimentationHandler.isNewNavigationEnabled();

        if (mEmptyStateViewWithJet != null) {
            // The jet empty view shows only in state 4 without the experiment, and only when the
            // list measures more than 320 dp in both width and height.
            int criticalSize = CoreUiUtil.dpToPx(320, getContext());
            mEmptyStateViewWithJet.setVisibility(
                    (state == 4) && !isApacEmptyStateExperimentOn &&
                            (mList.getHeight() > criticalSize) && (mList.getWidth() > criticalSize)
                            ? View.VISIBLE : View.GONE);
        }

        switch (state) {
            // State 0 shows the list and hides loading and error views; scrolling is re-enabled
            // for the new design after placeholder states turned it off.
            case 0:
                mList.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mLoadingText.setVisibility(View.GONE);
                mErrorButton.setVisibility(View.GONE);
                mErrorText.setVisibility(View.GONE);
                if (isBottomPanelActive) {
                    setBottomPanelState(isFinished);
                }

                if (isSearchFormNewDesignAllowed()) {
                    mList.enableScrolling();
                }
                break;

            // State 3 hides the list and shows a network error with a retry button that restarts
            // the poll. The filter bar is hidden.
            case 3:
                mList.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mLoadingText.setVisibility(View.GONE);
                mErrorButton.setVisibility(View.VISIBLE);
                mErrorText.setVisibility(View.VISIBLE);
                if (isBottomPanelActive) {
                    setBottomPanelState(isFinished);
                }

                mErrorButton.setText(mLocalizationManager.getLocalizedString(R.string.common_error_dialogretrycaps));
                mErrorText.setText(mLocalizationManager.getLocalizedString(R.string.dayview_resulterrornetworkdetailed));
                mErrorButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        presenter.restartPoll();
                    }
                });
                hideFilter();
                break;
            // State 4 shows either the experiment's no-results variant or a new-search prompt that
            // opens the header.
            case 4:
                mList.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mLoadingText.setVisibility(View.GONE);

                if (isApacEmptyStateExperimentOn) {
                    if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.no_results_experiment_b)) {
                        noResultsView.showVariantB();
                    } else if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.no_results_experiment_c)) {
                        noResultsView.showVariantC();
                    } else {
                        noResultsView.showVariantB();
                    }

                    noResultsView.setVisibility(View.VISIBLE);
                } else {
                    mErrorButton.setVisibility(View.VISIBLE);
                    mErrorText.setVisibility(View.VISIBLE);
                    mErrorButton.setText(mLocalizationManager.getLocalizedString(R.string.common_error_dialognewsearchcaps));
                    mErrorText.setText(mLocalizationManager.getLocalizedString(R.string.dayview_resulterrorempty));
                    mErrorButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            openHeader();
                        }
                    });
                }

                hideFilter();
                break;
            // State 5 keeps the list visible. In the new design the spinner is hidden and
            // scrolling disabled while placeholders show. If new navigation is on and places are
            // missing, it stops before the loading text and panel.
            case 5:
                mList.setVisibility(View.VISIBLE);
                if (isSearchFormNewDesignAllowed()) {
                    mProgressBar.setVisibility(View.GONE);
                    mList.disableScrolling();
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                if (!isPlacesFilledOutOrFeatureSwitchedOff(presenter.getSearchConfig()) && isSearchFormNewDesignAllowed()) {
                    break;
                }

                mLoadingText.setVisibility(View.VISIBLE);
                mErrorButton.setVisibility(View.GONE);
                mErrorText.setVisibility(View.GONE);
                if (isBottomPanelActive) {
                    setBottomPanelState(isFinished);
                }
                break;
            // State 6 is like 5 but always shows the loading text, never checks the places, and
            // hides the filter bar.
            case 6:
                mList.setVisibility(View.VISIBLE);
                if (isSearchFormNewDesignAllowed()) {
                    mProgressBar.setVisibility(View.GONE);
                    mList.disableScrolling();
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                mLoadingText.setVisibility(View.VISIBLE);
                mErrorButton.setVisibility(View.GONE);
                mErrorText.setVisibility(View.GONE);
                hideFilter();
                break;
            default:
                break;
        }
    }

    private void setBottomPanelState(boolean isFinished) {
        SLOG.d(TAG, "setBottomPanelState isFinished=" + isFinished +
                " filterEnabled=" + filterEnabled +
                " remaining_polltime=" + presenter.getRemainingPollTime() +
                " mIsFilterShown=" + mIsFilterShown);
        // On the first call after hideFilter, the bar slides up: instantly when it was already
        // shown before, else over 300 ms. The progress bar's max is the remaining poll time at
        // that moment.
        if (!filterEnabled) {
            filterEnabled = true;
            mPollingHorizontalProgressBar.setMax((int) presenter.getRemainingPollTime());
            (mFilterButtonCard != null ? mFilterButtonCard.animate() : mFilterHolder.animate())
                    .translationY(0)
                    .setDuration(mIsFilterShown ? 0 : 300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            mFilterHolder.setVisibility(View.VISIBLE);
                            if (mFilterButtonCard != null) {
                                mFilterButtonCard.setVisibility(View.VISIBLE);
                            }

                            // Progress animates from mAnimationProgress while time remains, fading
                            // the bar in to alpha 1 over the remaining time.
                            if (presenter.getRemainingPollTime() > 0) {
                                showHidePollingProgress(mAnimationProgress, 1, (int) presenter.getRemainingPollTime(), false);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // When the slide-in ends with no time left, or with the poll finished,
                            // the reveal runs and the bar counts as shown.
                            if (presenter.getRemainingPollTime() <= 0 || isFinished) {
                                finishLoadingAnimation(mIsFilterShown);
                                mIsFilterShown = true;
                            }

                        }
                    })
                    .start();
        }
        // A finished poll also completes the bar on calls after the slide-in has already run,
        // since those skip the block above.
        if (isFinished) {
            finishLoadingAnimation(mIsFilterShown);
            mIsFilterShown = true;
        }
    }

    private void hideFilter() {
        // Clearing filterEnabled re-arms setBottomPanelState. The bar then slides down by one cell
        // height.
        filterEnabled = false;
        (mFilterButtonCard != null ? mFilterButtonCard.animate() : mFilterHolder.animate())
                .translationY(getResources().getDimension(R.dimen.single_line_cell_with_image_height))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The reset to the loading look runs only while attached. The bar becomes
                        // unclickable, the reveal holder turns blue and hidden, and the polling
                        // progress shows.
                        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                            mFilterHolder.setClickable(false);
                            mFilterRevealHolder.setVisibility(View.INVISIBLE);
                            mFilterRevealHolder.setBackgroundResource(R.color.blue);
                            mPollingProgressBar.setVisibility(View.VISIBLE);
                            mFilterLoadingHolder.setVisibility(View.VISIBLE);
                            mFilterHolder.setVisibility(View.GONE);
                            if (mFilterButtonCard != null) {
                                mFilterButtonCard.setVisibility(View.GONE);
                            }
                            mIsFilterShown = false;
                        }
                    }
                })
                .start();
    }

    private void finishLoadingAnimation(boolean isInstant) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {

            // With finishing set to true, showHidePollingProgress only cancels the running
            // progress animation and starts nothing.
            showHidePollingProgress(mPollingHorizontalProgressBar.getProgress(), 0, !isInstant ? (int) presenter.getRemainingPollTime() : 300, true);

            // On Lollipop and later, when not instant, a circular reveal grows from the progress
            // bar's centre to the holder's larger side. For example, left 0 and right 100 gives cx
            // 50. The reveal runs only while attached, and the holder is made visible either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isInstant) {
                int cx = (mPollingProgressBar.getLeft() + mPollingProgressBar.getRight()) / 2;
                int cy = (mPollingProgressBar.getTop() + mPollingProgressBar.getBottom()) / 2;
                float finalRadius = Math.max(mFilterHolder.getWidth(), mFilterHolder.getHeight());
                if (mFilterRevealHolder != null) {
                    if (mFilterRevealHolder.isAttachedToWindow()) {
                        Animator anim = ViewAnimationUtils.createCircularReveal(mFilterRevealHolder, cx, cy, 0, finalRadius);
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                setFilterButtonEnabled();
                            }
                        });
                        anim.start();
                    }

                    mFilterRevealHolder.setVisibility(View.VISIBLE);
                }
            } else {
                // Instant finishes and pre-Lollipop devices switch straight to the tappable button
                // with no reveal.
                setFilterButtonEnabled();
            }
        }
    }

    private void setFilterButtonEnabled() {
        // Swaps the loading look for a tappable button: the progress is hidden, the reveal is made
        // transparent and visible, and the holder becomes clickable, so onFilterTouch stops
        // consuming touches.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (mFilterRevealHolder != null) {
                mPollingProgressBar.setVisibility(View.GONE);
                mFilterLoadingHolder.setVisibility(View.INVISIBLE);
                mFilterRevealHolder.setBackgroundResource(android.R.color.transparent);
                mFilterRevealHolder.setVisibility(View.VISIBLE);
                mFilterHolder.setClickable(true);
            }
        }
    }

    private void showHidePollingProgress(int fromProgress, float alpha, int timeLeft, boolean finishing) {
        // The previous animation is cancelled first, so at most one progress animation runs.
        if (mPollingProgressBarAnimation != null) {
            mPollingProgressBarAnimation.cancel();
            mPollingProgressBarAnimation = null;
        }
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && !finishing) {
            ObjectAnimator progressAnimator;
            // Progress animates to the presenter's remaining poll time over timeLeft, or 300 ms
            // when timeLeft is negative. With 12000 ms remaining from 0, it runs 0 to 12000 over
            // 12000 ms while alpha moves to its target over 400 ms.
            progressAnimator = ObjectAnimator.ofInt(mPollingHorizontalProgressBar, "progress", fromProgress, (int) presenter.getRemainingPollTime());
            progressAnimator.setDuration(timeLeft >= 0 ? timeLeft : 300);
            progressAnimator.setInterpolator(new LinearInterpolator());

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mPollingHorizontalProgressBar, "alpha", alpha);
            alphaAnimator.setDuration(400);
            alphaAnimator.setInterpolator(new LinearInterpolator());

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(progressAnimator, alphaAnimator);

            mPollingProgressBarAnimation = animSet;
            mPollingProgressBarAnimation.start();
        }
    }

    private List<DayViewEmptyItinerary> generateDummyContentForTheList() {
        // 100 empty rows, drawn by DayViewEmptyCell as placeholders during loading states in the
        // new design.
        List<DayViewEmptyItinerary> items = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            items.add(new DayViewEmptyItinerary());
        }

        return items;
    }

    private PresenterSelector getListPresenter() {
        // Maps each row class to its cell. The three clear-action holders share one cell type, and
        // their buttons are told apart in mOnCellChildClickListener.
        ClassPresenterSelector selector = new ClassPresenterSelector();
        selector.addClassPresenter(DayViewItinerary.class, new DayViewCell(mItineraryUtil));
        selector.addClassPresenter(DayViewClearFiltersHolder.class, new DayViewExtraActionHolderCell());
        selector.addClassPresenter(DayViewClearPassengersHolder.class, new DayViewExtraActionHolderCell());
        selector.addClassPresenter(DayViewClearCabinClassHolder.class, new DayViewExtraActionHolderCell());
        selector.addClassPresenter(DayViewEmptyItinerary.class, new DayViewEmptyCell());
        selector.addClassPresenter(TimetableWidgetDescriptor.class, new DayviewTimetableWidgetCell());

        return selector;
    }

    private String getFilterSummaryText(int currentSize, int allResults, boolean isPollFinished) {
        String localizedString;

        // No results at all gives the no-flights text. Otherwise the hidden count is shown when
        // filtered, the "all" family when unfiltered and finished, and the plain family while
        // polling. Counts 1 to 4 have their own strings, and 5 or more share one.
        if (allResults == 0) {
            localizedString = mLocalizationManager.getLocalizedString(R.string.dayview_filtersummarynoflights);
        } else {
            int resId;
            int numberToShow;
            if (currentSize != allResults) {
                // For example, 30 results with 27 shown gives 3 and picks the "3 flights hidden"
                // string with 3 as its argument.
                int size = allResults - currentSize;
                if (size == 1) {
                    resId = R.string.dayview_filtersummary1flightshidden;
                } else if (size == 2) {
                    resId = R.string.dayview_filtersummary2flightshidden;
                } else if (size == 3) {
                    resId = R.string.dayview_filtersummary3flightshidden;
                } else if (size == 4) {
                    resId = R.string.dayview_filtersummary4flightshidden;
                } else {
                    resId = R.string.dayview_filtersummary5plusflightshidden;
                }
                numberToShow = size;
            } else {
                if (isPollFinished) {
                    if (currentSize == 1) {
                        resId = R.string.dayview_filtersummaryall1flights;
                    } else if (currentSize == 2) {
                        resId = R.string.dayview_filtersummaryall2flights;
                    } else if (currentSize == 3) {
                        resId = R.string.dayview_filtersummaryall3flights;
                    } else if (currentSize == 4) {
                        resId = R.string.dayview_filtersummaryall4flights;
                    } else {
                        resId = R.string.dayview_filtersummaryall5plusflights;
                    }
                } else {
                    if (currentSize == 1) {
                        resId = R.string.dayview_filtersummary1flights;
                    } else if (currentSize == 2) {
                        resId = R.string.dayview_filtersummary2flights;
                    } else if (currentSize == 3) {
                        resId = R.string.dayview_filtersummary3flights;
                    } else if (currentSize == 4) {
                        resId = R.string.dayview_filtersummary4flights;
                    } else {
                        resId = R.string.dayview_filtersummary5plusflights;
                    }
                }
                numberToShow = currentSize;
            }

            localizedString = mLocalizationManager.getLocalizedString(resId, numberToShow);
        }
        return localizedString;
    }

    private int findCheapestPosition() {
        // Returns 0 when no itinerary has a price. The strict comparison keeps the first of equal
        // prices, and the index is a data index in mAdapterItems.
        int minIndex = 0;
        double globalMinPrice = Double.MAX_VALUE;
        for (int i = 0; i < mAdapterItems.size(); i++) {
            Object o = mAdapterItems.get(i);

            if (o instanceof DayViewItinerary) {
                DayViewItinerary dayViewItinerary = (DayViewItinerary) o;

                Double minPrice = dayViewItinerary.getItinerary() != null ? dayViewItinerary.getItinerary().getMinPrice() : null;
                if (minPrice != null && minPrice < globalMinPrice) {
                    globalMinPrice = minPrice;
                    minIndex = i;
                }
            }
        }
        return minIndex;
    }

    private void smoothScrollToPosition(final int targetPosition) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(mList.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_START aligns the target row with the top of the list instead of
                        // scrolling the minimum distance to bring it into view.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
        linearSmoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(linearSmoothScroller);
    }
}
