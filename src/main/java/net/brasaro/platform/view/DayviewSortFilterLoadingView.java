/*
 * Shows the sort-and-filter bar's loading state: a filter-applied marker, an "x of y results"
 * summary, a loading indicator with its label, and a horizontal progress bar that animates toward
 * the end of a polling window. The constructors inflate the layout and cache the child views, and
 * callers then push the whole state in one setState call. One ObjectAnimator field is shared
 * across calls. Each change to the progress or the maximum cancels it and starts a new one, and
 * detaching from the window cancels it as well.
 */
package net.brasaro.platform.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.platform.R;
import net.brasaro.platform.util.PluralUtil;

public class DayviewSortFilterLoadingView extends LinearLayout {

    private static final String TAG = DayviewSortFilterLoadingView.class.getSimpleName();
    /**
     * Milliseconds used both for the quick fill once polling has finished and for the bar's fade
     * in and fade out.
     */
    public static final int ANIM_TIME_FINISH_PROGRESS_BAR = 300;

    private View mFilterAppliedCircle;
    private View mLoadingIndicator;
    private View mLoadingText;
    private TextView mDetailsText;
    private ProgressBar mPollingHorizontalProgress;
    /**
     * Holds only the latest progress animation; it is cancelled before being replaced, so one
     * animator drives the bar at a time.
     */
    private ObjectAnimator mProgressAnimator;

    private PluralUtil mPluralUtil;

    public DayviewSortFilterLoadingView(Context context) {
        super(context);
        init();
    }

    public DayviewSortFilterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayviewSortFilterLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnSortAndFilterButtonClickedListener(OnClickListener clickListener) {
        // Looks the button up on each call, which relies on init having inflated the layout; every
        // constructor calls init.
        findViewById(R.id.sortFilterBarSortAndFilterButton).setOnClickListener(clickListener);
    }

    public void setState(int currentFilteredSize, int allResultsSize, boolean isPollFinished, int currentProgressMs, int maxProgressMs) {
        SLOG.d(TAG, "setState currentFilteredSize=" + currentFilteredSize
                + " allResultsSize=" + allResultsSize
                + " isPollFinished=" + isPollFinished
                + " currentProgressMs=" + currentProgressMs
                + " maxProgressMs=" + maxProgressMs);

        // The marker shows whenever filtering hides some results, for example 7 of 12 shown; equal
        // sizes, including 0 and 0, hide it.
        mFilterAppliedCircle.setVisibility(allResultsSize != currentFilteredSize ? VISIBLE : GONE);

        // Once polling has finished the summary is shown even with zero results, so the user sees
        // an empty count rather than nothing.
        boolean showSecondaryText = allResultsSize > 0 || isPollFinished;
        if (showSecondaryText) {
            //we have "x of y flights result" some sort of text to show
            mDetailsText.setVisibility(VISIBLE);
            mDetailsText.setText(mPluralUtil.getFilterSummaryText(currentFilteredSize, allResultsSize));
        } else {
            //nothing to show at top - hide the text
            mDetailsText.setVisibility(GONE);
        }

        //polling is done - hide loading indicator and label
        if (isPollFinished) {
            mLoadingText.setVisibility(GONE);
            mLoadingIndicator.setVisibility(GONE);
        } else {
            mLoadingText.setVisibility(VISIBLE);
            mLoadingIndicator.setVisibility(VISIBLE);
        }

        // Clamps into the range 0 to max: a progress of 12000 with a max of 10000 becomes 10000,
        // and -50 becomes 0.
        final int validatedCurrentProgress = Math.max(0, Math.min(currentProgressMs, maxProgressMs));
        // Rebuilds the animation only when the bar's current progress or maximum differs from the
        // request.
        if (mPollingHorizontalProgress.getProgress() != validatedCurrentProgress || mPollingHorizontalProgress.getMax() != maxProgressMs) {
            // Max is set before progress so that the new progress is not clipped against an older,
            // smaller maximum.
            mPollingHorizontalProgress.setMax(maxProgressMs);
            mPollingHorizontalProgress.setProgress(validatedCurrentProgress);

            if (mProgressAnimator != null) {
                mProgressAnimator.cancel();
            }


            mProgressAnimator = ObjectAnimator.ofInt(mPollingHorizontalProgress, "progress", validatedCurrentProgress, maxProgressMs);
            // An unfinished poll animates in real time toward the end, so progress 4000 of 10000
            // runs for 6000 ms; a finished poll fills in 300 ms.
            mProgressAnimator.setDuration(isPollFinished ? ANIM_TIME_FINISH_PROGRESS_BAR : maxProgressMs - validatedCurrentProgress);
            mProgressAnimator.setInterpolator(new LinearInterpolator());
            // Fades the bar in when the animation starts and out when it ends, each fade lasting
            // ANIM_TIME_FINISH_PROGRESS_BAR ms.
            mProgressAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mPollingHorizontalProgress.animate().alpha(1).setDuration(DayviewSortFilterLoadingView.ANIM_TIME_FINISH_PROGRESS_BAR).start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPollingHorizontalProgress.animate().alpha(0).setDuration(DayviewSortFilterLoadingView.ANIM_TIME_FINISH_PROGRESS_BAR).start();
                }
            });

            mProgressAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the animator from going on updating a view that has left the window.
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dayview_sort_filter_loading, this);
        setOrientation(VERTICAL);

        mFilterAppliedCircle = findViewById(R.id.sortFilterBarFilterAppliedCircle);
        mLoadingIndicator = findViewById(R.id.sortFilterBarLoadingIndicator);
        mLoadingText = findViewById(R.id.sortFilterBarLoadingText);
        mDetailsText = (TextView) findViewById(R.id.sortFilterBarDetailsText);
        mPollingHorizontalProgress = (ProgressBar) findViewById(R.id.sortFilterBarPollingHorizontalProgress);

        mPluralUtil = new PluralUtil(CoreUiUtil.getLocalizationManager(getContext()));
    }
}
