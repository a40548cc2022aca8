/*
 * Shows car hire quote groups in a grid list while a search polls for results, with a sliding
 * loading footer and a progress bar timed against a 30-second poll window. A query moves through
 * onQueryStarted, any number of onQueryDataPolled calls, and then onQueryCompleted or
 * onQueryError. Starting a query swaps in the placeholder adapter, blocks scrolling and shows the
 * footer; polls fill mGroups and install the real adapter on the first non-empty result;
 * completion fades the bar and flips to the no-result page if nothing arrived. mPollStart is the
 * shared clock behind getRemainingPollTime, and it survives recreation through the saved state.
 * Group taps and the no-result button are forwarded to the hosting activity's Listener.
 */
package attachment.carhire.dayview.UI.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import attachment.carhire.dayview.R;
import attachment.carhire.dayview.UI.adapter.GroupAdapter;
import attachment.carhire.dayview.UI.adapter.GroupPlaceHolderAdapter;
import attachment.carhire.dayview.di.CarHireAttachmentDayViewComponent;
import attachment.carhire.dayview.di.CarHireDayViewComponentProvider;
import attachment.carhire.dayview.presenter.CarHireDayViewPresenterImpl;

import com.brasaro.attachment.carhire.platform.UI.fragment.CarHireErrorHandlingBaseFragment;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.attachment.UI.view.AttachmentViewFlipper;
import net.brasaro.attachment.UI.view.util.RecyclerViewScrollDisabler;
import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.presenter.base.RealWatchdog;
import net.brasaro.go.core.util.logging.SLOG;

public class CarHireDayViewListFragment extends CarHireErrorHandlingBaseFragment {
    public static final String TAG = CarHireDayViewListFragment.class.getSimpleName();

    /**
     * Child indexes of mDayViewMainFlipper: the list (placeholder or results) versus the no-result
     * page.
     */
    private static final int SEARCH_PROGRESS_OR_SUCCESSFUL_STATE = 0;
    private static final int SEARCH_NO_RESULT_STATE = 1;

    /**
     * Child indexes of mLoadingProgressWheelFlipper, flipped to LOADING when a query starts and to
     * LOADED when it completes.
     */
    private static final int FOOTER_LOADING_STATE = 0;
    private static final int FOOTER_LOADED_STATE = 1;

    private static final String KEY_POLL_START = "key_poll_start";
    private static final String KEY_PROGRESS = "KEY_PROGRESS";

    /**
     * Length of the poll window in milliseconds; getRemainingPollTime counts down from it, and the
     * bar's max and animation duration are taken from that countdown.
     */
    public static final int DEFAULT_POLLTIMER_TIMEOUT = 30000;

    private RecyclerView mRecyclerList;
    /**
     * Groups from the latest poll; a GroupAdapter is built over this same list, so later polls
     * refill it in place rather than replacing it.
     */
    private List<Group> mGroups = new ArrayList<>();
    private GroupAdapter mGroupAdapter;
    private GroupPlaceHolderAdapter mGroupPlaceHolderAdapter;
    private CarHireDayViewListFragment.Listener mDayViewListListener;
    /**
     * Wall-clock time in ms when the current poll window began; set on query start and on restart,
     * and restored from saved state.
     */
    private long mPollStart;
    /**
     * Tracks whether the footer is slid into view, so a repeat show is skipped and hiding is only
     * attempted while it is up.
     */
    boolean mIsLoadingShown = false;
    /**
     * Starts true so that, before any query has begun, the first layout hides the footer and the
     * scroll and tap handlers are allowed to hide it.
     */
    boolean mIsLoadingCompleted = true;

    private ProgressBar mPollingHorizontalProgressBar;
    private AnimatorSet mPollingProgressBarAnimation;
    /**
     * Progress restored from saved state; onQueryStarted starts the bar animation from it, and
     * onRestartPoll resets it to 0.
     */
    private int mAnimationProgress;
    private TextView mLoadingTitle, mLoadingDesc;
    private View mLoadingHolder;

    private AttachmentViewFlipper mDayViewMainFlipper, mLoadingProgressWheelFlipper;

    /**
     * Added to the list while a query runs so the placeholder rows can't be scrolled; removed on
     * the first non-empty poll or on completion.
     */
    private RecyclerView.OnItemTouchListener mScrollingDisabler = new RecyclerViewScrollDisabler();

