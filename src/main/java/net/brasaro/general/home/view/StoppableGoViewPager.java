/*
 * Gates both touch paths on one flag. While it is false, onInterceptTouchEvent never takes a touch
 * from the children and onTouchEvent reports every event as unhandled.
 */
package net.brasaro.general.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.brasaro.go.core.view.GoViewPager;

/**
 * A GoViewPager whose swiping can be turned off; pages can still be changed from code.
 */
public class StoppableGoViewPager extends GoViewPager {

    private boolean mPagingEnabled = true;

    public StoppableGoViewPager(Context context) {
        super(context);
    }

    public StoppableGoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        mPagingEnabled = pagingEnabled;
    }

    public boolean isPagingEnabled() {
        return mPagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // && short-circuits, so when paging is off the pager's own touch handling doesn't run at
        // all and false is returned.
        return mPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onInterceptTouchEvent(event);
    }
}
