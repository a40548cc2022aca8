package com.brasaro.attachments.hotels.results.UI.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Asks for the next page once an attached child sits within mThreshold items of the end of the
 * range loaded so far.
 */
public abstract class LoadMoreOnChildAttachStateChangeListener implements RecyclerView.OnChildAttachStateChangeListener {

    private static final String TAG = LoadMoreOnChildAttachStateChangeListener.class.getSimpleName();

    private LinearLayoutManager mLayoutManager;
    private int mCurrentOffset;
    private int mPageSize;
    private int mThreshold;

    /**
     * currentPageSize is the starting offset; an empty list reports position -1, which triggers
     * nothing unless the threshold is larger than offset plus page size.
     */
    public LoadMoreOnChildAttachStateChangeListener(LinearLayoutManager layoutManager, int currentPageSize, int pageSize, int threshold) {

        mLayoutManager = layoutManager;
        mCurrentOffset = currentPageSize;
        mPageSize = pageSize;
        mThreshold = threshold;

        //The check in the conditions here is useful to just check if there is more items in the recyclerview (in the case
        //this is not true for example if you have 5 lines on the recycerview) and the threshold is 10 this will ensure
        //that the "loadMore" will be requested

        if (!checkPositionIfWeNeedToLoadMoreData(mLayoutManager.findLastVisibleItemPosition()) &&
                !checkPositionIfWeNeedToLoadMoreData(mLayoutManager.findFirstVisibleItemPosition())) {
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (view != null) {
            checkPositionIfWeNeedToLoadMoreData(mLayoutManager.getPosition(view));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // we ignore this part because in this case we are interested only in when the item of the recyclerview appears
        // and we don't need to execute any action when it de detached from the screen
    }

    private boolean checkPositionIfWeNeedToLoadMoreData(int lastOfAttachingView) {
        // With offset 0, page 20 and threshold 5, attaching position 15 loads offset 20; the next
        // trigger is position 35.
        if (lastOfAttachingView >= mCurrentOffset + mPageSize - mThreshold) { // Check if we need to reached by threshold, therefore we must load more.
            // The offset moves forward before loading, so positions already past the mark don't
            // request the same page again; one call advances a single page.
            mCurrentOffset += mPageSize;
            loadMore(mCurrentOffset);
            return true;
        }
        return false;
    }

    protected abstract void loadMore(int offset);
}
