/*
 * Shows recent searches and price alerts in a staggered grid, in one of two modes fixed by an
 * argument. In one mode it is a panel that slides over a home screen; in the other it is a static
 * list with an empty state. The presenter is bound in onCreateView and released in onDestroyView.
 * It pushes data through populateList and receives clicks, refreshes, price-alert answers and
 * login results from here. In sliding mode, drags from the TouchInterceptionFrameLayout and
 * programmatic animations all feed positions through one Scroller into scrollUiTo. scrollUiTo
 * moves the list, fades the background and bottom title, and flips mState between BOARDS and HOME.
 * The translation bounds only hold real values after the pre-draw listener in initListWithAdapter
 * has seen a non-zero layout height.
 */
package net.brasaro.go.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;

import java.util.Collection;

import javax.inject.Inject;

import net.brasaro.flights.dayview.activity.DayViewActivity;
import net.brasaro.go.R;
import net.brasaro.go.activity.BoardListActivity;
import net.brasaro.go.activity.IdentityActivity;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.analytics.core.AnalyticsPageData;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.Refreshable;
import net.brasaro.go.core.instrumentation.event.InstrumentationEvent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.presenter.BoardListPresenter;
import net.brasaro.go.util.UiUtil;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.activity.base.GoSmartLockActivityBase;
import net.brasaro.platform.flights.adapter.AggregatedListAdapter;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.dialog.PriceAlertConfirmationDialog;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedPriceAlertRecentSearch;

/**
 * Skeleton class of board (last search board) for Search feature
 */
@Layout(R.layout.fragment_board_list)
public class BoardListFragment extends GoFragmentBase implements ObservableScrollViewCallbacks, Refreshable, PriceAlertConfirmationDialog.PriceAlertConfirmationCallback {
    public static final String TAG = BoardListFragment.class.getSimpleName();

    static {
        // Runs once when the class loads, adding this fragment's TAG to the shared
        // REFRESHABLE_CONTENT collection of GoSmartLockActivityBase.
        GoSmartLockActivityBase.REFRESHABLE_CONTENT.add(TAG);
    }

    /**
     * Cubic ease-out, f(x) = (x - 1)^3 + 1: for input 0.5 this gives -0.125 + 1 = 0.875, so motion
     * starts fast and slows at the end; the Scroller and the toolbar animation both use it.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        // cubic
        public float getInterpolation(float input) {
            input -= 1.0f;
            return input * input * input + 1;
        }
    };

    /**
     * Milliseconds; serves both as the length of snap animations and as the delay before the
     * postDelayed slide animations.
     */
    private static final long SNAP_ANIM_DURATION = 250;

    /**
     * This key is read from both the fragment arguments and the saved state; saved state wins in
     * onCreate.
     */
    private static final String BUNDLE_KEY_EXTRA_HEADER_FOOTER = "bundle_extra_fanciness";
    private static final String BUNDLE_KEY_STATE = "state";

    /**
     * onActivityResult matches this code together with result code 201 to detect a successful
     * login.
     */
    private static final int REQUEST_CODE_LOGIN = 207;

    /*
     * Header or footer
     * If header, the list slides over the home screen and can be dragged between its top and bottom positions.
     * If footer (aka not extra fancy) it does not slide and shows an empty state when there is no data.
     */
    private Boolean mExtraHeaderFooter;

    /**
     * In sliding mode, this view's translationY is the panel position: mStartTranslation means
     * fully open, and mEndTranslation + mBoardCellVisibleAtBottom means fully below the layout.
     */
    @InjectView(R.id.boardList)
    ObservableRecyclerView mList;

