/*
 * Detects when scrolling in a nested scroll view stops and tells an optional listener. The first
 * scroll change after idle posts a poller that runs every 100 ms. Each later change only stamps
 * the time. Once more than 100 ms pass with no change, the poller resets the stamp to -1 and fires
 * the end callback.
 */
package net.brasaro.go.placedetail.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ResponsiveNestedScrollView extends NestedScrollView {
    private OnEndScrollListener mOnEndScrollListener;
    /**
     * -1 means no scroll is in progress; otherwise it holds the wall-clock time of the latest
     * scroll change.
     */
    private long lastScrollUpdate = -1;

    public ResponsiveNestedScrollView(Context context) {
        this(context, null, 0);
    }

    public ResponsiveNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResponsiveNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEndScrollListener(OnEndScrollListener onEndScrollListener) {
        mOnEndScrollListener = onEndScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first change after idle posts the runnable, so at most one poller is queued at
        // a time.
        if (lastScrollUpdate == -1) {
            onScrollStart();
            postDelayed(new ScrollStateHandler(), 100);
        }
        lastScrollUpdate = System.currentTimeMillis();
    }

    private void onScrollStart() {
        //nothing yet
    }

    private void onScrollEnd() {
        if (mOnEndScrollListener != null) {
            mOnEndScrollListener.onEndScroll();
        }
    }

    public interface OnEndScrollListener {
        void onEndScroll();
    }

    private class ScrollStateHandler implements Runnable {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Example: last change at 1000 ms, check at 1150 ms gives 150 > 100, so the scroll has
            // ended; a check at 1080 ms reposts instead.
            if (currentTime - lastScrollUpdate > 100) {
                lastScrollUpdate = -1;
                onScrollEnd();
            } else {
                postDelayed(this, 100);
            }
        }
    }
}