    /**
     * True only until the footer's first global layout, so the instant hide happens at most once
     * per created view.
     */
    boolean mIsBeforeFirstHiding = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays null when the hosting activity does not implement Listener.
        if (getActivity() instanceof CarHireDayViewListFragment.Listener) {
            mDayViewListListener = (CarHireDayViewListFragment.Listener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((CarHireAttachmentDayViewComponent) getViewScopedComponent()).inject(this);
        // Restoring mPollStart lets getRemainingPollTime continue the same 30-second window after
        // recreation instead of starting a new one.
        if (savedInstanceState != null) {
            mPollStart = savedInstanceState.getLong(KEY_POLL_START);
            mAnimationProgress = savedInstanceState.getInt(KEY_PROGRESS);
        }

        // A new presenter is created with each fragment creation; it is attached in onCreateView
        // and dropped in onDestroyView.
        mPresenter = new CarHireDayViewPresenterImpl(new RealWatchdog());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_POLL_START, mPollStart);
        // Saves the bar's live progress when the bar exists, else mAnimationProgress, so an
        // animation that is part-way through resumes near where it was.
        outState.putInt(KEY_PROGRESS, mPollingHorizontalProgressBar != null ? mPollingHorizontalProgressBar.getProgress() : mAnimationProgress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.carhire_fragment_dayview_list, container, false);
        initRecyclerView(view);
        initFilterLoadingView(view);
        initNoResultView(view);

        // The presenter is attached only after every view has been found and set up, so the query
        // callbacks below have views to work on.
        mPresenter.takeView(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is dropped before the base class handles view teardown, mirroring the
        // takeView call in onCreateView.
        mPresenter.dropView(this);
        super.onDestroyView();
    }

    private void initRecyclerView(View view) {
        // The column count comes from AttachmentUiUtil for the current activity, and groups fill a
        // vertical grid of that many columns.
        int columnCount = AttachmentUiUtil.getGridColumNum(getActivity());

        mRecyclerList = (RecyclerView) view.findViewById(R.id.groupList);
        mRecyclerList.setHasFixedSize(true);

        GridLayoutManager llm = new GridLayoutManager(getContext(), columnCount);
        llm.setOrientation(GridLayoutManager.VERTICAL);

        mRecyclerList.setLayoutManager(llm);

        mGroups = new ArrayList<>();

        mGroupPlaceHolderAdapter = new GroupPlaceHolderAdapter();
        // The placeholder adapter stays in place until the first poll that returns groups.
        mRecyclerList.setAdapter(mGroupPlaceHolderAdapter);

        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any change in scroll state, including the start of a scroll, slides the footer
                // away once loading has completed and the footer is still up.
                if (isLoadingFooterHideable()) {
                    hideLoadingHolderAnimated();
                }

            }
        });
    }

    /**
     * True only after onQueryCompleted and while the footer is visible; this stops both hide paths
     * from hiding during a search or hiding twice.
     */
    private boolean isLoadingFooterHideable() {
        return mIsLoadingCompleted && mIsLoadingShown;
    }

    private void hideLoadingHolderAnimated() {
        hideLoadingHolder(300);
    }

    private void hideLoadingHolderInstantly() {
        hideLoadingHolder(0);
    }

    private void hideLoadingHolder(long durationInMS) {
        // Hiding moves the footer down by one single-line cell height, off its resting position;
        // showLoadingHolder moves it back to a translation of zero.
        executeAnimationOnLoadingHolder(durationInMS, getResources().getDimension(R.dimen.single_line_cell_with_image_height));
        mIsLoadingShown = false;
    }

    private void showLoadingHolder() {
        executeAnimationOnLoadingHolder(300, 0);
        mIsLoadingShown = true;
    }

    private void executeAnimationOnLoadingHolder(long durationInMS, float value) {
        final ViewPropertyAnimator animator = mLoadingHolder.animate();
        animator.translationY(value);
        animator.setDuration(durationInMS);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void initFilterLoadingView(View view) {
        mLoadingHolder = view.findViewById(R.id.carhireDayViewLoadingHolder);
        // The listener stays registered and fires on every layout, but mIsBeforeFirstHiding limits
        // it to the first one; if a query has already started by then, the footer stays up.
        mLoadingHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mIsBeforeFirstHiding && mIsLoadingCompleted) {
                    hideLoadingHolderInstantly();
                }
                mIsBeforeFirstHiding = false;
            }
        });

        mLoadingTitle = (TextView) view.findViewById(R.id.carhireDayViewLoadingTitle);
        mLoadingTitle.setText(mLocalizationManager.getLocalizedString("CarHire_Common_ResultsLoadingCaps"));

        // The description shows zero results until a poll reports a count.
        final int loadedGroup = 0;
        mLoadingDesc = (TextView) view.findViewById(R.id.carhireDayViewLoadingDesc);
        mLoadingDesc.setText(mLocalizationManager.getLocalizedString("CarHire_Common_ResultsShown_Exact", loadedGroup));

        mPollingHorizontalProgressBar = (ProgressBar) view.findViewById(R.id.carhireDayViewLoadingProgressHorizontal);
        mLoadingProgressWheelFlipper = (AttachmentViewFlipper) view.findViewById(R.id.carhireDayViewLoadingProgressWheelFlipper);

        mLoadingProgressWheelFlipper.setInAnimation(getActivity(), android.R.anim.fade_in);
        mLoadingProgressWheelFlipper.setOutAnimation(getActivity(), android.R.anim.fade_out);
    }

    private void initNoResultView(View view) {
        mDayViewMainFlipper = (AttachmentViewFlipper) view.findViewById(R.id.carhireDayViewMainFlipper);
        mDayViewMainFlipper.setInAnimation(getActivity(), android.R.anim.fade_in);
        mDayViewMainFlipper.setOutAnimation(getActivity(), android.R.anim.fade_out);

        TextView noResultMessage = (TextView) view.findViewById(R.id.carHireDayViewNoResultMessage);
        noResultMessage.setText(mLocalizationManager.getLocalizedString("CarHire_NoResults"));

        Button noResultButton = (Button) view.findViewById(R.id.carHireDayViewNoResultButton);
        noResultButton.setText(mLocalizationManager.getComplexString("CarHire_Results_NewSearch"));
        noResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDayViewListListener.onEmptyStateNewSearchSelected();
            }
        });

    }

    /**
     * Starts a new 30-second window from now with an empty bar; any running bar animation is left
     * alone until the next showHidePollingProgress call cancels it.
     */
    public void onRestartPoll() {
        SLOG.d(TAG, "onRestartPoll");
        mAnimationProgress = 0;
        mPollingHorizontalProgressBar.setProgress(0);
        mPollStart = System.currentTimeMillis();

    }

    public void onQueryStarted() {
        mIsLoadingCompleted = false;

        mPollStart = System.currentTimeMillis();
        // Clearing mGroups makes the next non-empty poll take the branch that builds a fresh
        // GroupAdapter over the reset placeholder list.
        mGroups.clear();
        mRecyclerList.setAdapter(mGroupPlaceHolderAdapter);
        mRecyclerList.addOnItemTouchListener(mScrollingDisabler);

        // Skipped when the footer is already up, so the slide-in does not replay.
        if (!mIsLoadingShown) {
            showLoadingHolder();
        }

        mDayViewMainFlipper.flip(SEARCH_PROGRESS_OR_SUCCESSFUL_STATE);
        mLoadingProgressWheelFlipper.flip(FOOTER_LOADING_STATE);

        mLoadingDesc.setText(mLocalizationManager.getLocalizedString("CarHire_Common_ResultsShown_Exact", 0));
        mLoadingTitle.setText(mLocalizationManager.getLocalizedString("CarHire_Common_ResultsLoadingCaps"));

        // Example: 5,000 ms after mPollStart the remaining time is 25,000, so the bar's max
        // becomes 25,000 and it animates from mAnimationProgress toward 25,000 over 25,000 ms at
        // full opacity. Once the window has run out, nothing is animated.
        if (getRemainingPollTime() > 0) {
            mPollingHorizontalProgressBar.setMax((int) getRemainingPollTime());

            showHidePollingProgress(mAnimationProgress, 1.0f, (int) getRemainingPollTime());
        }
    }

    public void onQueryError() {
        showNetworkError();
    }

    public void onQueryCompleted() {
        mIsLoadingCompleted = true;

        mLoadingTitle.setText(mLocalizationManager.getLocalizedString("CarHire_Common_ResultsLoadedCaps"));
        mLoadingProgressWheelFlipper.flip(FOOTER_LOADED_STATE);

        // An empty list at completion means no poll returned groups, so the no-result page
        // replaces the placeholder list.
        if (mGroups.isEmpty()) {
            mDayViewMainFlipper.flip(SEARCH_NO_RESULT_STATE);
        }

        mRecyclerList.removeOnItemTouchListener(mScrollingDisabler);

        // Uses the remaining poll time as the duration; past the window that value is negative and
        // showHidePollingProgress falls back to 300 ms. The bar fades out over 400 ms either way.
        finishLoadingAnimation(false);
    }

    public void onQueryDataPolled(CarHireQueryResult queryResult) {
        processQueryResult(queryResult);
    }

    private void processQueryResult(CarHireQueryResult queryResult) {
        List<Group> currentGroups = queryResult.getGroups();
        int currentLoadedGroupsNum = currentGroups.size();

        boolean newPollHasGroups = currentLoadedGroupsNum > 0;
        boolean prevPollHadGroups = !mGroups.isEmpty();

        // A poll with no groups leaves the current list and adapter untouched; only the count text
        // changes.
        if (newPollHasGroups) {
            // Later polls replace the list contents in place and notify the existing adapter.
            if (prevPollHadGroups) {
                mGroups.clear();
                mGroups.addAll(currentGroups);
                mGroupAdapter.notifyDataSetChanged();
            } else {
                // First poll with groups: build the real adapter over mGroups, route taps to
                // handleGroupSelectedEvent, and allow scrolling again.
                mGroups.addAll(currentGroups);
                mGroupAdapter = new GroupAdapter(getContext(), mGroups, mLocalizationManager);

                mGroupAdapter.setOnGroupSelectedListener(new GroupAdapter.Listener() {
                    @Override
                    public void onGroupSelected(Group group) {
                        handleGroupSelectedEvent(group);
                    }
                });

                mRecyclerList.setAdapter(mGroupAdapter);

                mRecyclerList.removeOnItemTouchListener(mScrollingDisabler);
            }
        }

        // A count of exactly one uses the singular string key; any other count, including zero,
        // uses the plural one.
        mLoadingDesc.setText(mLocalizationManager.getLocalizedString(currentLoadedGroupsNum == 1 ? "CarHire_Common_ResultsShown_Exact_Single" : "CarHire_Common_ResultsShown_Exact", currentLoadedGroupsNum));
    }

    private void finishLoadingAnimation(boolean isInstant) {

        // Animates from the bar's current value; isInstant picks a fixed 300 ms instead of the
        // remaining poll time.
        showHidePollingProgress(mPollingHorizontalProgressBar.getProgress(), 0.0f, isInstant ? 300 : (int) getRemainingPollTime());
    }

    private void showHidePollingProgress(int fromValue, float toFloat, int duration) {
        // Any running bar animation is cancelled first, so two animator sets never drive the same
        // bar.
        if (mPollingProgressBarAnimation != null) {
            mPollingProgressBarAnimation.cancel();
            mPollingProgressBarAnimation = null;
        }

        // Animating is skipped when the fragment is detached or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // The progress end value is the remaining poll time at the moment of the call; toFloat
            // only sets the alpha target.
            ObjectAnimator progressAnimator = ObjectAnimator.ofInt(mPollingHorizontalProgressBar, "progress", fromValue, (int) getRemainingPollTime());

            // A negative duration, as when the poll window has passed, is replaced by 300 ms.
            progressAnimator.setDuration(duration < 0 ? 300 : duration);
            progressAnimator.setInterpolator(new LinearInterpolator());

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mPollingHorizontalProgressBar, "alpha", toFloat);
            alphaAnimator.setDuration(400);
            alphaAnimator.setInterpolator(new LinearInterpolator());

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(progressAnimator, alphaAnimator);
            mPollingProgressBarAnimation = animSet;
            mPollingProgressBarAnimation.start();
        }
    }

    public long getRemainingPollTime() {
        // Example: 12,000 ms after mPollStart this returns 30,000 - 12,000 = 18,000; after 30
        // seconds it goes negative.
        return DEFAULT_POLLTIMER_TIMEOUT - (System.currentTimeMillis() - mPollStart);
    }

    // -------------------------------------------------------------------------
    // EVENT HANDLERS
    // -------------------------------------------------------------------------

    private void handleGroupSelectedEvent(Group group) {

        // The tap is forwarded first; the footer is then hidden only if loading has completed and
        // it is still showing.
        mDayViewListListener.onGroupSelected(group);

        if (isLoadingFooterHideable()) {
            hideLoadingHolderAnimated();
        }
    }

    // -------------------------------------------------------------------------
    // INJECTION
    // -------------------------------------------------------------------------

    @Override
    protected CarHireAttachmentDayViewComponent createViewScopedComponent(final CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        // The core and activity components passed in are not used; the component comes from
        // CarHireDayViewComponentProvider.
        return CarHireDayViewComponentProvider.getCarHireAttachmentDayViewComponent();
    }

    // -------------------------------------------------------------------------
    // INNER CLASSES
    // -------------------------------------------------------------------------

    public interface Listener {
        /**
         * Called with the group the user tapped in the result grid.
         */
        void onGroupSelected(Group groupSelected);

        /**
         * Called when the user taps the new-search button on the no-result page.
         */
        void onEmptyStateNewSearchSelected();
    }

}
