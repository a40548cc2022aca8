/*
 * Implements a horizontal pager that shows an adapter's items by recycling three child views,
 * previous, current and next, rather than building one view per item. One virtual position,
 * currentScroll in pixels with page i at i times the width, is the shared state. Touch drags
 * change it directly, snap() animates it with a Scroller through posted ScrollerRunnable frames,
 * and every change passes through updateOffsets(), which rotates and rebinds the three views when
 * the nearest page changes and places them with translationX. An adapter must be set before touch
 * or layout binding happens, binding waits for the first measure to give a non-zero width, and the
 * adapter reports data changes through Observer.update(). The single OnPageChangeListener hears
 * scroll offsets and the page picked when the finger lifts.
 */
package com.brasaro.attachments.hotels.platform.UI.view.lazyviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.Observable;
import java.util.Observer;

@SuppressLint("ClickableViewAccessibility")
public class LazyViewPager extends ViewGroup implements Observer {
    
    public static final String TAG = "LazyViewPager";
    
    /**
     * Number of gestures that may push past either end before the pager stops holding events away
     * from its parent; counted in mForceScrollCount and reset to 0 by an in-range drag or a new
     * adapter.
     */
    private static final int FORCE_SCROLL_LIMIT = 3;
    private static final float LOWER_SWIPE_TRESHOLD = 10;
    /**
     * Set on the first out-of-range move of a gesture so that each gesture adds at most one to
     * mForceScrollCount; cleared on ACTION_DOWN.
     */
    private boolean mForceScrollAttempted;
    private boolean mSwipeThresholdReached;
    private int mForceScrollCount;
    
    /**
     * Interface definition for a callback to be invoked when the currently
     * visible item changes.
     */
    public static interface OnPageChangeListener {
        /**
         * This method will be invoked when the current page is scrolled, either
         * as part of a snap animation or a user initiated touch scroll.
         * 
         * @param position
         *            Index of the page nearest to the current scroll position.
         * @param positionOffset
         *            Offset from the page at position, as a fraction of the
         *            page width.
         * @param positionOffsetPixels
         *            Value in pixels indicating the offset from position.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        
        /**
         * This method will be invoked when a new page becomes selected.
         * Animation is not necessarily complete.
         * 
         * @param position
         *            Position index of the new selected page.
         */
        public void onPageSelected(int position);
        
        /**
         * Called when the scroll state changes. Useful for discovering when the
         * user begins dragging, when the pager is automatically settling to the
         * current page, or when it is fully stopped/idle.
         * 
         * @param state
         *            The new scroll state.
         * @see LazyViewPager#SCROLL_STATE_IDLE
         * @see LazyViewPager#SCROLL_STATE_DRAGGING
         * @see LazyViewPager#SCROLL_STATE_SETTLING
         */
        public void onPageScrollStateChanged(int state);
    }
    
    /**
     * Cubic ease-out, (t-1)^3 + 1, fast at first and slowing toward the end; for example t = 0.5
     * gives 0.875 of the distance covered.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            --t;
            return t * t * t + 1;
        }
    };
    private Scroller scroller;
    private ViewConfiguration viewConfig;
    /**
     * Exists only between attach and detach; it gathers move events so snap() can measure the
     * fling speed.
     */
    private VelocityTracker scrollVelocityTracker;
    private int scrollRange;
    /**
     * True once this gesture has asked ancestors not to intercept; cleared when the gesture ends
     * and when the edge limit hands events back to the parent.
     */
    private boolean trappedEvents;
    
    // Following 3 views are basically a 3-view window into the Adapter
    protected View mCurrentPage;
    
    protected View mPreviousPage;
    protected View mNextPage;
    
    protected LazyViewPagerAdapter mAdapter;
    
    private int mActivePointerId;
    private float mLastMotionX;
    private float mStartMotionX;
    protected int activeIndex;
    /**
     * Virtual horizontal position in pixels, kept within 0..scrollRange by clampScroll; page i
     * sits at i * mWidth.
     */
    private int currentScroll;
    /**
     * Page active when the gesture began; a fling moves one page from here, not from where the
     * drag ended.
     */
    private int mDragStartIndex;
    private boolean mIsBeingDragged;
    private int mTouchSlop;
    
