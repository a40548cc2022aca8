/*
 * Gives a RecyclerView touch scrolling that can be turned off and on at runtime. Disabling adds an
 * item touch listener that intercepts every touch event, and enabling removes it again.
 * mIsScrollAllowed records whether that listener is attached, so repeated calls in the same
 * direction change nothing.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollHandlerRecyclerView extends RecyclerView {

    /**
     * Returning true for every event hands each touch to this listener's onTouchEvent, which
     * ignores it, so the RecyclerView doesn't scroll.
     */
    RecyclerView.OnItemTouchListener mOnItemTouchListenerToPreventScrolling = new OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return true;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    /**
     * True while the blocking listener is detached.
     */
    private boolean mIsScrollAllowed = true;

    public ScrollHandlerRecyclerView(Context context) {
        super(context);
    }

    public ScrollHandlerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollHandlerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void enableScrolling() {
        // The flag check keeps the listener from being removed when it isn't attached.
        if (!mIsScrollAllowed) {
            removeOnItemTouchListener(mOnItemTouchListenerToPreventScrolling);
            mIsScrollAllowed = true;
        }
    }

    public void disableScrolling() {
        // The flag check keeps the same listener from being added a second time.
        if (mIsScrollAllowed) {
            addOnItemTouchListener(mOnItemTouchListenerToPreventScrolling);
            mIsScrollAllowed = false;
        }
    }
}
