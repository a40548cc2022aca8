/*
 * Shows hotel search results as a grid that begins as placeholder cells, under a toolbar that can
 * drop down a search form (destination, dates, guests and rooms, a search FAB) and a sort/filter
 * loading bar. The host activity supplies collaborators in onAttach: cell clicks, the
 * ResultFragmentCallback, paging and a state mediator holding a committed and a temporary
 * accommodation config. Polling callbacks drive the list: onPollingStarted resets it,
 * onHotelResults merges each page into it, and onPollingComplete arms load-more paging. The open
 * or closed state of the form lives in mIsSearchConfigMenuOpen, which is restored from saved state
 * and flipped only when the static title fade ends.
 */
package com.brasaro.attachments.hotels.results.UI.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment;
import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;
import com.brasaro.attachments.hotels.platform.UI.helper.HotelsUIHelper;
import com.brasaro.attachments.hotels.platform.UI.listeners.PagingLoadMoreListener;
import com.brasaro.attachments.hotels.platform.UI.listeners.ResultCellInteractionListener;
import com.brasaro.attachments.hotels.platform.UI.text.GeneratedGuestsAndRoomsText;
import com.brasaro.attachments.hotels.platform.UI.text.GeneratedSearchConfigText;
import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.attachments.hotels.platform.core.util.AccommodationConfigUtil;
import com.brasaro.attachments.hotels.platform.presenter.HotelsBaseTimeOutPresenterImpl;
import com.brasaro.attachments.hotels.results.R;
import com.brasaro.attachments.hotels.results.UI.adapter.HotelSearchListRecyclerAdapter;
import com.brasaro.attachments.hotels.results.UI.listener.HidingScrollListener;
import com.brasaro.attachments.hotels.results.UI.listener.HotelsDayViewResultsListener;
import com.brasaro.attachments.hotels.results.UI.listener.HotelsDayviewStateMediator;
import com.brasaro.attachments.hotels.results.UI.listener.LoadMoreOnChildAttachStateChangeListener;
import com.brasaro.attachments.hotels.results.UI.view.HotelsRecyclerView;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;
import com.brasaro.attachments.hotels.results.di.HotelsAttachmentDayViewComponent;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewComponentProvider;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;
import com.brasaro.sdk.hotelssdk.model.accommodations.Stats;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.attachment.UI.view.AttachmentViewFlipper;
import net.brasaro.attachment.UI.view.util.RecyclerViewScrollDisabler;
import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.animator.ImageChangeWithRotateAnimation;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.presenter.base.RealWatchdog;
import net.brasaro.platform.view.DayviewSortFilterLoadingView;

/**
 * Implements the auto-suggest lifecycle callback so the navigation icon can be blanked while a
 * destination dialog is open, and the results listener so polling events reach the list.
 */
@SuppressWarnings("checkstyle:ClassFanOutComplexity")
public class HotelsDayViewListFragment extends HotelsBaseTimeOutFragment implements AutoSuggestFragment.LifeCycleCallback, HotelsDayViewResultsListener {

    public static final String TAG = HotelsDayViewListFragment.class.getName();
    /**
     * Marker put into every list slot that has no accommodation yet; onHotelResults finds trailing
     * placeholders with equals, so real items must never compare equal to it.
     */
    public static final String DUMMY_OBJECT = "";
    protected static final String KEY_SEARCH_CONFIG = "HotelSearchConfig";
    protected static final String KEY_BASIC_SEARCH_CONFIG = "BasicHotelSearchConfig";
    /**
     * Read in initBasicDropDownMechanism when a restored open form is reopened: true animates the
     * reopening and false makes it instant; newInstance never puts this key, so Bundle.getBoolean
     * yields false.
     */
    protected static final String KEY_IS_IT_CLOSING_BY_DEFAULT = "KEY_IS_IT_CLOSING_BY_DEFAULT";
    public static final String KEY_PRICE_TYPE = "PriceType";
    public static final String KEY_LOCATION_CHANGE_ALLOWED = "IsLocationChangeAllowed";
    /**
     * Saved-state key for mIsAlreadyCompleted, so the timeout handler update is not repeated after
     * recreation.
     */
    public static final String KEY_IS_ALREADY_COMPLETED = "isalreadycompleted";
    /**
     * Filled by the component injection in onCreate; its poll timeout is passed to the loading
     * view each time its state is set.
     */
    @Inject
    HotelsServiceConfig mConfig;
    @Inject
    HotelsDayViewPageAnalyticsHelper mHotelsDayViewPageAnalyticsHelper;
    /**
     * Shared with the load-more listener created in onPollingComplete, which needs it to see which
     * cells are attached.
     */
    protected GridLayoutManager mLayoutManager;
    protected HotelSearchListRecyclerAdapter mAdapter;
    protected HotelsRecyclerView mRecyclerView;
    // Page Indexes
    private static final int PAGE_CONTENT = 0;
    /**
     * Index of the flipper page shown when the search has results but every one of them is hidden
     * by filters.
     */
    private static final int PAGE_ALL_FILTERED_OUT = 1;
    private AttachmentViewFlipper mContentFlipper;
    private TextView mHiddenResultsText;
    // Listeners
    private ResultCellInteractionListener mCellClickListener;
    private ResultFragmentCallback mResultFragmentCallback;
    private PagingLoadMoreListener mPagingLoadMoreListener;
    /**
     * Built in onAttach because it needs a Context; initRecyclerView registers it, which works
     * because onAttach runs before onCreateView.
     */
    private HidingScrollListener mHidingScrollListener = null;
    /**
     * Added along with the placeholder adapter so the grid of fake cells cannot be scrolled;
     * onHotelResults removes it once real data arrives.
     */
    private RecyclerView.OnItemTouchListener mScrollingDisabler = new RecyclerViewScrollDisabler();
    // Constants
    private static final int INTERPOLATOR_COEFFICIENT = 2;
    private static final String KEY_IS_RESULTS_LIST_DIALOG_OPEN = "KEY_IS_RESULTS_LIST_DIALOG_OPEN";
    private static final String KEY_IS_SEARCH_CONFIG_MENU_OPEN = "KEY_IS_SEARCH_CONFIG_MENU_OPEN";
    //Analytics
    private static final String KEY_IS_SEARCH_START_TIME = "KEY_IS_SEARCH_START_TIME";
    private static final String KEY_IS_RESULT_STATS = "KEY_IS_RESULT_STATS";
    // Toolbar
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mStaticToolbarTitle;
    private ImageView mToolbarSearchIcon;
    private View mHeaderContainer;
    /**
     * Set and cleared by the auto-suggest callbacks; it is saved and restored, and it decides
     * whether the toolbar shows the blank icon or the rotating one.
     */
    private boolean mIsAResultsListDialogOpen;
    /**
     * True while the dropdown form counts as open; it flips when the static title fade ends, not
     * when the open or close animation starts, so clicks during an animation still see the old
     * value.
     */
    private boolean mIsSearchConfigMenuOpen;
    // Search config dropdown
    private View mSearchConfigDropdownHolder;
    private View mFader;
    private FloatingActionButton mFab;
    private TextView mDestinationTextView;
    private TextView mCheckInTextView;
    private TextView mCheckOutTextView;
    private TextView mGuestsAndRoomsTextView;
    private DayviewSortFilterLoadingView mDayviewSortFilterLoadingView;
    /**
     * Icon the toolbar switches to each time the form finishes closing.
     */
    private Drawable mWhiteBackArrowDrawable;
    /**
     * Rotating icon that toggles between the back and close bitmaps; its expanded flag is set
     * before each toggle by the open and close paths.
     */
    private ImageChangeWithRotateAnimation mRotateAnimation;
    /**
     * Guards the single call to updateTimeoutHandler; it is never cleared and survives recreation
     * through saved state.
     */
    private boolean mIsAlreadyCompleted;
    /**
     * Taken from elapsedRealtime when the FAB starts a search, and saved, so elapsed polling time
     * stays measurable across recreation; that clock keeps running while the device sleeps.
     */
    private long mSearchStartTime;
    /**
     * Stats from the latest page of results; onPollingComplete reads it, so a results callback or
     * a restored value must come first.
     */
    private Stats mResultStats;
    /**
     * Height of the dropdown form measured on first layout; closing slides the form up by exactly
     * this amount, moving it fully above its laid-out position.
     */
    private int mContentHeight;