    /**
     * Last measured width; it stays 0 until the first measure, which is why setAdapter defers
     * binding.
     */
    protected int mWidth;
    private static final int SNAP_TIME_MS = 300;
    protected OnPageChangeListener mPageChangeListener;
    private static final int INVALID_POINTER = -1;
    
    /**
     * Indicates that the pager is in an idle, settled state. The current page
     * is fully in view and no animation is in progress.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    
    /**
     * Indicates that the pager is currently being dragged by the user.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;
    
    /**
     * Indicates that the pager is in the process of settling to a final
     * position.
     */
    public static final int SCROLL_STATE_SETTLING = 2;
    
    /**
     * Minimum horizontal velocity in pixels per second, after the cap applied in snap(), that
     * counts as a fling to a neighbouring page.
     */
    private static final float FLING_SPEED_LIMIT = 1000;
    
    public LazyViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public LazyViewPager(Context context) {
        super(context);
        init();
    }
    
    private void init() {
        scroller = new Scroller(getContext(), sInterpolator);
        // Scroller.setFriction and ViewConfiguration.getScrollFriction both need API level 11.
        if (Build.VERSION.SDK_INT >= 11) {
            scroller.setFriction(ViewConfiguration.getScrollFriction());
        }
        viewConfig = ViewConfiguration.get(getContext());
        mTouchSlop = viewConfig.getScaledTouchSlop();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollVelocityTracker = VelocityTracker.obtain();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollVelocityTracker.recycle();
        scrollVelocityTracker = null;
    }

    /**
     * Returning true tells the framework this container can scroll, so a child's pressed state is
     * delayed briefly in case the touch turns into a drag.
     */
    public boolean shouldDelayChildPressedState()
    {
        return true;
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child fills the whole pager at 0,0; pages are moved apart only through
        // translationX in updateOffsets().
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.layout(0, 0, getWidth(), getHeight());
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the container determine the size of the LazyViewPager
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);
        
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        
        int width, height;
        
        if (wm == MeasureSpec.AT_MOST || wm == MeasureSpec.EXACTLY) {
            width = ws;
        } else {
            // An UNSPECIFIED size is rejected because page positions and scrollRange are multiples
            // of a fixed width.
            throw new IllegalArgumentException("Unspecified measurement mode not supported yet.");
        }
        
        if (hm == MeasureSpec.AT_MOST || hm == MeasureSpec.EXACTLY) {
            height = hs;
        } else {
            throw new IllegalArgumentException("Unspecified measurement mode not supported yet.");
        }
        
        setMeasuredDimension(width, height);
        
