/*
 * Handles touch interception for a ScrollView moved by vertical translation. Once a drag passes
 * 16dp, it takes the gesture if the view is already translated or its content is at the top and
 * being pulled down. It reports positions to a UiUpdateListener. On release it animates with a
 * Scroller to translation 0 or to the view's full height. Frames come from repeatedly posting
 * ScrollerRunnable to the view. The listener applies each position; this class only reads
 * getTranslationY back. The VelocityTracker obtained in the constructor is released by recycle().
 */
package net.brasaro.flights.bookingdetails.utils;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;

import net.brasaro.flights.bookingdetails.interpolator.SnappyInterpolator;
import net.brasaro.go.core.util.CoreUiUtil;

public class TranslatingTouchInterceptorListener implements TouchInterceptionFrameLayout.TouchInterceptionListener {
    private static final long SNAP_ANIM_DURATION = 250;
    private final ScrollView mScrollView;
    private final UiUpdateListener mUiUpdateListener;
    private final Scroller mScroller;
    private boolean mIntercepted;
    /**
     * Vertical drag added up since the last up or cancel. Interception latches once its size
     * passes the threshold and stays on until the gesture ends.
     */
    private float mInitialInterceptionY;
    /**
     * Translation at touch down; each move is applied relative to it.
     */
    private float mInitialY;

    private final VelocityTracker mVelocityTracker;
    private final int mInterceptThreshold;
    /**
     * Translation threshold a slow release is judged against when choosing top or bottom.
     */
    private final int mSnapY;

    public TranslatingTouchInterceptorListener(ScrollView scrollView, UiUpdateListener uiUpdateListener, int snapY) {
        mScrollView = scrollView;
        mUiUpdateListener = uiUpdateListener;
        mSnapY = snapY;
        mVelocityTracker = VelocityTracker.obtain();
        mInterceptThreshold = CoreUiUtil.dpToPx(16, mScrollView.getContext());
        mScroller = new Scroller(mScrollView.getContext(), new SnappyInterpolator());
        mScroller.setFriction(ViewConfiguration.getScrollFriction());
    }

    public void recycle() {
        mVelocityTracker.recycle();
    }

    @Override
    public boolean shouldInterceptTouchEvent(MotionEvent ev, boolean moving, float diffX, float diffY) {
        if (!mIntercepted) {
            mInitialInterceptionY += diffY;
            if (Math.abs(mInitialInterceptionY) > mInterceptThreshold) {
                mIntercepted = true;
            }
        }
        // Even after latching, the event is taken only while the view is translated, or while
        // moving with scrollY minus diffY below 0, meaning the content is at its top and the
        // finger pulls down.
        return mIntercepted && (mScrollView.getTranslationY() > 0 || (moving && mScrollView.getScrollY() - diffY < 0));
    }

    @Override
    public void onDownMotionEvent(MotionEvent ev) {
        // Stops any running snap so the drag starts from the current translation.
        mScroller.abortAnimation();
        mInitialY = mScrollView.getTranslationY();
    }

    @Override
    public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
        // Clamped at 0 so the view never moves above its resting position.
        mUiUpdateListener.scrollUiTo(Math.max(0, mInitialY + diffY));
        mVelocityTracker.addMovement(ev);
    }

    @Override
    public void onUpOrCancelMotionEvent(MotionEvent ev) {
        mInitialInterceptionY = 0;
        mIntercepted = false;

        // Velocity in pixels per second.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocityY = (int) mVelocityTracker.getYVelocity();
        int currentY = (int) mScrollView.getTranslationY();

        float topDy = 0 - currentY;
        float bottomDy = mScrollView.getHeight() - currentY;

        int duration;
        // A fling faster than one view height per second picks the end by direction, with duration
        // = distance / speed. For height 1000, currentY 400 and velocity 2000, bottomDy is 600 and
        // the duration 300 ms. At velocity -2000 it moves -400 over 200 ms.
        if (Math.abs(velocityY) > mScrollView.getHeight()) {
            bottomDy = velocityY > 0 ? bottomDy : topDy;
            duration = (int) Math.abs((bottomDy / velocityY) * 1000);
        } else {
            // A slow release goes to the bottom only past mSnapY, and exactly mSnapY depends on
            // direction. With mSnapY 300 and currentY 300, a downward velocity returns to 0, while
            // an upward or zero one goes to the bottom.
            if (velocityY > 0) {
                if (currentY <= mSnapY) {
                    bottomDy = topDy;
                }
            } else {
                if (currentY < mSnapY) {
                    bottomDy = topDy;
                }
            }
            duration = 250;
        }
        // The content scroll is reset to the top before the translation animates.
        mScrollView.scrollTo(0, 0);
        mScroller.startScroll(0, currentY, 0, (int) bottomDy, duration);
        mScrollView.post(new ScrollerRunnable());
    }

    /**
     * Animates the translation from its current value to posY over SNAP_ANIM_DURATION, cancelling
     * any running snap first.
     */
    public void postAnimScrollTo(int posY) {
        int currentY = (int) mScrollView.getTranslationY();
        int dy = posY - currentY;
        mScroller.abortAnimation();
        mScroller.startScroll(0, currentY, 0, dy, (int) SNAP_ANIM_DURATION);
        mScrollView.post(new ScrollerRunnable());
    }

    public int getSnapY() {
        return mSnapY;
    }

    private class ScrollerRunnable implements Runnable {
        @Override
        public void run() {
            // Each frame posts the next only while computeScrollOffset reports more to do. An
            // aborted scroller ends the chain at the next frame.
            if (!mScroller.isFinished()) {
                boolean scrollMore = mScroller.computeScrollOffset();
                mUiUpdateListener.scrollUiTo(mScroller.getCurrY());
                if (scrollMore) {
                    mScrollView.post(new ScrollerRunnable());
                }
            }
        }
    }

    public interface UiUpdateListener {
        void scrollUiTo(float posY);
    }
}