    /**
     * Source of the committed and temporary accommodation configs, the price type and whether any
     * search has run; taken from the host activity.
     */
    private HotelsDayviewStateMediator mHotelsDayviewStateMediator;

    /**
     * Implemented by the host activity; the fragment calls it to open each form dialog, to report
     * the home button and how the form closed, and to reset filters.
     */
    public interface ResultFragmentCallback {
        void openDestinationDialogRequest();

        void openCheckInDialogRequest();

        void openCheckOutDialogRequest();

        void openGuestsAndRoomsDialogRequest();

        void openSortFilterDialogRequest();

        void homeButtonPressedFromFragment();

        void onSearchFormClosedByCancellation();

        void onSearchFormClosedAfterSearchButtonPressed();

        void filterReset();
    }

    /**
     * Attaches an empty arguments bundle so getArguments() in initBasicDropDownMechanism is never
     * null; the closing-by-default flag is then read as false.
     */
    public static HotelsDayViewListFragment newInstance() {

        HotelsDayViewListFragment result = new HotelsDayViewListFragment();
        Bundle args = new Bundle();
        result.setArguments(args);

        return result;
    }

    @Override
    public void onCreateAutoSuggestDialog() {
        // Before the first search the icon is blanked while the dialog shows; after a search the
        // icon is left as it is.
        if (mHotelsDayviewStateMediator.isBeforeSearch()) {
            hideToolbarNavigationIcon();
        }

        mIsAResultsListDialogOpen = true;
    }

    @Override
    public void onDestroyAutoSuggestDialog() {
        // Always restores the rotating icon, whatever the search state, when the dialog goes away.
        showToolbarNavigationIcon();
        mIsAResultsListDialogOpen = false;
    }

    @Override
    protected int getNameId() {
        return R.string.analytics_name_hotels_dayview;
    }

