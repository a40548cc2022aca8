package net.brasaro.attachment.UI.view.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * Drives the progress and alpha of one ProgressBar together. Each call replaces the animation set
 * that was running before it.
 */
public class PollingHorizontalAnimation {

    private static final long ALPHA_ANIMATOR_DURATION_IN_MILLISEC = 300;
    private static final long PROGRESS_ANIMATOR_DURATION_IN_MILLISEC = 500;

    private ProgressBar mPollingHorizontalProgressBar;

    private float mAlpha;
    private int mProgressFrom ;
    private int mProgressTo;
    private BaseInterpolator mInterpolator;
    private ObjectAnimator mAlphaAnimator;
    private ObjectAnimator mProgressAnimator;

    private AnimatorSet mPollingProgressBarAnimation;

    public PollingHorizontalAnimation(ProgressBar pollingProgressBar){
        mPollingHorizontalProgressBar = pollingProgressBar;
    }

    /**
     *  Animate the Progress to the percentage value of Maximum progress.
     *
     *  The animation depends on the progress bar's current progress and maximum.
     *
     * @param percentage 0.00 <-> 1.00
     */
    public void animateProgress(float percentage){
        // update all the parameters of the animations
        updateProgressProgressAnimatorParams(percentage);
        // Params must be set before the animators are built, because the animators copy the field
        // values when they are created.
        updateProgressAnimator();
        updateProgressAlphaAnimationParams();
        updateAlphaAnimator();

        // connect the animators and trigger them.
        executeAnimationOnPollingProgressBar();
    }

    /**
     * mProgressTo must be set first, because getProgressFrom compares against it.
     */
    private void updateProgressProgressAnimatorParams(float percentage) {
        mProgressTo = getProgressTo(percentage);
        mProgressFrom = getProgressFrom();
    }

    private void updateProgressAlphaAnimationParams() {
        mAlpha = 1f;
        mInterpolator = new LinearInterpolator();
    }

    /**
     *
     * @param percentage 0.00 <-> 1.00
     * @return The absolute value of the passed percentage from the Maximum value(MAX).
     */
    private int getProgressTo(float percentage) {
        // Truncates toward zero: with max 100 and percentage 0.456 the result is 45. Percentage is
        // not clamped here.
        int mProgressBarMax = mPollingHorizontalProgressBar.getMax();
        return ((int) (mProgressBarMax * percentage));
    }

    /**
     *
     * @return If the current value is greater than the To value, it will start
     * from zero, if it is not, it will start from the current value.
     */
    private int getProgressFrom() {
        int from;
        // Example: with progress at 80 and a target of 45, the bar restarts at 0 rather than
        // running backwards.
        if (mPollingHorizontalProgressBar.getProgress() > mProgressTo) {
            from = 0;
        } else {
            from = mPollingHorizontalProgressBar.getProgress();
        }
        return from;
    }

    /**
     *  Animate the ProgressBar till the maximum progress.
     */
    public void animateFinishPolling(){
        // updating all the parameters of the animations
        updateFinishPollingProgressAnimatorParams();
        // Progress runs for 500 ms while the fade to 0 runs for 300 ms, so the bar is fully
        // transparent before the progress animation ends.
        updateProgressAnimator();
        updateFinishPollingAlphaAnimationParams();
        updateAlphaAnimator();

        // connect the animators and trigger them.
        executeAnimationOnPollingProgressBar();
    }

    private void updateFinishPollingProgressAnimatorParams() {
        // Unlike getProgressFrom, this always starts from the current progress, because no value
        // exceeds max.
        mProgressTo = mPollingHorizontalProgressBar.getMax();
        mProgressFrom = mPollingHorizontalProgressBar.getProgress();
    }

    private void updateFinishPollingAlphaAnimationParams() {
        mAlpha = 0f;
        mInterpolator = new AccelerateInterpolator();
    }

    private void updateProgressAnimator() {
        mProgressAnimator = ObjectAnimator.ofInt(mPollingHorizontalProgressBar,
                "progress", mProgressFrom, mProgressTo);
        mProgressAnimator.setDuration(PROGRESS_ANIMATOR_DURATION_IN_MILLISEC);
        mProgressAnimator.setInterpolator(new LinearInterpolator());
    }

    private void updateAlphaAnimator() {
        // With a single value, the animation starts from the bar's current alpha.
        mAlphaAnimator = ObjectAnimator.ofFloat(mPollingHorizontalProgressBar,
                "alpha", mAlpha);

        mAlphaAnimator.setDuration(ALPHA_ANIMATOR_DURATION_IN_MILLISEC);
        mAlphaAnimator.setInterpolator(mInterpolator);
    }

    private void executeAnimationOnPollingProgressBar(){

        // cancel a running animation, because it may conflict with the new one.
        if(mPollingProgressBarAnimation != null){
            // A cancelled set stops both of its animators where they are. The new set then starts
            // from those values.
            mPollingProgressBarAnimation.cancel();
            mPollingProgressBarAnimation = null;
        }

        // create a new animation for connecting the animators correctly
        mPollingProgressBarAnimation = new AnimatorSet();
        // Both animators start at the same moment. Alpha takes 300 ms and progress takes 500 ms.
        mPollingProgressBarAnimation.playTogether(mProgressAnimator, mAlphaAnimator);
        mPollingProgressBarAnimation.start();
    }
}