    /**
     * Background behind the list; its drawable is mFaderDrawable, whose alpha scrollUiTo sets from
     * the position.
     */
    @InjectView(R.id.bg)
    View mListBg;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.toolbarHolder)
    View mToolbarHolder; // needed for measuring
    @InjectView(R.id.statusbarHolder)
    View mStatusbarHolder; // needed for full bleed
    @InjectView(R.id.scrollWrapper)
    TouchInterceptionFrameLayout mInterceptionLayout; // needed for touch intercepting feature

    @InjectView(R.id.title)
    TextView mToolbarTitle;

    /**
     * Shown only in sliding mode; scrollUiTo moves and fades it with the list.
     */
    @InjectView(R.id.title_bottom)
    TextView mBottomTitle;

    /**
     * Visible only in static mode when populateList receives an empty collection.
     */
    @InjectView(R.id.emptyState)
    View mEmptyState;

    /**
     * Hidden by the first populateList call; placeThrobber picks its alignment by mode.
     */
    @InjectView(R.id.progress)
    View mProgress;

    /**
     * Receives user actions and drives the View Methods region below; bound in onCreateView and
     * released in onDestroyView.
     */
    @Inject
    BoardListPresenter mPresenter;

    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    /**
     * Created in initListWithAdapter; populateList compares its current data with the new data to
     * decide on animations.
     */
    AggregatedListAdapter mAdapter;

    /**
     * Number of grid spans: screen width in dp divided by the minimum card width, with integer
     * division; a 360dp phone gives 360 / 164 = 2, and an 800dp tablet gives 800 / 250 = 3.
     */
    private int columnNum;
    /**
     * Alpha 0 to 255 here is what fades the list background; the colour is set in onCreate.
     */
    private ColorDrawable mFaderDrawable = new ColorDrawable();

    @Inject
    InstrumentationEventBus mInstrumentationEventBus;

    // Boards, board cells and graphic canvas variables
    private float mBoardCellVisibleAtBottom = 0f;
    /**
     * Filled by the pre-draw listener in initListWithAdapter from the interception layout's
     * height; the three values below derive from it and the dimension resources.
     */
    private float mListHeight;
    /**
     * One cell's minimum height, used as the distance that counts as near an edge in
     * closeToTopEdge and closeToBottomEdge.
     */
    private float mBoardCellHeight;
    /**
     * Open position, always 0 once measured.
     */
    private float mStartTranslation;
    /**
     * Collapsed position, which leaves mBoardCellVisibleAtBottom pixels of the list showing: with
     * height 1600 and 100 visible it is 1500.
     */
    private float mEndTranslation;

    // Touch event related variables
    private VelocityTracker mVelocityTracker;

    /**
     * Only computes eased positions over time; ScrollerRunnable reads them and applies them
     * through scrollUiTo.
     */
    private Scroller mScroller;
    /**
     * 0 on a non-tablet layout when the device is not standing, otherwise 1; it multiplies the
     * bottom title height in the touch checks, so at 0 touches must land on the list itself, not
     * the title band above it.
     */
    private float mBottomTitleTouchSensitivity;

    /**
     * 2 primary states here: Home & Boards
     * Home: either collapsed (frost) or expanded
     * Boards: the lists themselves are there and pushed to their top positions
     *
     * Home is the "floor", boards the "ceiling"
     */

    public enum State {
        /**
         * BOARDS means the list is pushed near its top, and HOME means it is collapsed or hidden
         * at the bottom; in static mode getState always reports BOARDS.
         */
        BOARDS, HOME
    }

    /**
     * Saved and restored by ordinal, so reordering the enum changes how saved states are read
     * back.
     */
    State mState;

    @FragmentScope
    public interface BoardListFragmentComponent extends FragmentComponent<BoardListFragment> {
    }

    /**
     * Minimum card widths in dp, used only to derive columnNum.
     */
    private static final int CARD_MINIMUM_WIDTH_IN_DP_PHONE = 164;
    private static final int CARD_MINIMUM_WIDTH_IN_DP_TABLET = 250;


    /**
     * Sliding-panel variant; onCreate starts it in HOME unless a saved state says otherwise.
     */
    public static BoardListFragment newInstance() {
        BoardListFragment fragment = new BoardListFragment();

        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_KEY_EXTRA_HEADER_FOOTER, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static variant; it starts in BOARDS and shows the empty state when there is no data.
     */
    public static Fragment newNoExtraFancinessInstance() {
        BoardListFragment fragment = new BoardListFragment();

        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_KEY_EXTRA_HEADER_FOOTER, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Taken from the activity in onAttach; every use below checks for null first.
     */
    RecentSearchFragmentCallback mRecentSearchFragmentCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mRecentSearchFragmentCallback = getFragmentListener(activity, RecentSearchFragmentCallback.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The argument sets the mode, a saved value overrides it, and having neither leaves the
        // Boolean null, which is rejected below.
        if (getArguments() != null) {
            mExtraHeaderFooter = getArguments().getBoolean(BUNDLE_KEY_EXTRA_HEADER_FOOTER);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_EXTRA_HEADER_FOOTER)) {
            mExtraHeaderFooter = savedInstanceState.getBoolean(BUNDLE_KEY_EXTRA_HEADER_FOOTER);
        }
        if (mExtraHeaderFooter == null) {
            throw new IllegalArgumentException(this + " has no extra parameter");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_STATE)) {
            // Restores the ordinal written in onSaveInstanceState.
            mState = State.values()[savedInstanceState.getInt(BUNDLE_KEY_STATE)];
        } else {
            // Sliding mode starts collapsed in HOME; static mode is always in BOARDS.
            mState = mExtraHeaderFooter ? State.HOME : State.BOARDS;
        }

        // The value is a float: 0f for a phone that is not standing, 1f in every other case.
        mBottomTitleTouchSensitivity = !UiUtil.isTabletLayout(getActivity()) && !UiUtil.isDeviceStanding(getActivity()) ? 0 : 1;

        super.onCreate(savedInstanceState);
        // The fader gets the card background colour; scrollUiTo and initListWithAdapter only ever
        // change its alpha.
        mFaderDrawable.setColor(ContextCompat.getColor(getContext(), R.color.background_card));
        ((BoardListFragmentComponent) getViewScopedComponent()).inject(BoardListFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view; the ButterKnife injection below needs it.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Obtained for each created view and recycled in onDestroyView.
        mVelocityTracker = VelocityTracker.obtain();
        mScroller = new Scroller(getContext(), sInterpolator);
        mScroller.setFriction(ViewConfiguration.getScrollFriction());
        // Must run before the steps below, which all touch injected views.
        ButterKnife.inject(this, view);
        mListBg.setBackground(mFaderDrawable);

        // Integer division, so any leftover width is dropped; columnNum is read by
        // initListWithAdapter and StartScrollingRunnable.
        columnNum = UiUtil.getDeviceScreenWidthInDp(getActivity()) / (CoreUiUtil.isTabletLayout(getActivity()) ? CARD_MINIMUM_WIDTH_IN_DP_TABLET : CARD_MINIMUM_WIDTH_IN_DP_PHONE);

        placeThrobber();

        // Both init methods read mState and mExtraHeaderFooter, which onCreate has already set.
        initToolbar();
        initListWithAdapter();

        // populateList reads mAdapter and the injected views, so those are set up before the
        // presenter is given this view.
        mPresenter.takeView(BoardListFragment.this);

        return view;
    }


    /**
     * addRule changes the existing layout params in place; setLayoutParams then makes the layout
     * apply the changed rule.
     */
    private void placeThrobber() {
        // bottom aligned for the sliding list, centered otherwise
        RelativeLayout.LayoutParams prms = (RelativeLayout.LayoutParams) mProgress.getLayoutParams();
        if (mExtraHeaderFooter) {
            prms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            prms.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        mProgress.setLayoutParams(prms);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the presenter on every resume that the view is visible.
        mPresenter.onViewVisible();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are read back in onCreate; mExtraHeaderFooter is unboxed here, and onCreate
        // has rejected the null case.
        outState.putBoolean(BUNDLE_KEY_EXTRA_HEADER_FOOTER, mExtraHeaderFooter);
        outState.putInt(BUNDLE_KEY_STATE, mState.ordinal());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 201 from the login request counts as success; other results are
        // ignored.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == 201) {
            mPresenter.onSuccessfulRequestedLogin();
        }
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        super.onPresentationChanged(trigger);
        // Releasing and re-binding the same view lets the presenter rebuild its view state after a
        // presentation change.
        mPresenter.dropView(this);
        mPresenter.takeView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the obtain in onCreateView; the tracker is not used after this point.
        mVelocityTracker.recycle();
        mPresenter.dropView(BoardListFragment.this);
    }

    //region ObservableScrollViewCallback Callbacks

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState pScrollState) {

    }

    //endregion

    //region PriceAlertConfirmationDialog Callbacks
    @Override
    public void onPriceAlertRequested(boolean pIsDirect) {
        // Reached through the dialog's target fragment, which popupAddPriceAlertConfirmation sets.
        mPresenter.onPriceAlertRequested(pIsDirect);
    }

    @Override
    public void onPriceAlertCancelled() {
        mPresenter.onPriceAlertCancelled();
    }

    //endregion

    //region Refreshable Method

    @Override
    public void onRefresh() {
        // Refresh requests go straight to the presenter.
        mPresenter.onRefresh();
    }

    //endregion

    //region View Methods
    public void navigateToDayview(SearchConfig searchConfig, boolean isDirectOnly) {
        // Picks the direct-only day view intent when requested, and the plain one otherwise.
        startActivity(isDirectOnly ? DayViewActivity.createIsDirectOnlyIntent(getActivity(), searchConfig)
                : DayViewActivity.createIntent(getActivity(), searchConfig));
    }


    /**
     * Shows nothing when the fragment is detached; the message depends only on pSuccess.
     */
    public void showPriceAlertPushed(boolean pSuccess) {
        if (getActivity() != null) {
            Toast.makeText(
                    getActivity(),
                    mLocalizationManager.getLocalizedString(pSuccess ? R.string.pricealert_subscribedtopricealert : R.string.pricealert_unabletocreatepricealert),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    public void showPriceAlertRemoved(boolean pSuccess) {
        if (getActivity() != null) {
            Toast.makeText(
                    getActivity(),
                    mLocalizationManager.getLocalizedString(pSuccess ? R.string.pricealert_unsubscribedfrompricealert : R.string.pricealert_unabletoremovepricealert),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Setting this fragment as the target routes the dialog's onPriceAlertRequested and
     * onPriceAlertCancelled back here.
     */
    public void popupAddPriceAlertConfirmation() {
        PriceAlertConfirmationDialog dialog = PriceAlertConfirmationDialog.newInstance(true, getContext().getString(R.string.analytics_name_price_alert_dialog));
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), PriceAlertConfirmationDialog.TAG);
    }

    /**
     * Hides the progress view, swaps the adapter data on a posted runnable, and may schedule a
     * slide; it then toggles the empty state and sends a load event each time it runs.
     */
    public void populateList(final Collection<AggregatedPriceAlertRecentSearch> pData) {
        mProgress.setVisibility(View.GONE);

        // Case for the first data arriving while in HOME: the list is first placed fully below the
        // layout, and 250 ms later animScrollOut slides it up to the collapsed peek.
        final boolean animateIn = mAdapter.getData().isEmpty() && !pData.isEmpty() && mState == State.HOME; // adding the first item into the list
        // Case for the list becoming empty in HOME, or in BOARDS in sliding mode: 250 ms later
        // animScrollOutToBottom hides the list below the layout and sets HOME.
        final boolean animateOut = pData.isEmpty() && mAdapter.getData().size() != 0 && (mState == State.HOME
                || (mState == State.BOARDS && mExtraHeaderFooter)); // deleting the last item of the list

        // Both booleans were computed from the old adapter data above, before this posted runnable
        // replaces it.
        mList.post(new Runnable() {
            @Override
            public void run() {
                if (animateIn) {
                    scrollUiTo(mEndTranslation + mBoardCellVisibleAtBottom);
                }

                mAdapter.setData(pData);
            }
        });

        // The delay matches SNAP_ANIM_DURATION, so the slide starts after the posted data swap has
        // run.
        if (animateIn) {
            mList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animScrollOut();
                }
            }, SNAP_ANIM_DURATION);
        } else if (animateOut) {
            mList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animScrollOutToBottom();
                }
            }, SNAP_ANIM_DURATION);
        }

        // display empty state
        mEmptyState.setVisibility(!mExtraHeaderFooter && pData.isEmpty() ? View.VISIBLE : View.GONE);
        // Moves accessibility focus to the empty state as soon as it is shown.
        if (mEmptyState.getVisibility() == View.VISIBLE) {
            mEmptyState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
        // Make accessibility only hierarchy not in the empty state.
        mList.setImportantForAccessibility(mEmptyState.getVisibility() == View.VISIBLE ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

        // Sent on every populateList call, whether or not the data changed.
        mInstrumentationEventBus.sendEvent(new InstrumentationEvent("Recent Searches Loaded"));
    }

    /**
     * Returns true only when animScrollOut started a slide, which lets the caller know whether the
     * back press was used.
     */
    public boolean onBackNavigation() {
        mPresenter.onBackNavigation();
        return animScrollOut();
    }

    /**
     * Slides the list down to the collapsed peek. This happens only in sliding mode, when the list
     * is not already there and has items. It scrolls the content to the top first, and
     * StartScrollingRunnable waits for that before moving the list.
     */
    public boolean animScrollOut() {
        boolean scrolled = false;

        if (mExtraHeaderFooter && mList.getTranslationY() != mEndTranslation && mAdapter.getItemCount() > 0) {
            mList.smoothScrollToPosition(0); // this resets the list's internal scroll position too
            mList.post(new StartScrollingRunnable());
            scrolled = true;

            if (mRecentSearchFragmentCallback != null) {
                mRecentSearchFragmentCallback.onRecentSearchesAnimScrollDown();
            }
        }
        return scrolled;
    }

    /**
     * Slides the list up to the open position under the same conditions as animScrollOut, but it
     * starts the Scroller right away inside one posted runnable without waiting for the content
     * scroll.
     */
    public boolean animScrollIn() {
        boolean scrolled = false;

        if (mExtraHeaderFooter && mList.getTranslationY() != mStartTranslation && mAdapter.getItemCount() > 0) {
            mList.post(new Runnable() {
                @Override
                public void run() {
                    mList.smoothScrollToPosition(0); // this will reset list's internal scroll position
                    float dy = (mStartTranslation - mList.getTranslationY());
                    // Scroller works in ints, so fractional translations are truncated: a
                    // translation of 1234.7 starts from 1234.
                    mScroller.startScroll(0, (int) mList.getTranslationY(), 0, (int) dy, (int) SNAP_ANIM_DURATION);
                    mList.post(new ScrollerRunnable());

                    if (mRecentSearchFragmentCallback != null) {
                        mRecentSearchFragmentCallback.onRecentSearchesAnimScrollUp();
                    }
                }
            });
            scrolled = true;
        }
        return scrolled;
    }

    /**
     * Sets HOME even in static mode, then only in sliding mode slides the list to mEndTranslation
     * + mBoardCellVisibleAtBottom, which equals the layout height, so the list is fully hidden; no
     * callback is notified.
     */
    public void animScrollOutToBottom() {
        mState = State.HOME;

        if (mExtraHeaderFooter && mList.getTranslationY() != mEndTranslation + mBoardCellVisibleAtBottom) {
            mList.post(new Runnable() {
                @Override
                public void run() {
                    mList.smoothScrollToPosition(0); // this will reset list's internal scroll position
                    float dy = (mEndTranslation + mBoardCellVisibleAtBottom - mList.getTranslationY());
                    mScroller.startScroll(0, (int) mList.getTranslationY(), 0, (int) dy, (int) SNAP_ANIM_DURATION);
                    mList.post(new ScrollerRunnable());
                }
            });
        }
    }

    /**
     * The result comes back to onActivityResult under REQUEST_CODE_LOGIN.
     */
    public void navigateToForceLogin() {
        startActivityForResult(IdentityActivity.createStandardIntent(getContext()), REQUEST_CODE_LOGIN);
    }


    /**
     * Static mode always reports BOARDS, so the click listener below forwards every click in that
     * mode.
     */
    public State getState() {
        return mExtraHeaderFooter ? mState : State.BOARDS;
    }

    /**
     * Navigation errors reported by the presenter have no visible effect here.
     */
    public void onNavigationError() {
        // do nothing
    }

    //endregion

    //region helpers

    private AggregatedListAdapter.AggregatedListClickListener mAggregatedListClickListener = new AggregatedListAdapter.AggregatedListClickListener() {

        // Each click handler forwards to the presenter only in BOARDS; in HOME the list is
        // collapsed, so clicks on it are dropped.
        @Override
        public void onPriceAlertClicked(View pV, AggregatedContent pAggregatedContent) {
            if (getState() == State.BOARDS) {
                mPresenter.onPriceAlertClicked(pAggregatedContent);
            }
        }

        @Override
        public void onContentClicked(View pV, AggregatedContent pAggregatedContent) {
            if (getState() == State.BOARDS) {
                mPresenter.onContentClicked(pAggregatedContent);
            }
        }

        @Override
        public void onItemClicked(AggregatedPriceAlertRecentSearch pAggregatedPriceAlertRecentSearch) {
            if (getState() == State.BOARDS) {
                mPresenter.onAggregatedPriceAlertRecentSearchClicked(pAggregatedPriceAlertRecentSearch);
            }
        }
    };

    /**
     * Installed only in sliding mode; it decides whether a touch drags the whole list instead of
     * scrolling its content, moves the list during the drag, and snaps it to an edge on release.
     */
    private TouchInterceptionFrameLayout.TouchInterceptionListener mInterceptionListener = new TouchInterceptionFrameLayout.TouchInterceptionListener() {
        // The list translation at touch down; each move positions the list at this value plus the
        // total drag distance.
        public float mInitialY;
        // Latched when a still touch starts on or just above the collapsed peek; a release still
        // in that area then opens the list instead of running the fling logic.
        boolean shouldScrollUp;

        @Override
        public boolean shouldInterceptTouchEvent(MotionEvent pMotionEvent, boolean moving, float diffX, float diffY) {

            // With translation 1500, a title height of 60 and sensitivity 1, a still touch with y
            // below 1440 is above the list and not intercepted; with sensitivity 0 the cutoff is
            // 1500 itself.
            if (!moving && pMotionEvent.getY() < mList.getTranslationY() - (mBottomTitle.getHeight() * mBottomTitleTouchSensitivity)) {
                return false; // scroll list view only if touched directly on text.
            }

            if (!shouldScrollUp) {
                // Latches only while the list sits exactly at mEndTranslation and the finger has
                // not moved; once true it stays true until release.
                shouldScrollUp = mList.getTranslationY() == mEndTranslation && !moving && pMotionEvent.getY() >= mEndTranslation - (mBottomTitle.getHeight() * mBottomTitleTouchSensitivity);
            }
            // intercept if the list is between its open and closed positions, if user drags down on the completely opened list
            // while it is scrolled to its top, or if user drags up on the completely closed list.
            // also intercept if we should scroll up in the end.
            return mList.getTranslationY() != mStartTranslation && mList.getTranslationY() <= mEndTranslation ||
                    (mList.getTranslationY() <= mStartTranslation &&
                            diffY - Math.max(0, mList.getCurrentScrollY()) > 0) ||
                    (mList.getTranslationY() >= mEndTranslation &&
                            diffY - Math.max(0, mList.getCurrentScrollY()) < 0) ||
                    shouldScrollUp;
        }

        @Override
        public void onDownMotionEvent(MotionEvent pMotionEvent) {
            // Records the starting translation so moves are applied relative to it.
            mInitialY = mList.getTranslationY();

        }

        @Override
        public void onMoveMotionEvent(MotionEvent pMotionEvent, float diffX, float diffY) {
            // Clamped to the open and collapsed positions: starting at 1000 and dragging by -1200
            // gives -200, which becomes 0.
            float moveTo = mInitialY + diffY;
            moveTo = Math.max(moveTo, mStartTranslation);
            moveTo = Math.min(moveTo, mEndTranslation);
            scrollUiTo(moveTo);
            // Only move events reach the tracker, and the release velocity is computed from them.
            mVelocityTracker.addMovement(pMotionEvent);
        }

        @Override
        public void onUpOrCancelMotionEvent(MotionEvent pMotionEvent) {
            // Tap-to-open path: if the release is still at the collapsed peek, animScrollIn is
            // posted and the snap logic below is skipped; in every case the latch is cleared.
            if (shouldScrollUp) {
                shouldScrollUp = mList.getTranslationY() == mEndTranslation && pMotionEvent != null && (pMotionEvent.getY() >= mEndTranslation - (mBottomTitle.getHeight() * mBottomTitleTouchSensitivity));
                if (shouldScrollUp) {
                    mList.post(new Runnable() {
                        @Override
                        public void run() {
                            animScrollIn();
                        }
                    });
                    shouldScrollUp = false;
                    return;
                }
                shouldScrollUp = false;
            }

            // Units of 1000 make the velocity pixels per second.
            mVelocityTracker.computeCurrentVelocity(1000);
            int velocityY = (int) mVelocityTracker.getYVelocity();
            int currentY = (int) mList.getTranslationY();
            float topDy = mStartTranslation - currentY;
            float bottomDy = mEndTranslation - currentY;

            float dy;

            // pick destination and dy based on velocity/inertia or closeness to the edges
            int duration;
            // A fling is any speed above mEndTranslation pixels per second. It goes down when
            // velocity is positive and up otherwise, and the duration is distance over speed.
            // Example: at 800 with end 1500 and 3000 px/s, dy = 700 and the duration is 700 / 3000
            // * 1000 = 233 ms.
            if (Math.abs(velocityY) > mEndTranslation) {
                dy = velocityY > 0 ? bottomDy : topDy;
                float timeTillDestination = dy / velocityY;
                duration = (int) Math.abs(timeTillDestination * 1000f);
            } else {
                // For a slow release moving down, the list goes to the bottom only if it is within
                // one cell of it; for any other speed, zero included, it goes to the top only if
                // it is within one cell of the top. With end 1500 and cell 200, moving down at
                // 1400 gives bottom and at 1000 gives top.
                dy = velocityY > 0 ?
                        (closeToBottomEdge(currentY) ? bottomDy : topDy) :
                        (closeToTopEdge(currentY) ? topDy : bottomDy);
                // Slow releases always take the fixed snap duration, whatever the distance.
                duration = (int) SNAP_ANIM_DURATION;
            }

            mList.smoothScrollToPosition(0); // this resets the list's internal scroll position too
            // The chosen target decides which callback fires: the top means the panel opened,
            // anything else means it closed.
            if (dy == topDy) {
                if (mRecentSearchFragmentCallback != null) {
                    mRecentSearchFragmentCallback.onRecentSearchesSwipeOpen();
                }
            } else {
                if (mRecentSearchFragmentCallback != null) {
                    mRecentSearchFragmentCallback.onRecentSearchesSwipeClose();
                }
            }
            // The drag already set the start point, and ScrollerRunnable carries the list from
            // there to the chosen edge.
            mScroller.startScroll(0, currentY, 0, (int) dy, duration);
            mList.post(new ScrollerRunnable());
        }
    };

    /**
     * Wait until the recycler is scrolled to its top, then animate the translation to mEndTranslation
     */
    private class StartScrollingRunnable implements Runnable {
        /**
         * Re-posts itself every frame until span 0's first completely visible item is position 0,
         * then animates the translation to mEndTranslation; the array needs one slot per span,
         * which is why it is sized by columnNum.
         */
        @Override
        public void run() {
            int[] firstVisibleItemPositions = new int[columnNum];
            StaggeredGridLayoutManager layoutmanager = (StaggeredGridLayoutManager) mList.getLayoutManager();

            layoutmanager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);

            if (mList != null) {
                if (firstVisibleItemPositions[0] == 0) {
                    float dy = mEndTranslation - mList.getTranslationY();
                    mScroller.startScroll(0, (int) mList.getTranslationY(), 0, (int) dy, (int) SNAP_ANIM_DURATION);
                    mList.post(new ScrollerRunnable());
                } else {
                    mList.post(new StartScrollingRunnable());
                }
            }
        }
    }

    private class ScrollerRunnable implements Runnable {
        /**
         * Each run advances the Scroller, applies its position, and re-posts while
         * computeScrollOffset reports more to do; the run after the last frame only sets list
         * accessibility from mState, which scrollUiTo has updated.
         */
        @Override
        public void run() {
            if (!mScroller.isFinished()) {
                boolean scrollMore = mScroller.computeScrollOffset();
                scrollUiTo(mScroller.getCurrY());
                if (scrollMore) {
                    mList.post(this);
                }
            } else {
                // Adjust the semantics according to the position so that accessibility view can't focus the list view content
                // when it's not in the foreground
                mList.setImportantForAccessibility(mState == State.BOARDS ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    /**
     * Builds the adapter and grid, sets the initial background from mState, and in sliding mode
     * positions the list after the first measured layout.
     */
    private void initListWithAdapter() {
        mAdapter = new AggregatedListAdapter();
        mAdapter.setAggregatedListClickListener(mAggregatedListClickListener);
        mList.setAdapter(mAdapter);
        mList.setScrollViewCallbacks(this);

        // Fully transparent in HOME and opaque in BOARDS, matching what scrollUiTo would compute
        // at the two edges.
        mFaderDrawable.setAlpha((mState == State.HOME ? 0 : 1) * 255);
        mListBg.setVisibility(mState == State.HOME ? View.INVISIBLE : View.VISIBLE);
        // One span per columnNum, laid out vertically.
        StaggeredGridLayoutManager mRecyclerViewLayoutManager = new StaggeredGridLayoutManager(columnNum, StaggeredGridLayoutManager.VERTICAL);
        mList.setLayoutManager(mRecyclerViewLayoutManager);
        mList.setItemAnimator(new DefaultItemAnimator());

        if (mExtraHeaderFooter) {
            mInterceptionLayout.setScrollInterceptionListener(mInterceptionListener);

            // wait until the layout has a height before computing the translations
            mInterceptionLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                // Keeps returning true, letting frames draw, until the layout has a height. It
                // then removes itself, computes the bounds and places the list, and returns false
                // so the current draw is cancelled and the first visible frame shows the list
                // already placed.
                @Override
                public boolean onPreDraw() {
                    mListHeight = mInterceptionLayout.getHeight();

                    if (mListHeight != 0f) {
                        mInterceptionLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                        mStartTranslation = 0f;
                        mBoardCellVisibleAtBottom = getResources().getDimensionPixelSize(R.dimen.board_cell_visible_at_bottom);
                        mBoardCellHeight = getResources().getDimensionPixelSize(R.dimen.board_cell_min_height);
                        // Example: height 1600 with 100 px visible gives a collapsed position of
                        // 1500 and a hidden position of 1600.
                        mEndTranslation = mListHeight - mBoardCellVisibleAtBottom;

                        if (mState == State.HOME) {
                            // Starts hidden below the layout; animScrollOut, which needs at least
                            // one item, then raises it to the peek after SNAP_ANIM_DURATION.
                            scrollUiTo(mEndTranslation + mBoardCellVisibleAtBottom);

                            mList.postDelayed(new Runnable() {
                                public void run() {
                                    animScrollOut();
                                }
                            }, SNAP_ANIM_DURATION);
                        } else if (mState == State.BOARDS) {
                            // BOARDS opens the list fully at position 0.
                            scrollUiTo(mStartTranslation);
                        }
                        return false;
                    }
                    return true;
                }
            });
        }

        // The bottom title only exists for the sliding panel.
        mBottomTitle.setVisibility(mExtraHeaderFooter ? View.VISIBLE : View.GONE);
    }

    /**
     * Sizes the status bar spacer for full-bleed activities, hides the toolbar in HOME, and picks
     * the navigation icon and action by mode.
     */
    private void initToolbar() {
        // full bleed system bars management
        if (((GoActivityBase) getActivity()).isFullBleed()) {
            // got this from system setting resource
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Falls back to 25dp converted to pixels when the system dimension is not found.
            int statusbarHeight = 0;
            if (resourceId > 0) {
                statusbarHeight = getResources().getDimensionPixelSize(resourceId);
            } else {
                statusbarHeight = UiUtil.dpToPx(25, getContext());
            }
            mStatusbarHolder.setPadding(0, statusbarHeight, 0, 0);
            mStatusbarHolder.getLayoutParams().height = statusbarHeight;
        }

        // In HOME the toolbar starts hidden above by its own height, which needs a measured
        // height, so this waits for a pre-draw with a non-zero height.
        if (mState == State.HOME) {
            mToolbarHolder.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (mToolbarHolder.getHeight() != 0) {
                        mToolbarHolder.getViewTreeObserver().removeOnPreDrawListener(this);
                        mToolbarHolder.setTranslationY(-mToolbarHolder.getHeight());
                        return false;
                    }
                    return true;
                }
            });
        }

        // Sliding mode shows a back icon that dismisses the panel; static mode shows a menu icon
        // that toggles the drawer, but only when the activity is a GoNavDrawerActivityBase.
        if (mExtraHeaderFooter) {
            mToolbar.setNavigationIcon(R.drawable.ic_back_dark);
            mToolbar.setNavigationContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_recents_close));
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDismiss();
                }
            });
        } else {
            VectorDrawableCompat toolbarIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu_black_24dp, null);
            mToolbar.setNavigationIcon(toolbarIcon);
            mToolbar.setNavigationContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_menu_description_opennavdrawer));
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof GoNavDrawerActivityBase) {
                        ((GoNavDrawerActivityBase) getActivity()).toggleDrawer();
                    }
                }
            });
        }
    }

    /**
     * Called on every scrollUiTo frame, so it only acts on an actual state change: it moves the
     * toolbar to 0 for BOARDS or to minus its height for HOME. Entering BOARDS adds page analytics
     * data; entering HOME marks the scope dirty and posts navigation analytics.
     */
    private void updateToolbarState(State pNewToolBarState, boolean pWithAnim) {
        if (mState != pNewToolBarState) {
            int toPos = pNewToolBarState == State.BOARDS ? 0 : -mToolbarHolder.getHeight();
            if (pWithAnim) {
                mToolbarHolder.animate()
                        .translationY(toPos)
                        .setInterpolator(sInterpolator)
                        .setDuration(SNAP_ANIM_DURATION)
                        .start();
            } else {
                mToolbarHolder.setTranslationY(toPos);
            }
            // Updating mState here is what ScrollerRunnable, the click filters and
            // getNavigationName read afterwards.
            mState = pNewToolBarState;

            if (State.BOARDS.equals(mState)) {
                mNavigationAnalyticsManager.addPageData(new AnalyticsPageData(mScopeId, getName(), false));
            } else {
                mNavigationAnalyticsManager.setDirty(mScopeId);
                mNavigationAnalyticsManager.postNavigationAnalytics();
            }
        }
    }

    /**
     * Notifies the presenter first; then it either closes a dedicated BoardListActivity or slides
     * the panel down inside its host.
     */
    private void onDismiss() {
        mPresenter.onDismissFromTop();

        if (getActivity() instanceof BoardListActivity) {
            getActivity().finish();
        } else {
            animScrollOut();
        }
    }

    /**
     * Applies one panel position. It sets the list translation, places and fades the bottom title,
     * fades the background and updates the toolbar state. The title has separate math above and
     * below mEndTranslation.
     */
    private void scrollUiTo(float pScrollTo) {
        mList.setTranslationY(pScrollTo);

        if (pScrollTo <= mEndTranslation) {
            // Example with end 1500, 100 visible and a title height of 60: at 1500 progress is 0,
            // so the title sits at 1440 with alpha 1; at 1450 progress is 0.5, giving 1420 and
            // alpha 0.5; at 1400 or above the list, progress is 1 and the title sits at the list
            // top with alpha 0.
            float updateProgress = Math.max(0, Math.min((mEndTranslation - pScrollTo) / mBoardCellVisibleAtBottom, 1f));
            mBottomTitle.setTranslationY(pScrollTo - mBottomTitle.getHeight() * (1 - updateProgress) - 0);
            mBottomTitle.setAlpha(1f - updateProgress);
        } else {
            // Below the peek, same numbers: at 1550 the ratio is 0.5, so the title is at 1550 - 60
            // * 0.8 = 1502 with alpha 0.5; at 1600 it is at 1564 with alpha 0.
            mBottomTitle.setTranslationY(pScrollTo - mBottomTitle.getHeight() * (1f - (pScrollTo - mEndTranslation) / mBoardCellVisibleAtBottom * 0.4f));
            mBottomTitle.setAlpha(1f - (pScrollTo - mEndTranslation) / mBoardCellVisibleAtBottom);
        }

        // background
        int alpha = (int) (255 * (1f - ((pScrollTo - mStartTranslation) / (mEndTranslation - mStartTranslation))));
        // 255 at the open position falling to 0 at the collapsed one: with end 1500, position 750
        // gives 127 after truncation; positions below the peek give negative values, which the
        // check below treats as hidden.
        mFaderDrawable.setAlpha(alpha);
        mListBg.setVisibility(alpha <= 0 ? View.INVISIBLE : View.VISIBLE);

        // toolbar
        updateToolbarState(closeToTopEdge(pScrollTo) ? State.BOARDS : State.HOME, true);
    }

    private boolean closeToTopEdge(float pScrollTo) {
        // Strict comparison: with start 0 and cell 200, position 199 counts as near the top and
        // 200 does not.
        return pScrollTo < mStartTranslation + mBoardCellHeight;
    }

    private boolean closeToBottomEdge(float pScrollTo) {
        // Strict comparison: with end 1500 and cell 200, positions above 1300 count as near the
        // bottom.
        return pScrollTo > mEndTranslation - mBoardCellHeight;
    }

    //endregion

    @Override
    protected BoardListFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // Builds this fragment's component from the app component alone; onCreate injects through
        // it.
        return DaggerBoardListFragment_BoardListFragmentComponent.builder().appComponent((AppComponent) appComponent).build();
    }

    //region Page Analytics
    @Override
    protected String getNavigationName() {
        // Gives null while in HOME and the base class name otherwise, so naming follows the state
        // scrollUiTo maintains.
        return mState == State.HOME ? null : super.getNavigationName();
    }

    @Override
    public String getName() {
        // The same localized name is used for the page analytics that updateToolbarState adds.
        return getContext().getString(R.string.analytics_name_screen_recent_searches);
    }

    /**
     * Implemented by the host activity and fetched in onAttach. The swipe methods fire on touch
     * release; the anim methods fire from animScrollOut and animScrollIn. animScrollOutToBottom
     * calls none of them.
     */
    public interface RecentSearchFragmentCallback {

        /**
         * Called upon home swipe close.
         */
        void onRecentSearchesSwipeClose();

        /**
         * Called upon home swipe open.
         */
        void onRecentSearchesSwipeOpen();

        /**
         * Called upon recent searches animation scroll down.
         */
        void onRecentSearchesAnimScrollDown();

        /**
         * Called upon recent searches animation scroll up.
         */
        void onRecentSearchesAnimScrollUp();
    }
}
//endregion
