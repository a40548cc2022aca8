/*
 * Scales a view between normal size and a zoomed size as it gains or loses focus, driven by a
 * TimeAnimator. animateFocus records a start level and delta, onTimeUpdate turns elapsed time into
 * an eased fraction, and setFocusLevel maps that level onto a scale. Zoom factors are loaded once
 * and shared by all instances.
 */
package net.brasaro.go.core.animator;

import android.animation.TimeAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import net.brasaro.go.core.R;

public class FocusAnimator extends BaseAnimator implements TimeAnimator.TimeListener {

    /**
     * Slot 0 is the unscaled 1.0 and slots 1 to 3 hold the small, medium and large factors; a zero
     * in slot 0 means the table is not loaded yet.
     */
    private static float[] sScaleFactor = new float[4];

    private static void lazyInit(Resources res) {
        if (sScaleFactor[0] == 0) {
            sScaleFactor[0] = 1f;
            sScaleFactor[1] = res.getFraction(R.fraction.lb_focus_zoom_factor_small, 1, 1);
            sScaleFactor[2] = res.getFraction(R.fraction.lb_focus_zoom_factor_medium, 1, 1);
            sScaleFactor[3] = res.getFraction(R.fraction.lb_focus_zoom_factor_large, 1, 1);
        }
    }

    private final View mView;
    private float mFocusLevel = 0f;
    private final TimeAnimator mAnimator = new TimeAnimator();
    private final float mScaleDiff;

    private final int mDuration;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private int mScaleIndex;

    public FocusAnimator(View view, int scaleIndex, int animDuration) {
        mView = view;
        mDuration = animDuration;
        if (scaleIndex < 0 || scaleIndex >= sScaleFactor.length) {
            // An out-of-range index falls back to the medium factor.
            mScaleIndex = 2;
        }
        else {
            mScaleIndex = scaleIndex;
        }
        // For example, a factor of 1.1 gives 0.1 here, so level 0.5 scales the view to 1.05.
        mScaleDiff = getScale(view) - 1f;
        mAnimator.setTimeListener(this);
    }

    private float mFocusLevelStart, mFocusLevelDelta;

    @Override
    public void animateFocus(boolean select, boolean immediate) {
        // Stopping first means a reversal starts from the current, possibly mid-way, level.
        endAnimation();
        final float end = select ? 1f : 0f;
        if (immediate) {
            setFocusLevel(end);
        }
        else if (mFocusLevel != end) {
            mFocusLevelStart = mFocusLevel;
            mFocusLevelDelta = end - mFocusLevelStart;
            mAnimator.start();
        }
    }

    public void setFocusLevel(float level) {
        mFocusLevel = level;
        float scale = 1f + mScaleDiff * level;
        mView.setScaleX(scale);
        mView.setScaleY(scale);
    }

    void endAnimation() {
        mAnimator.end();
    }

    private float getScale(View focusedView) {
        lazyInit(focusedView.getResources());
        return sScaleFactor[mScaleIndex];
    }

    @Override
    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {

        float fraction;
        // Past the duration the fraction is clamped to 1 and the animator stops, so the final
        // level is exact.
        if (totalTime >= mDuration) {
            fraction = 1;
            mAnimator.end();
        }
        else {
            fraction = (float) ((double) totalTime / mDuration);
        }
        if (mInterpolator != null) {
            fraction = mInterpolator.getInterpolation(fraction);
        }
        setFocusLevel(mFocusLevelStart + fraction * mFocusLevelDelta);
    }
}