    /**
     * Sets the blank navigation drawable, using the theme-aware getDrawable on Lollipop and above
     * and the older form below; it does nothing before the toolbar exists.
     */
    private void hideToolbarNavigationIcon() {
        if (mToolbar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.attachment_ic_empty_navigation, getContext().getTheme()));
            } else {
                mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.attachment_ic_empty_navigation));
            }
        }
    }

    /**
     * mRotateAnimation is created in initToolBar right after mToolbar is found, so a non-null
     * toolbar means the rotating drawable is ready.
     */
    public void showToolbarNavigationIcon() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(mRotateAnimation.getAnimationDrawable());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These five values are read back in onCreate; mResultStats may be null if no results ever
        // arrived, which putParcelable accepts.
        outState.putBoolean(KEY_IS_RESULTS_LIST_DIALOG_OPEN, mIsAResultsListDialogOpen);
        outState.putBoolean(KEY_IS_SEARCH_CONFIG_MENU_OPEN, mIsSearchConfigMenuOpen);
        outState.putBoolean(KEY_IS_ALREADY_COMPLETED, mIsAlreadyCompleted);
        outState.putLong(KEY_IS_SEARCH_START_TIME, mSearchStartTime);
        outState.putParcelable(KEY_IS_RESULT_STATS, mResultStats);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each interface is checked on its own, so the host may implement any subset; the matching
        // field stays null for any it lacks.
        if (context instanceof ResultCellInteractionListener) {
            mCellClickListener = (ResultCellInteractionListener) context;
        }

        if (context instanceof ResultFragmentCallback) {
            mResultFragmentCallback = (ResultFragmentCallback) context;
        }

        if (context instanceof PagingLoadMoreListener) {
            mPagingLoadMoreListener = (PagingLoadMoreListener) context;
        }

        if (context instanceof HotelsDayviewStateMediator) {
            mHotelsDayviewStateMediator = (HotelsDayviewStateMediator) context;
        }

        // Moves the whole header with the list scroll: onMoved shifts it up by the scrolled
        // distance in pixels, onShow slides it back to 0, and onHide slides it up by the toolbar
        // height.
        mHidingScrollListener = new HidingScrollListener(context) {
            @Override
            public void onMoved(int distance) {
                mHeaderContainer.setTranslationY(-distance);
            }

            @Override
            public void onShow() {
                mHeaderContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(INTERPOLATOR_COEFFICIENT)).start();
            }

            @Override
            public void onHide() {
                mHeaderContainer.animate().translationY(-HotelsUIHelper.getToolbarHeight(getActivity()))
                        .setInterpolator(new AccelerateInterpolator(INTERPOLATOR_COEFFICIENT)).start();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast matches the component type returned by createViewScopedComponent; injection
        // must come before the views are built, since they read the injected fields.
        super.onCreate(savedInstanceState);

        ((HotelsAttachmentDayViewComponent) getViewScopedComponent()).inject(this);

        if (savedInstanceState != null) {
            // Without a default, a missing key reads as false, the same as a fresh start.
            mIsAResultsListDialogOpen = savedInstanceState.getBoolean(KEY_IS_RESULTS_LIST_DIALOG_OPEN);
            mIsSearchConfigMenuOpen = savedInstanceState.getBoolean(KEY_IS_SEARCH_CONFIG_MENU_OPEN, false);
            mIsAlreadyCompleted = savedInstanceState.getBoolean(KEY_IS_ALREADY_COMPLETED, false);
            mResultStats = savedInstanceState.getParcelable(KEY_IS_RESULT_STATS);
            mSearchStartTime = savedInstanceState.getLong(KEY_IS_SEARCH_START_TIME);
        }

        // A new presenter is made on every onCreate with a real watchdog; onCreateView then binds
        // it to this fragment with takeView.
        mPresenter = new HotelsBaseTimeOutPresenterImpl(new RealWatchdog());
    }

    /**
     * The order matters: the recycler needs mHidingScrollListener from onAttach, and the toolbar
     * must exist before the dropdown's layout listener and the first title update run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflater.
        View view = initRootView(inflater, container);

        // Recycler view.
        initRecyclerView(view);

        // Toolbar.
        initToolBar(view);

        // Drop down mechanism & Search form fields.
        initDropDownSearchFormView(view);

        // Fader.
        initFader(view);

        // sortFilterLoadingView
        initTopFilterLoadingView(view);

        // Register to events
        mPresenter.takeView(this);

        return view;
    }

    private View initRootView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hotels_dayview_list, container, false);
        return view;
    }

    private void initRecyclerView(View view) {
        // Column count comes from the shared UI utility, so the grid width follows the same rule
        // as other attachment screens.
        int columnCount = AttachmentUiUtil.getGridColumNum(this.getActivity());

        mContentFlipper = (AttachmentViewFlipper) view.findViewById(R.id.contentFlipper);
        mHiddenResultsText = (TextView) view.findViewById(R.id.hiddenResultsText);
        TextView resetButtonTextView = (TextView) view.findViewById(R.id.resetButtonText);
        resetButtonTextView.setText(mLocalizationManager.getLocalizedString("LABEL_RESULTS_Filters_Reset_uppercase"));
        view.findViewById(R.id.resetButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset sits on the all-filtered-out page, so it only shows when every result is
                // hidden by filters.
                mResultFragmentCallback.filterReset();
            }
        });

        mRecyclerView = (HotelsRecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new GridLayoutManager(getActivity(), columnCount);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter is set after the layout manager so the placeholders are laid out in the grid
        // from the start.
        setUpListAdapter();

        mRecyclerView.addOnScrollListener(mHidingScrollListener);
    }

    private void setUpListAdapter() {
        // Starts with 100 placeholder items, so the grid shows skeleton cells before any polling
        // callback arrives.
        ArrayList<Object> data = generateDummyObjects();
        // The price type is read once here; later changes reach the adapter through
        // onPriceTypeChanged.
        mAdapter = new HotelSearchListRecyclerAdapter(data,
                mHotelsDayviewStateMediator.getPriceType(),
                mLocalizationManager,
                mCellClickListener);

        mRecyclerView.setAdapter(mAdapter);
        // Scrolling stays blocked over the placeholders until onHotelResults removes this
        // listener.
        mRecyclerView.addOnItemTouchListener(mScrollingDisabler);
    }

    private ArrayList<Object> generateDummyObjects() {
        ArrayList<Object> data = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            data.add(DUMMY_OBJECT);
        }

        return data;
    }

    private void initFader(View view) {
        mFader = view.findViewById(R.id.fader);
        mFader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the dimmed area closes the form only when the temporary config has a
                // location and a search has already run; otherwise the tap is ignored.
                if (mIsSearchConfigMenuOpen && isFilledOutSearchFormThatNotInitState()) {
                    closeSearchFormMenu(false);
                }
            }
        });
    }

    /*   DROP DOWN SEARCH FORM    */

    private void initDropDownSearchFormView(View view) {
        initBasicDropDownMechanism(view);
        initDropDownSearchFormFields(view);
    }

    /**
     * Each field fills its text from the mediator's config when that config is ready, so restored
     * values show as soon as the view is built.
     */
    private void initDropDownSearchFormFields(View view) {
        // fab
        initFab(view);

        // Destination
        initDestinationFormField(view);

        // Date select
        initDatePickerFormFields(view);

        // Guests and rooms
        initGuestsAndRoomsFormField(view);
    }

    /*   FAB    */

    private void initFab(View view) {
        // mFab is still null while initBasicDropDownMechanism runs, so the search button tint only
        // takes effect from the later calls to updateSearchButtonState.
        mFab = (FloatingActionButton) view.findViewById(R.id.fab);
        mFab.setOnClickListener(fabOnClickListener);
    }

    /**
     * Starts a search only when the temporary config has a location: the toolbar title shows the
     * temporary config, the form closes along the FAB path, and the timer and loading view are
     * reset; without a location a toast is shown and nothing else changes.
     */
    private View.OnClickListener fabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isHotelsSearchConfigFilledOut()) {
                updateTwoLineToolbarTitle(mHotelsDayviewStateMediator.getTempAccommodationConfig());
                closeSearchFormMenuAfterFabClick();
                // The start time is set at the click, before the close animation ends and the host
                // is told of the search, so the elapsed time includes that animation.
                mSearchStartTime  = SystemClock.elapsedRealtime();
                // Resets the loading view to zero counts, zero elapsed time and not completed,
                // with the configured poll timeout as its limit.
                mDayviewSortFilterLoadingView.setState(0, 0, false, 0, (int) mConfig.getPollTimerTimeoutMs());
            } else {
                showDestinationnNotFilledMessage();
            }

        }
    };

    private void showDestinationnNotFilledMessage() {
        Toast.makeText(getContext(), mLocalizationManager.getLocalizedString(R.string.dayview_pleaseselectdestinationhotels), Toast.LENGTH_SHORT).show();
    }

    /**
     * Both tint methods ignore calls made before the FAB is found, which happens during the first
     * updateSearchButtonState call in onCreateView.
     */
    private void enableSearchButton() {
        if (mFab != null) {
            int color = ContextCompat.getColor(getContext(), R.color.select_button_background_color_selector);
            mFab.setBackgroundTintList(ColorStateList.valueOf(color));
        }

    }

    private void disableSearchButton() {
        if (mFab != null) {
            int color = ContextCompat.getColor(getContext(), R.color.gray_100);
            mFab.setBackgroundTintList(ColorStateList.valueOf(color));
        }

    }

    /*   DESTINATION FIELD    */

    private void initDestinationFormField(View view) {
        final View destinationHolder = view.findViewById(R.id.locationHolder);
        mDestinationTextView = (TextView) view.findViewById(R.id.locationText);
        mDestinationTextView.setHint(mLocalizationManager.getLocalizedString("SEARCH_FORM_select_destination_label"));
        // The check is on the temporary config's location, but the text shown comes from the
        // committed config's query.
        if (isHotelsSearchConfigFilledOut()) {
            if (mDestinationTextView != null) {
                mDestinationTextView.setText(mHotelsDayviewStateMediator.getAccommodationConfig().getQuery());
            }
        }

        destinationHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResultFragmentCallback.openDestinationDialogRequest();
            }
        });
    }

    /**
     * Only the text changes here; the mediator's configs are not touched, and the button state is
     * judged from the temporary config.
     */
    public void updateSearchConfigDestination(AccommodationConfig accommodationConfig) {
        if (mDestinationTextView != null) {
            mDestinationTextView.setText(accommodationConfig.getQuery());
        }

        updateSearchButtonState();
    }

    /*   GUESTS AND ROOMS FIELD    */

    private void initGuestsAndRoomsFormField(View view) {
        mGuestsAndRoomsTextView = (TextView) view.findViewById(R.id.guestsAndRoomsText);
        final View guestsAndRoomsHolder = view.findViewById(R.id.guestsAndRoomsHolder);

        // The holder view, not the text, receives the tap, so the whole row opens the guests and
        // rooms dialog.
        guestsAndRoomsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResultFragmentCallback.openGuestsAndRoomsDialogRequest();
            }
        });

        updateGuestsAndRoomsFields();
    }

    /*   DATE PICKER FIELDS    */

    private void initDatePickerFormFields(View view) {
        final View checkInHolder = view.findViewById(R.id.checkInHolder);
        mCheckInTextView = (TextView) view.findViewById(R.id.checkInText);
        checkInHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResultFragmentCallback.openCheckInDialogRequest();
            }
        });

        final View checkOutHolder = view.findViewById(R.id.checkOutHolder);
        mCheckOutTextView = (TextView) view.findViewById(R.id.checkOutText);
        checkOutHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResultFragmentCallback.openCheckOutDialogRequest();
            }
        });

        updateDateSelectFragmentFields();
    }

    /**
     * Copies only the check-in and check-out from the given config into the mediator's committed
     * config, then redraws both date fields from that committed config.
     */
    public void updateSearchConfigDates(AccommodationConfig searchConfig) {
        mHotelsDayviewStateMediator.getAccommodationConfig().setCheckIn(searchConfig.getCheckIn());
        mHotelsDayviewStateMediator.getAccommodationConfig().setCheckOut(searchConfig.getCheckOut());
        updateDateSelectFragmentFields();
        updateSearchButtonState();
    }

    /**
     * The search button looks enabled only when the temporary config has a location; the FAB click
     * listener makes the same check.
     */
    private void updateSearchButtonState() {
        if (isHotelsSearchConfigFilledOut()) {
            enableSearchButton();
        } else {
            disableSearchButton();
        }
    }

    /**
     * Copies only the guest and room counts into the committed config before the fields are
     * redrawn from it.
     */
    public void updateSearchConfigGuestsAndRooms(AccommodationConfig searchConfig) {
        mHotelsDayviewStateMediator.getAccommodationConfig().setGuestsNumber(searchConfig.getGuestsNumber());
        mHotelsDayviewStateMediator.getAccommodationConfig().setRoomsNumber(searchConfig.getRoomsNumber());

        updateGuestsAndRoomsFields();
        updateSearchButtonState();
    }

    /**
     * Both dates use the localized short date pattern; if the committed config is not set up, the
     * fields keep their current text.
     */
    private void updateDateSelectFragmentFields() {
        if (isHotelsSearchConfigSetUp()) {
            String checkInDate = mLocalizationManager.getLocalizedDate(mHotelsDayviewStateMediator.getAccommodationConfig().getCheckIn(),
                    mLocalizationManager.getLocalizedShortDateFormat().toPattern());
            String checkOutDate = mLocalizationManager.getLocalizedDate(mHotelsDayviewStateMediator.getAccommodationConfig().getCheckOut(),
                    mLocalizationManager.getLocalizedShortDateFormat().toPattern());
            mCheckInTextView.setText(checkInDate);
            mCheckOutTextView.setText(checkOutDate);
        }
    }

    private void updateGuestsAndRoomsFields() {
        if (isHotelsSearchConfigSetUp()) {
            mGuestsAndRoomsTextView.setText(new GeneratedGuestsAndRoomsText(mHotelsDayviewStateMediator.getAccommodationConfig()));
        }
    }

    /*   DROP DOWN MECHANISM    */

    private void initBasicDropDownMechanism(View view) {
        // The flag is read once when the view is built and captured by the layout listener below.
        final boolean isDropDownAnimNeeded = getArguments().getBoolean(KEY_IS_IT_CLOSING_BY_DEFAULT);
        mSearchConfigDropdownHolder = view.findViewById(R.id.searchConfigDropdownHolder);
        // The listener runs on the first layout pass, when the form's height is known, and removes
        // itself at the end so later layouts do not repeat this setup.
        mSearchConfigDropdownHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {

                mContentHeight = mSearchConfigDropdownHolder.getHeight();

                // Fresh start or restored as closed: the form is laid out visible, so it is marked
                // open first; it is then closed instantly if a search has run with a location, or
                // kept open with the toolbar title and search icon hidden at once and the toolbar
                // not clickable.
                if (!mIsSearchConfigMenuOpen) {
                    mIsSearchConfigMenuOpen = true;

                    if (isFilledOutSearchFormThatNotInitState()) {
                        closeSearchFormMenu(true);
                        updateSearchButtonState();
                    } else {
                        mToolbar.setClickable(false);

                        executeAnimation(ObjectAnimator.ofFloat(mToolbarSearchIcon, View.ALPHA, 0).setDuration(0));
                        executeAnimation(ObjectAnimator.ofFloat(mToolbarTitle, View.ALPHA, 0).setDuration(0));

                        updateSearchButtonState();
                    }

                } else {
                    updateSearchButtonState();
                    mIsSearchConfigMenuOpen = false;
                    // When the closing-by-default flag is false, the default from newInstance, the
                    // reopening is instant.
                    openSearchFormMenu(isDropDownAnimNeeded ? false : true);
                }

                mSearchConfigDropdownHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Runs before the FAB is found, so it changes nothing yet; the calls inside the layout
        // listener apply the tint.
        updateSearchButtonState();
    }

    /*   TOOL BAR    */

    private void initToolBar(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolBarTitle);
        mStaticToolbarTitle = (TextView) view.findViewById(R.id.staticToolBarTitle);
        mToolbarSearchIcon = (ImageView) view.findViewById(R.id.searchImage);
        mHeaderContainer = view.findViewById(R.id.headerContainer);

        // Runs before the rotating icon exists, which is fine because it only sets text and the
        // search icon's visibility.
        setUpTwoLineToolbarTitle();

        // Initializing rotate animation.
        mRotateAnimation = new ImageChangeWithRotateAnimation(getActivity(), R.drawable.attachment_ic_back_bitmap, R.drawable.attachment_ic_close_bitmap);
        // Assumes the host is a HotelBaseActivity; the white arrow it returns is shown each time
        // the form finishes closing.
        mWhiteBackArrowDrawable = AttachmentUiUtil.colorToolBarBackArrow((HotelBaseActivity) getActivity());

        // Uses the restored dialog flag so a dialog still open after recreation keeps the blank
        // icon.
        if (mIsAResultsListDialogOpen) {
            hideToolbarNavigationIcon();
        } else {
            showToolbarNavigationIcon();
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation button closes the form when it may be closed; in every other
                // case, including an open form before any search, the host gets a home press.
                if (mIsSearchConfigMenuOpen && isFilledOutSearchFormThatNotInitState()) {
                    closeSearchFormMenu(false);
                } else {
                    mResultFragmentCallback.homeButtonPressedFromFragment();
                }
            }
        });

        // On main toolbar holder clicked
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toolbar tap while the form is open closes it only when closing is allowed;
                // while closed it logs an analytics event and opens the form with animation.
                if (mIsSearchConfigMenuOpen) {
                    if (isFilledOutSearchFormThatNotInitState()) {
                        closeSearchFormMenu(false);
                    }
                } else {
                    AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_hotels_dayview_title_holder_clicked), null);
                    openSearchFormMenu(false);
                }
            }
        });
    }

    /**
     * The form may be dismissed only when the temporary config has a location and the mediator
     * says a search has already run, so the first search cannot be skipped.
     */
    private boolean isFilledOutSearchFormThatNotInitState() {
        return (isHotelsSearchConfigFilledOut() && !mHotelsDayviewStateMediator.isBeforeSearch());
    }

    /*   TWO LINE TOOL BAR    */

    public void setUpTwoLineToolbarTitle() {
        mStaticToolbarTitle.setText(mLocalizationManager.getLocalizedString("SEARCH_FORM_search_hotels_label"));

        if (isHotelsSearchConfigFilledOut()) {
            updateTwoLineToolbarTitle(mHotelsDayviewStateMediator.getAccommodationConfig());
            mToolbarSearchIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The query becomes the first line and the generated config text the second; the helper
     * combines them into one styled CharSequence.
     */
    private void updateTwoLineToolbarTitle(AccommodationConfig hotelSearchConfig) {
        String title = hotelSearchConfig.getQuery();
        GeneratedSearchConfigText subtitle = new GeneratedSearchConfigText(hotelSearchConfig);
        CharSequence composedToolbarTitle = HotelsUIHelper.createToolbarTwoLineTitle(getContext(), title, subtitle);
        mToolbarTitle.setText(composedToolbarTitle);
    }

    /**
     * Checks the committed config, which drives the date and guest fields, while
     * isHotelsSearchConfigFilledOut checks the location of the temporary config.
     */
    private boolean isHotelsSearchConfigSetUp() {
        return AccommodationConfigUtil.isAccommodationConfigSetUp(mHotelsDayviewStateMediator.getAccommodationConfig());
    }

    private boolean isHotelsSearchConfigFilledOut() {
        return AccommodationConfigUtil.isAccommodationConfigLocationFilledOut(mHotelsDayviewStateMediator.getTempAccommodationConfig());
    }

    private void initTopFilterLoadingView(View view) {
        mDayviewSortFilterLoadingView = (DayviewSortFilterLoadingView) view.findViewById(R.id.sortFilterLoadingView);

        // The loading view may be absent from the layout, so the listener is attached only when it
        // is found; its debouncing stops repeated fast taps from opening the dialog more than
        // once.
        if (mDayviewSortFilterLoadingView != null) {
            mDayviewSortFilterLoadingView.setOnSortAndFilterButtonClickedListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    mResultFragmentCallback.openSortFilterDialogRequest();
                }
            });
        }
    }

    // Hotels base results
    @Override
    public void onPollingStarted(AccommodationConfig accommodationConfig) {

        // Offset 0 means a new search rather than a further page: the list goes back to 100
        // placeholders, load-more listeners from the last search are dropped (onPollingComplete
        // adds a new one), the header is shown and the list scrolls to the top.
        if (accommodationConfig.getOffset() == 0) {
            // Reset the list to placeholder items.
            postDataToRecyclerView(generateDummyObjects());

            if (mRecyclerView != null) {
                mRecyclerView.clearOnChildAttachStateChangeListeners();
                if (mHidingScrollListener != null) { // When starting polling make sure hiding toolbar is shown
                    mHidingScrollListener.onShow();
                }
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Posting delays the adapter update to the message queue; if the recycler is still computing
     * layout when it runs, the update is posted again, until a pass finds it idle.
     */
    private void postDataToRecyclerView(final List<Object> data) {
        if (mRecyclerView != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!mRecyclerView.isComputingLayout()) {
                            // Each update also passes the committed config, read when the update
                            // runs rather than when it was posted.
                            mAdapter.updateData(data, mHotelsDayviewStateMediator.getAccommodationConfig());
                        } else {
                            postDataToRecyclerView(data);
                        }

                    } catch (Exception e) {
                        // Update failures are ignored.
                    }

                }
            });

        }
    }

    @Override
    public void onHotelResults(AccommodationsResult result, AccommodationConfig currentAccommodationConfig) {
        mResultStats = result.getStats();
        // Elapsed time since the FAB click; it is cast to int for the loading view, as is the poll
        // timeout.
        long lastedPollingTime = SystemClock.elapsedRealtime() - mSearchStartTime;
        mDayviewSortFilterLoadingView.setState(
                mResultStats.getTotalAvailable() + mResultStats.getTotalUnavailable(),
                mResultStats.getTotalResults(),
                false,
                (int) lastedPollingTime,
                (int) mConfig.getPollTimerTimeoutMs());
        // All-filtered-out page: results exist but no available or unavailable hotel is shown; for
        // example 40 total with 0 and 0 shows the message with 40 - (0 + 0) = 40 and flips to that
        // page.
        if (mResultStats.getTotalResults() > 0 && (mResultStats.getTotalAvailable() + mResultStats.getTotalUnavailable()) == 0) {
            mHiddenResultsText.setText(
                    mLocalizationManager.getLocalizedString(
                            R.string.label_result_noresult_title,
                            mResultStats.getTotalResults() - (mResultStats.getTotalAvailable() + mResultStats.getTotalUnavailable())));
            mContentFlipper.flip(PAGE_ALL_FILTERED_OUT);
        } else {
            mContentFlipper.flip(PAGE_CONTENT);
        }

        // The target size is the number of shown hotels, available plus unavailable, not the total
        // result count.
        int totalResults = result.getStats().getTotalAvailable() + result.getStats().getTotalUnavailable();
        List<Object> newList = new ArrayList<>(totalResults);
        newList.addAll(mAdapter.getData());
        // Trailing placeholders are removed only while the list is longer than the target; removal
        // stops at the first real item. Example: the initial 100 placeholders with a target of 45
        // shrink to 0 items and are then padded back to 45.
        if (newList.size() > totalResults) {
            // Drop trailing placeholder items.
            while (newList.size() > 0 && DUMMY_OBJECT.equals(newList.get(newList.size() - 1))) {
                newList.remove(newList.size() - 1);
            }
        }

        // Pads with placeholders up to the target size; inserting at index i equal to the size
        // appends.
        for (int i = newList.size(); i < totalResults; i++) {
            newList.add(i, DUMMY_OBJECT);
        }

        List<Accommodation> accommodations = result.getAccommodations();
        // Writes at most 30 accommodations from the page into the slots starting at the request
        // offset; with offset 0 and 30 hotels, indices 0 to 29 are replaced and 30 to 44 stay
        // placeholders in the 45 example.
        for (int i = 0; i < Math.min(30, accommodations.size()); i++) {
            newList.set(currentAccommodationConfig.getOffset() + i, accommodations.get(i));
        }

        postDataToRecyclerView(newList);

        // Re-enable recycle view scrolling.
        mRecyclerView.removeOnItemTouchListener(mScrollingDisabler);
    }

    @Override
    public void onPollingComplete(AccommodationConfig currentAccommodationConfig) {
        // The timeout handler is updated only the first time polling completes for this fragment's
        // saved state; later completions skip it.
        if (!mIsAlreadyCompleted) {
            mPresenter.updateTimeoutHandler();
        }
        mIsAlreadyCompleted = true;
        // Paging is armed once per new search, at offset 0, because onPollingStarted clears these
        // listeners when the next search starts.
        if (currentAccommodationConfig.getOffset() == 0 && mRecyclerView != null) {
            LoadMoreOnChildAttachStateChangeListener onChildAttachStateChangeListener;
            // Built from the layout manager, the host's current paging offset and the numbers 30
            // and 5; its loadMore forwards the new offset to the host, but only when the paging
            // listener exists.
            onChildAttachStateChangeListener = new LoadMoreOnChildAttachStateChangeListener(mLayoutManager, mPagingLoadMoreListener.getCurrentOffset(), 30, 5) {
                @Override
                protected void loadMore(int newOffset) {
                    if (mPagingLoadMoreListener != null) {
                        mPagingLoadMoreListener.loadMore(newOffset);
                    }
                }
            };
            mRecyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        }
        long lastedPollingTime = SystemClock.elapsedRealtime() - mSearchStartTime;
        // Same counts as the last onHotelResults, now marked completed; it relies on mResultStats
        // having been set by a results callback or restored.
        mDayviewSortFilterLoadingView.setState(
                mResultStats.getTotalAvailable() + mResultStats.getTotalUnavailable(),
                mResultStats.getTotalResults(),
                true,
                (int) lastedPollingTime,
                (int) mConfig.getPollTimerTimeoutMs());
    }
    // Hotels base results end

    @Override
    public void onPriceTypeChanged(PriceType priceType) {
        // Passes the new price type straight to the adapter; the list data is not rebuilt.
        mAdapter.updatePriceType(priceType);
    }

    public boolean isSearchConfigMenuOpen() {
        return mIsSearchConfigMenuOpen;
    }

    public void openSearchFormMenu(boolean isInstant) {
        // Instant mode uses 0 ms so the result is applied without visible motion, as when the form
        // is restored.
        int duration = isInstant ? 0 : 300;

        // Opening path: the icon is chosen by the dialog flag, then every part animates together:
        // the form slides to its laid-out position, the title and search icon fade out while the
        // title moves down by the vertical padding, the fader dims to half opacity and the FAB
        // scales up.
        if (!mIsSearchConfigMenuOpen) {

            if (mIsAResultsListDialogOpen) {
                hideToolbarNavigationIcon();
            } else {
                showToolbarNavigationIcon();
            }

            AnimatorSet set = new AnimatorSet();
            set.setDuration(duration);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    mToolbar.setClickable(false);
                    mFader.setVisibility(View.VISIBLE);

                    // Hardware layers are held only for the length of the animation and dropped in
                    // onAnimationEnd.
                    mSearchConfigDropdownHolder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    mToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    mStaticToolbarTitle.setVisibility(View.VISIBLE);
                    mFab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);


                    // Skips the end work once the activity is gone, finishing or being recreated;
                    // in those cases the static title fade never runs, so the open flag stays as
                    // it was.
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isChangingConfigurations()) {
                        mSearchConfigDropdownHolder.setLayerType(View.LAYER_TYPE_NONE, null);
                        mToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                        mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);

                        // This fade is the step that finally sets mIsSearchConfigMenuOpen to true.
                        executeStaticTitleShowAnimation(getStaticToolbarTitleShowAnimator(false));
                    }
                }
            });

            set.setInterpolator(new AccelerateDecelerateInterpolator());

            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(mSearchConfigDropdownHolder, View.TRANSLATION_Y, 0));
            animators.add(ObjectAnimator.ofFloat(mToolbarSearchIcon, View.ALPHA, 0));
            animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.ALPHA, 0));
            animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.TRANSLATION_Y, getResources().getDimension(R.dimen.vertical_padding)));
            animators.add(ObjectAnimator.ofFloat(mFader, View.ALPHA, 0.5f));
            // AnimatorSet.setDuration applies its duration to every child, so the FAB animator's
            // own 300 ms is replaced by the set's duration.
            animators.add(getSearchFABScaleUpAnimator(false));

            set.playTogether(animators);
            set.start();

            // The expanded flag is cleared before the toggle so the icon turns one way on opening;
            // rotateIcon does nothing before the first search.
            if (mRotateAnimation.isExpanded()) {
                mRotateAnimation.setExpanded(false);
            }
            rotateIcon(isInstant);

        } else {
            // Already open: no animation runs, but the icon state and toolbar clickability are set
            // again to match an open form.
            mRotateAnimation.setExpanded(false);
            mToolbar.setClickable(false);
            rotateIcon(isInstant);
        }
    }

    /**
     * The FAB path ends by notifying mOnCloseAnimationFinishedAfterFabClickListener instead of
     * reporting a cancellation.
     */
    public void closeSearchFormMenuAfterFabClick() {
        closeSearchFormMenu(false, true);
    }

    public void closeSearchFormMenu(boolean isInstant) {
        closeSearchFormMenu(isInstant, false);
    }

    /**
     * Closing path: the form slides up by its measured height, the title and search icon fade back
     * in and return to place, the fader clears and the FAB scales to 0; at the end the host learns
     * whether the FAB or a cancellation closed the form.
     */
    public void closeSearchFormMenu(final boolean isInstant, final boolean mIsFabClicked) {
        int duration = isInstant ? 0 : 300;

        if (mIsSearchConfigMenuOpen) {
            AnimatorSet set = new AnimatorSet();
            set.setDuration(duration);

            set.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mSearchConfigDropdownHolder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    mToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    // The static title fade is started at the start of the close; when it ends,
                    // mIsSearchConfigMenuOpen is set to false.
                    executeStaticTitleHideAnimation(getStaticToolbarTitleHideAnimator(isInstant));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // With instant closing the flag is also cleared here, without relying on the
                    // static title animator's end.
                    if (isInstant) mIsSearchConfigMenuOpen = false;

                    // The end work is skipped when the activity is gone or being recreated, so no
                    // host callback fires in those cases.
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isChangingConfigurations()) {
                        mToolbar.setNavigationIcon(mWhiteBackArrowDrawable);
                        mToolbar.setClickable(true);
                        mFader.setVisibility(View.INVISIBLE);

                        mSearchConfigDropdownHolder.setLayerType(View.LAYER_TYPE_NONE, null);
                        mToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                        mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);

                        // The parameter chooses which host callback runs; the FAB path also logs a
                        // search analytics event.
                        if (mIsFabClicked) {
                            mOnCloseAnimationFinishedAfterFabClickListener.onCloseAnimationFinished();
                        } else {
                            mResultFragmentCallback.onSearchFormClosedByCancellation();
                        }

                        mStaticToolbarTitle.setVisibility(View.INVISIBLE);
                        mFab.setVisibility(View.GONE);
                    }
                }
            });

            set.setInterpolator(new AccelerateDecelerateInterpolator());

            List<Animator> animators = new ArrayList<>();
            // Moving up by the height measured on first layout puts the form just above its
            // laid-out position.
            animators.add(ObjectAnimator.ofFloat(mSearchConfigDropdownHolder, View.TRANSLATION_Y, -mContentHeight));
            animators.add(ObjectAnimator.ofFloat(mToolbarSearchIcon, View.ALPHA, 1));
            animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.ALPHA, 1));
            animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.TRANSLATION_Y, 0));
            animators.add(ObjectAnimator.ofFloat(mFader, View.ALPHA, 0f));
            animators.add(getSearchFABScaleDownAnimator(isInstant));

            set.playTogether(animators);
            set.start();

            // The expanded flag is set before the toggle so the icon turns the other way from
            // opening.
            if (!mRotateAnimation.isExpanded()) {
                mRotateAnimation.setExpanded(true);
            }

            rotateIcon(isInstant);
        } else {
            // Already closed: no animation, but the arrow icon, the icon state and clickability
            // are set again to match a closed form.
            mToolbar.setNavigationIcon(mWhiteBackArrowDrawable);
            mRotateAnimation.setExpanded(true);
            mToolbar.setClickable(true);
            rotateIcon(isInstant);
        }
    }

    /**
     * Used with 0 ms animators to hide the toolbar title and search icon at once during
     * first-layout setup.
     */
    private void executeAnimation(ObjectAnimator anim) {
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    private void executeStaticTitleShowAnimation(ObjectAnimator anim) {
        executeStaticTitleAnimation(anim, true);
    }

    private void executeStaticTitleHideAnimation(ObjectAnimator anim) {
        executeStaticTitleAnimation(anim, false);
    }

    /**
     * The end listener of this animator is the only place, besides the first layout and instant
     * closing, where mIsSearchConfigMenuOpen changes.
     */
    private void executeStaticTitleAnimation(ObjectAnimator anim, final boolean isShow) {
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsSearchConfigMenuOpen = isShow;
            }
        });
        anim.start();
    }

    private ObjectAnimator getSearchFABScaleUpAnimator(boolean isInstant) {
        return getFabObjectAnimator(1.0f)
                .setDuration(isInstant ? 0 : 300);
    }

    private ObjectAnimator getSearchFABScaleDownAnimator(boolean isInstant) {
        return getFabObjectAnimator(0.0f)
                .setDuration(isInstant ? 0 : 300);
    }

    /**
     * Scales both axes together through the named scaleX and scaleY properties, so the FAB grows
     * or shrinks from its pivot.
     */
    private ObjectAnimator getFabObjectAnimator(float value) {
        return ObjectAnimator.ofPropertyValuesHolder(mFab,
                PropertyValuesHolder.ofFloat("scaleX", value),
                PropertyValuesHolder.ofFloat("scaleY", value));
    }


    /**
     * Show takes 200 ms and hide 100 ms; the open path always calls show with false, so it is
     * never instant.
     */
    private ObjectAnimator getStaticToolbarTitleShowAnimator(boolean isInstant) {
        return getStaticTitleObjectAnimator(1.0f)
                .setDuration(isInstant ? 0 : 200);
    }

    private ObjectAnimator getStaticToolbarTitleHideAnimator(boolean isInstant) {
        return getStaticTitleObjectAnimator(0.0f)
                .setDuration(isInstant ? 0 : 100);
    }

    private ObjectAnimator getStaticTitleObjectAnimator(float value) {
        return ObjectAnimator.ofFloat(mStaticToolbarTitle, View.ALPHA, value);
    }

    /**
     * Before the first search the icon is left alone; afterwards it toggles between the back and
     * close images in 300 ms, or at once.
     */
    private void rotateIcon(boolean isInstant) {
        if (!mHotelsDayviewStateMediator.isBeforeSearch()) {
            mRotateAnimation.setDuration(isInstant ? 0 : 300);
            mRotateAnimation.toggle();
        }
    }

    /**
     * Runs only after a FAB-triggered close finishes: the host is told the search button was
     * pressed, then a search event is logged with fields the analytics helper builds from the
     * committed config.
     */
    private OnCloseAnimationFinishedAfterFabClickListener mOnCloseAnimationFinishedAfterFabClickListener = new OnCloseAnimationFinishedAfterFabClickListener() {
        @Override
        public void onCloseAnimationFinished() {
            mResultFragmentCallback.onSearchFormClosedAfterSearchButtonPressed();
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_search_event), new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    context.putAll(mHotelsDayViewPageAnalyticsHelper.processHotelSearchConfig(mHotelsDayviewStateMediator.getAccommodationConfig()));
                }
            });
        }
    };

    /**
     * Lets the close animation hand off to the FAB-specific handler without the animation code
     * knowing what that handler does.
     */
    private interface OnCloseAnimationFinishedAfterFabClickListener {
        void onCloseAnimationFinished();
    }

    /**
     * Both arguments are ignored; the component always comes from the day view provider, and
     * onCreate casts getViewScopedComponent() to this same type before injecting.
     */
    @Override
    protected HotelsAttachmentDayViewComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        return HotelsDayViewComponentProvider.getHotelsAttachmentDayViewComponent();
    }
}