        // Child views must be 'exactly' so,
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int widthMS = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int heightMS = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(widthMS, heightMS);
        }
        
        // A width change, including the first measure from 0, rescales currentScroll so the same
        // page stays in view: at index 2, a new width of 800 gives currentScroll 1600.
        if (mWidth != width) {
            // Resize was called with new dimensions
            // Re-render the view to the new dimensions
            mWidth = width;
            currentScroll = activeIndex * mWidth;
            if (mAdapter != null) {
                // Binding happens here when setAdapter ran before the width was known; the three
                // views exist because setAdapter builds them whenever the first adapter is set.
                mAdapter.bindView(activeIndex, mCurrentPage);
                mCurrentPage.setVisibility(VISIBLE);
                calculateScrollRange();
                updateOffsets();
            }
        }
    }

    /**
     * Reports whether a drag by dx stays within 0..scrollRange, or is still allowed because fewer
     * than FORCE_SCROLL_LIMIT gestures have pushed past an edge. Example: width 1000, three pages,
     * currentScroll 2000 and dx -50 give target 2050, out of range, so the result rests only on
     * the count.
     */
    public boolean canScroll(int dx){
        final int scrollTarget = currentScroll - dx;
        return (scrollTarget>=0 && scrollTarget<=scrollRange) || mForceScrollCount < FORCE_SCROLL_LIMIT;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Without an adapter every event is intercepted, and onTouchEvent then returns false
            // for it.
            if (mAdapter != null) {
                int deltaX = 0;
                int action = ev.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mSwipeThresholdReached = false;
                        mForceScrollAttempted = false;
                        // A touch landing mid-snap stops the animation and counts as a drag at
                        // once, so the pager keeps the gesture instead of passing a tap to the
                        // child.
                        if (!scroller.isFinished()) {
                            mIsBeingDragged = true;
                            scroller.forceFinished(true);
                        }
                        mDragStartIndex = activeIndex;
                        mStartMotionX = ev.getX(0);
                        mLastMotionX = ev.getX(0);
                        mActivePointerId = ev.getPointerId(0);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mIsBeingDragged) {
                            mActivePointerId = INVALID_POINTER;
                            mIsBeingDragged = false;
                            trappedEvents = false;
                            snap();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Local index variable only, do not reset global
                        int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                        // The tracked pointer is no longer in this event, so tracking restarts
                        // from the first pointer and the slop is measured again from its position.
                        if (activePointerIndex == -1) {
                            activePointerIndex = 0;
                            mStartMotionX = ev.getX(0);
                            mLastMotionX = ev.getX(0);
                            mActivePointerId = ev.getPointerId(0);
                        }
                        
                        final float currentX = ev.getX(activePointerIndex);
                        
                        // Calculate the lastmotion relative scroll coordinates
                        deltaX = (int) -(mLastMotionX - currentX);
                        
                        mLastMotionX = currentX;
                        // Only horizontal distance from the start point is tested; once it reaches
                        // the touch slop, ancestors are told not to intercept, the neighbours are
                        // bound and shown, and returning true below sends the rest of the gesture
                        // to onTouchEvent.
                        if (Math.abs(mStartMotionX - currentX) >= mTouchSlop && !trappedEvents) {
                            trappedEvents = true;
                            requestDisallowInterceptTouchEvent(true);
                            mIsBeingDragged = true;
                            showNeighbours();
                        }
                        
                        // Add the ev to the velocity tracker
                        scrollVelocityTracker.addMovement(ev);
                        
                        // Scroll elements to relative position
                        if (mIsBeingDragged) {
                            // deltaX is positive when the finger moves right, and scrollElementsBy
                            // subtracts it, so dragging right lowers currentScroll toward the
                            // previous page.
                            scrollElementsBy(deltaX);
                        }
                        
                        break;
                }
                return mIsBeingDragged;
            }
            return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter != null) {
            int deltaX = 0;
            int action = ev.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mSwipeThresholdReached = false;
                    mForceScrollAttempted = false;
                    // Reaching onTouchEvent with ACTION_DOWN means no child took the touch, so the
                    // pager owns the gesture from the start and shows the neighbours at once.
                    mIsBeingDragged = true;
                    mDragStartIndex = activeIndex;
                    mStartMotionX = ev.getX(0);
                    mLastMotionX = ev.getX(0);
                    mActivePointerId = ev.getPointerId(0);
                    if (!scroller.isFinished()) {
                        scroller.forceFinished(true);
                    }
                    showNeighbours();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mIsBeingDragged) {
                        mActivePointerId = INVALID_POINTER;
                        mIsBeingDragged = false;
                        trappedEvents = false;
                        snap();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mIsBeingDragged) {
                        // Local index variable only, do not reset global
                        int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                        if (activePointerIndex == -1) {
                            activePointerIndex = 0;
                            mStartMotionX = ev.getX(0);
                            mLastMotionX = ev.getX(0);
                            mActivePointerId = ev.getPointerId(0);
                        }
                        
                        final float currentX = ev.getX(activePointerIndex);
                        
                        // Calculate the lastmotion relative scroll coordinates
                        deltaX = (int) -(mLastMotionX - currentX);
                        
                        int targetScrollX = currentScroll-deltaX;

                        mLastMotionX = currentX;
                        
                        // Verify if we're out of range
                        if (targetScrollX > scrollRange || targetScrollX < 0) {
                            // Count one forced scroll attempt per gesture
                            if (mForceScrollAttempted == false) {
                                // With width 1000 and three pages, scrollRange is 2000; at 2000 a
                                // leftward move of 20 pixels gives target 2020, so this gesture
                                // adds one to the count and grabs the events, while
                                // scrollElementsBy still clamps the view at 2000.
                                mForceScrollCount++;
                                mForceScrollAttempted = true;
                                trappedEvents = true;
                                requestDisallowInterceptTouchEvent(true);
                            }
                        } else {
                            if (Math.abs(mStartMotionX - currentX) >= mTouchSlop
                                    && !trappedEvents) {
                                trappedEvents = true;
                                requestDisallowInterceptTouchEvent(true);
                                // A drag inside the range that passes the slop before any edge
                                // attempt in this gesture resets the edge count.
                                mForceScrollCount = 0;
                            }
                        }

                        // After repeated attempts past the edge, let the parent take the events
                        if (mForceScrollCount >= FORCE_SCROLL_LIMIT) {
                            // From the third edge gesture on, ancestors may intercept again so a
                            // scrolling parent can take over the swipe; the count stays there
                            // until an in-range drag or setAdapter resets it.
                            trappedEvents = false;
                            requestDisallowInterceptTouchEvent(false);
                        }
                        
                        // Add the ev to the velocity tracker
                        scrollVelocityTracker.addMovement(ev);
                        
                        // Scroll elements to relative position
                        scrollElementsBy(deltaX);
                    }
                    
                    break;
            }
            // With an adapter every event is consumed, even before the slop is reached.
            return true;
        }
        return false;
    }
    
    /**
     * Picks the page to settle on and starts the animation. Without a fling it rounds to the
     * nearest page: at width 1000, currentScroll 1400 gives page 1 and 1600 gives page 2.
     */
    private void snap() {
        // Restart to valid indexes
        int scrollTargetIndex = Math.round((float) currentScroll / mWidth);
        
        // Calculate from velocity to reduce sensibility a bit
        scrollVelocityTracker.computeCurrentVelocity(1000,
                viewConfig.getScaledMaximumFlingVelocity() / 4);
        
        // Velocity is in pixels per second, because the units are 1000 ms, and is capped at a
        // quarter of the system maximum fling velocity; positive means the finger moved right.
        float flingSpeed = scrollVelocityTracker.getXVelocity();
        // A fast fling overrides rounding and moves one page from mDragStartIndex, clamped to the
        // adapter: starting on page 2, a rightward fling of 1500 px/s gives page 1 even if the
        // drag ended near page 2.
        if (Math.abs(flingSpeed) >= FLING_SPEED_LIMIT) {
            // Fling is fast enough to move to the neighbouring page
            if (flingSpeed > 0) {
                // Force previous
                scrollTargetIndex = clampIndex(mDragStartIndex - 1);
            } else {
                // Force next
                scrollTargetIndex = clampIndex(mDragStartIndex + 1);
            }
        }
        
        int scrollTarget = scrollTargetIndex * mWidth;
        // The Scroller's Y axis carries the horizontal virtual position, so ScrollerRunnable reads
        // getCurrY() on each frame.
        scroller.startScroll(0, currentScroll, 0, scrollTarget - currentScroll, SNAP_TIME_MS);
        // Starts the frame loop; each ScrollerRunnable posts the next one while the animation
        // runs.
        post(new ScrollerRunnable());
        
        // Reports the snap target page when the finger lifts, before the snap animation runs.
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageSelected(scrollTargetIndex);
        }
    }
    
    /**
     * Applies a finger delta; clamping makes drags past either end stop at the edge page with no
     * overscroll.
     */
    private void scrollElementsBy(int by) {
        int scrollTarget = currentScroll - by;
        currentScroll = clampScroll(scrollTarget);
        updateOffsets();
    }
    
    /**
     * Used by the snap animation; the target is clamped to the same range as drags.
     */
    private void scrollElementsTo(int scrollTarget) {
        currentScroll = clampScroll(scrollTarget);
        updateOffsets();
    }
    
    /**
     * Turns currentScroll into view state: it finds the nearest page, rotates and rebinds the
     * views if that page changed, positions all three, then reports the offset.
     */
    private void updateOffsets() {
        int currentActiveIndex = Math.round((float) currentScroll / mWidth);
        int scrollTarget = currentActiveIndex * mWidth;
        
        // Rotation keeps each view's role in step with the index, so the view already showing the
        // next page becomes current; bindPages then rebinds all three for the new index. Example:
        // width 1000, activeIndex 1 and currentScroll 1600 round to 2, so pages 1, 2 and 3 are
        // bound.
        if (currentActiveIndex > activeIndex) {
            // Cycle elements for next
            View oldPreviousPage = mPreviousPage;
            mPreviousPage = mCurrentPage;
            mCurrentPage = mNextPage;
            mNextPage = oldPreviousPage;
            
            bindPages(currentActiveIndex);
            
            activeIndex = currentActiveIndex;
        } else if (currentActiveIndex < activeIndex) {
            // Cycle elements for previous
            View oldNextPage = mNextPage;
            mNextPage = mCurrentPage;
            mCurrentPage = mPreviousPage;
            mPreviousPage = oldNextPage;
            
            bindPages(currentActiveIndex);
            
            activeIndex = currentActiveIndex;
        }
        
        // Translate views
        int targetTranslateX = scrollTarget - currentScroll;
        // Example: width 1000 and currentScroll 1300 round to page 1, so the offset is -300;
        // current sits at -300, previous at -1300 and next at 700.
        mCurrentPage.setTranslationX(targetTranslateX);
        mPreviousPage.setTranslationX(targetTranslateX - mWidth);
        mNextPage.setTranslationX(mWidth + targetTranslateX);
        
        // Call listeners
        float totalOffset = (float) currentScroll / mWidth;
        // The reported index is the nearest page, so the offset runs from -0.5 up to just under
        // 0.5: currentScroll 1600 at width 1000 reports page 2, offset -0.4, -400 pixels.
        int totalIndex = Math.round(totalOffset);
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageScrolled(totalIndex, totalOffset - totalIndex,
                    (int) ((totalOffset - totalIndex) * mWidth));
        }
    }
    
    /**
     * Binds previous, current and next around forIndex; a neighbour past either end of the adapter
     * is not bound and keeps its old content. Views are chosen by role, so this must run after any
     * rotation.
     */
    private void bindPages(int forIndex) {
        if (mAdapter != null) {
            if (mPreviousPage != null && forIndex > 0) {
                mAdapter.bindView(forIndex - 1, mPreviousPage);
            }
            if (forIndex < mAdapter.getItemCount()) {
                mAdapter.bindView(forIndex, mCurrentPage);
            }
            if (mNextPage != null && forIndex + 1 < mAdapter.getItemCount()) {
                mAdapter.bindView(forIndex + 1, mNextPage);
            }
        }
    }
    
    /**
     * Runs when a snap finishes, leaving only the current page visible.
     */
    private void hideNeighbours() {
        mPreviousPage.setVisibility(GONE);
        mCurrentPage.setVisibility(VISIBLE);
        mNextPage.setVisibility(GONE);
    }
    
    /**
     * Binds around the page nearest currentScroll before a drag can reveal the neighbours.
     */
    private void showNeighbours() {
        int currentActiveIndex = Math.round((float) currentScroll / mWidth);
        
        // Bind content on the other 2 pages, make them visible
        bindPages(currentActiveIndex);
        mPreviousPage.setVisibility(VISIBLE);
        mCurrentPage.setVisibility(VISIBLE);
        mNextPage.setVisibility(VISIBLE);
    }
    
    /**
     * scrollRange is the position of the last page: five items at width 1000 give 4000, while no
     * adapter or no items give 0.
     */
    private void calculateScrollRange() {
        if (mAdapter == null) {
            scrollRange = 0;
        } else {
            scrollRange = 0;
            if (mAdapter.getItemCount() > 0) {
                scrollRange = (mAdapter.getItemCount() - 1) * mWidth;
            }
        }
    }
    
    private int clampScroll(int val) {
        // Limit scroll target to the range covered by the adapter's pages
        return Math.max(0, Math.min(scrollRange, val));
    }
    
    /**
     * With an empty adapter the upper bound is -1 and the result is 0.
     */
    private int clampIndex(int val) {
        return Math.max(0, Math.min(mAdapter.getItemCount() - 1, val));
    }
    
    public LazyViewPagerAdapter getAdapter() {
        return mAdapter;
    }
    
    public void setAdapter(LazyViewPagerAdapter adapter) {
        setAdapter(adapter, 0);
    }
    
    /**
     * Throws unless 0 <= initialPosition < getItemCount(), so an empty adapter is always rejected.
     */
    public void setAdapter(LazyViewPagerAdapter adapter, int initialPosition) {
        if (initialPosition < 0 || initialPosition >= adapter.getItemCount()) {
            throw new IllegalArgumentException("Initial position is out of bounds!");
        }
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        LazyViewPagerAdapter oldAdapter = mAdapter;
        mAdapter = adapter;
        activeIndex = initialPosition;
        

        // The three page views are built only when there was no adapter or the new one is of
        // another class; an adapter of the same class reuses the existing views.
        if (oldAdapter == null || !oldAdapter.getClass().equals(mAdapter.getClass())) {
            removeAllViews();
            //Create the 3-view window
            // Create previous
            mPreviousPage = mAdapter.constructView(this);
            mPreviousPage.setLayoutParams(generateDefaultLayoutParams());
            addView(mPreviousPage);
            
            // Create current
            mCurrentPage = mAdapter.constructView(this);
            mCurrentPage.setLayoutParams(generateDefaultLayoutParams());
            addView(mCurrentPage);
            
            // Create next page
            mNextPage = mAdapter.constructView(this);
            mNextPage.setLayoutParams(generateDefaultLayoutParams());
            addView(mNextPage);
        }
        
        // Before the first measure mWidth is 0, so binding and positioning wait for onMeasure,
        // which uses the activeIndex set above.
        if (mWidth != 0) {
            currentScroll = mWidth * initialPosition;
            mAdapter.bindView(initialPosition, mCurrentPage);
            mCurrentPage.setVisibility(VISIBLE);
            calculateScrollRange();
            updateOffsets();
        }
        mForceScrollCount = 0;
        // deleteObservers drops every observer of the new adapter, so from here it notifies only
        // this pager.
        adapter.deleteObservers();
        adapter.addObserver(this);
    }
    
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams result = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        return result;
    }
    
    /**
     * Holds a single listener; a new one replaces the old.
     */
    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        if (mPageChangeListener != pageChangeListener) {
            mPageChangeListener = pageChangeListener;
        }
    }
    
    public OnPageChangeListener getPageChangeListener() {
        return mPageChangeListener;
    }

    public void setCurrentItem(int itemIndex) {
    }
    
    /**
     * Runs one animation frame per post. computeScrollOffset also returns true on the frame that
     * reaches the end, so one more runnable is posted, finds the Scroller finished and hides the
     * neighbours unless a new drag has begun.
     */
    private class ScrollerRunnable implements Runnable {
        
        public ScrollerRunnable() {
        }
        
        @Override
        public void run() {
            if (scroller.isFinished()) {
                if (!mIsBeingDragged) {
                    hideNeighbours();
                }
            } else {
                boolean scrollMore = scroller.computeScrollOffset();
                scrollElementsTo(scroller.getCurrY());
                if (scrollMore) {
                    post(new ScrollerRunnable());
                }
            }
        }
    }
    
    public int getCurrentPageNumber() {
        return currentScroll;
    }
    
    @Override
    public void update(Observable observable, Object data) {
        calculateScrollRange();
        currentScroll = clampScroll(currentScroll);
        updateOffsets();
        bindPages(activeIndex);
    }
    
}
