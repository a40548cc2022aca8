/*
 * Detects when scrolling has stopped by polling. The first scroll change after an idle period
 * posts a ScrollStateHandler. It checks every 100 ms whether the latest scroll change is more than
 * 100 ms old. Once it is, the handler marks the view idle again and notifies the registered
 * OnEndScrollListener. lastScrollUpdate is shared by both paths, serving as the idle flag and as
 * the timestamp.
 */
package net.brasaro.go.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Responsive NestedScrollView that knows when a user has stopped scrolling {@link OnEndScrollListener}
 */

public class ResponsiveNestedScrollView extends NestedScrollView {

    private OnEndScrollListener mOnEndScrollListener;
    /**
     * -1 means no scroll is in progress. Any other value is the wall-clock time, in milliseconds,
     * of the most recent scroll change.
     */
    private long lastScrollUpdate = -1;

    public ResponsiveNestedScrollView(Context context) {
        this(context, null);
    }

    public ResponsiveNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResponsiveNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setOnEndScrollListener(OnEndScrollListener mOnEndScrollListener) {
        this.mOnEndScrollListener = mOnEndScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first change after idle starts polling, so a single polling chain runs per
        // scroll. Later changes just refresh the timestamp.
        if (lastScrollUpdate == -1) {
            onScrollStart();
            postDelayed(new ScrollStateHandler(), 100);
        }
        lastScrollUpdate = System.currentTimeMillis();
    }

    private void onScrollStart() {
    }

    private void onScrollEnd() {
        if (mOnEndScrollListener != null) {
            mOnEndScrollListener.onEndScroll();
        }
    }

    private class ScrollStateHandler implements Runnable {

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // For example, if the last change was at 1000 and this check runs at 1150, the gap of
            // 150 ends the scroll. At 1080 the gap is 80, so the check is posted again.
            if ((currentTime - lastScrollUpdate) > 100) {
                // Reset before notifying, so a scroll change during or after the listener call
                // starts a fresh polling chain.
                lastScrollUpdate = -1;
                onScrollEnd();
            } else {
                postDelayed(this, 100);
            }

        }
    }

    public interface OnEndScrollListener {
        /**
         * Called when the scroll is finished, i.e. the scroll view is not moving
         */
        void onEndScroll();
    }
}
