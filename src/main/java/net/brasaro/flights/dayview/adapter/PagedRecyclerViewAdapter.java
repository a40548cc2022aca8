/*
 * Splits a wrapped adapter's rows into pages and shows one page at a time, ending each page with a
 * pager control row when there are more rows than one page holds. Each page has mPageSize rows,
 * one of which is the control, so it shows mPageSize minus one wrapped rows.
 * getRealPositionInWrappedAdapter turns a page position into a wrapped position, and
 * getMaxPageIndex gives the last page. The page index is clamped against the current wrapped count
 * whenever it is read or set. Taps on the control's selectors go through the holder to the
 * adapter, which changes the page and then informs the listener.
 */
package net.brasaro.flights.dayview.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.adapter.WrappingRecyclerViewAdapter;
import net.brasaro.localization.manager.LocalizationManager;

public class PagedRecyclerViewAdapter extends WrappingRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Zero-based index of the page shown. It can exceed the last page after the wrapped list
     * shrinks, so read it through getPageIndex, which clamps it.
     */
    private int mPageIndex;
    /**
     * Rows per page including the control. The content per page is one less and is used as a
     * divisor, so this value must be above one.
     */
    private final int mPageSize;
    private final LocalizationManager mLocalizationManager;

    private PagerClickListener mListener;

    public interface PagerClickListener {
        void onFirstPageSelected();

        void onNextPageSelected();

        void onPrevPageSelected();

        void onLastPageSelected();
    }

    /**
     * The starting index is stored as given and clamped on its first read.
     */
    public PagedRecyclerViewAdapter(RecyclerView.Adapter pWrappedAdapter, LocalizationManager pLocalizationManager, int pPageSize, int pPageIndex, PagerClickListener pListener) {
        super(pWrappedAdapter);
        mLocalizationManager = pLocalizationManager;
        mPageSize = pPageSize;
        mPageIndex = pPageIndex;
        mListener = pListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ViewTypeConstantsPool.VIEW_TYPE_PAGER_CONTROL) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_dayview_paging, parent, false);
            viewHolder = new PagerControlItemHolder(v, this);
        } else {
            viewHolder = mWrappedAdapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    /**
     * Suppressed because the page label is built by joining a localized prefix with the separator
     * and the page total.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PagerControlItemHolder) {
            PagerControlItemHolder pagerControlItemHolder = (PagerControlItemHolder) holder;

            int currentPage = getPageIndex();
            // Shows one-based numbers; for example, page index 1 with a maximum index of 2 shows
            // the localized text for 2 followed by " / 3".
            pagerControlItemHolder.mPageNumber.setText(mLocalizationManager.getLocalizedString(R.string.dayview_pagingpage, currentPage + 1) + " / " + (getMaxPageIndex() + 1));
            int firstControlVisible = View.INVISIBLE;
            int previousControlVisible = View.INVISIBLE;
            int nextControlVisible = View.INVISIBLE;
            int lastControlVisible = View.INVISIBLE;

            // With a maximum index of 4: page 0 shows next and last; page 1 adds previous but not
            // first; pages 2 and up show first; page 3 hides last; page 4 also hides next. First
            // and last therefore appear only when their target is more than one step away.
            if (currentPage > 1) {
                firstControlVisible = View.VISIBLE;
            }
            if (currentPage != 0) {
                previousControlVisible = View.VISIBLE;
            }
            if (currentPage != getMaxPageIndex()) {
                nextControlVisible = View.VISIBLE;
            }
            if (currentPage < (getMaxPageIndex() - 1)) {
                lastControlVisible = View.VISIBLE;
            }

            pagerControlItemHolder.mFirstPageSelector.setVisibility(firstControlVisible);
            pagerControlItemHolder.mPreviousPageSelector.setVisibility(previousControlVisible);
            pagerControlItemHolder.mPreviousPageSelectorIcon.setVisibility(previousControlVisible);
            pagerControlItemHolder.mNextPageSelector.setVisibility(nextControlVisible);
            pagerControlItemHolder.mNextPageSelectorIcon.setVisibility(nextControlVisible);
            pagerControlItemHolder.mLastPageSelector.setVisibility(lastControlVisible);
        } else {
            mWrappedAdapter.onBindViewHolder(holder, getRealPositionInWrappedAdapter(position));
        }
    }

    @Override
    public int getItemCount() {
        // When every wrapped row fits on one page (a count below mPageSize), all rows show and no
        // control row is added.
        if (isOnFirstPage()) {
            return mWrappedAdapter.getItemCount();
        }

        // Example with mPageSize 11, so 10 content rows: 25 wrapped rows give pages 0 and 1 of 11
        // rows each and a last page 2 of 25 % 10 + 1 = 6 rows, while 20 rows give two full pages
        // of 11.
        if (getPageIndex() != getMaxPageIndex() || mWrappedAdapter.getItemCount() % getRealContentPageSizeWithoutControl() == 0) {
            return mPageSize;
        }

        return mWrappedAdapter.getItemCount() % getRealContentPageSizeWithoutControl() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row of a paged view is the control; in the single-page case its position
        // is -1, which never matches.
        if (position == getPagerControlPosition()) {
            return ViewTypeConstantsPool.VIEW_TYPE_PAGER_CONTROL;
        } else {
            return mWrappedAdapter.getItemViewType(getRealPositionInWrappedAdapter(position));
        }
    }

    @Override
    protected boolean isPartOfWrappedAdapter(RecyclerView.ViewHolder pHolder) {
        return !(pHolder instanceof PagerControlItemHolder);
    }

    /**
     * Clamps before returning, since the wrapped count, and with it the last page, can change
     * after the index was set.
     */
    public int getPageIndex() {
        validatePageIndex();
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
        validatePageIndex();
    }

    private int getRealContentPageSizeWithoutControl() {
        return (mPageSize - 1); // without control
    }

    /**
     * Uses the overridden getItemCount, so on a paged view the control is the last row of the
     * current page.
     */
    private int getPagerControlPosition() {
        if (isOnFirstPage()) {
            return -1;
        } else {
            return getItemCount() - 1;
        }
    }

    /**
     * True whenever the wrapped rows fit without paging, not only on page zero; with mPageSize 11,
     * a count of 10 gives true, but a count of 11 gives two pages.
     */
    private boolean isOnFirstPage() {
        return mWrappedAdapter.getItemCount() < mPageSize;
    }

    /**
     * Example with 10 content rows per page: position 3 on page 2 maps to wrapped row 23.
     */
    private int getRealPositionInWrappedAdapter(int position) {
        return getPageIndex() * getRealContentPageSizeWithoutControl() + position;
    }

    /**
     * Counts full content pages, minus one when the count divides evenly: with 10 per page, 25
     * rows give 2 and 20 rows give 1. Eleven rows give 1, with a last page of one content row plus
     * the control, and an empty list gives 0.
     */
    private int getMaxPageIndex() {
        if (mWrappedAdapter.getItemCount() == 0) {
            return 0;
        }

        return (mWrappedAdapter.getItemCount() / getRealContentPageSizeWithoutControl()) - ((mWrappedAdapter.getItemCount() % getRealContentPageSizeWithoutControl()) == 0 ? 1 : 0);
    }

    /**
     * Keeps the index within 0 to getMaxPageIndex.
     */
    private void validatePageIndex() {
        if (mPageIndex > getMaxPageIndex()) {
            mPageIndex = getMaxPageIndex();
        } else if (mPageIndex < 0) {
            mPageIndex = 0;
        }
    }

    private void onFirstPageSelected() {
        setPageIndex(0);
        if (mListener != null) {
            mListener.onFirstPageSelected();
        }
    }

    /**
     * Reads the raw field; setPageIndex clamps the result anyway.
     */
    private void onPrevPageSelected() {
        setPageIndex(mPageIndex > 0 ? mPageIndex - 1 : 0);
        if (mListener != null) {
            mListener.onPrevPageSelected();
        }
    }

    /**
     * Moves forward one page, or wraps to page 0 when already on the last page. The index changes
     * before the listener is called, so the listener sees the new page.
     */
    private void onNextPageSelected() {
        setPageIndex(mPageIndex <= (getMaxPageIndex() - 1) ? mPageIndex + 1 : 0);
        if (mListener != null) {
            mListener.onNextPageSelected();
        }
    }

    private void onLastPageSelected() {
        setPageIndex(getMaxPageIndex());
        if (mListener != null) {
            mListener.onLastPageSelected();
        }
    }

    /**
     * The holder for the control row; its selectors delegate through these public methods to the
     * adapter's private handlers.
     */
    public static class PagerControlItemHolder extends RecyclerView.ViewHolder {

        View mFirstPageSelector;
        View mPreviousPageSelector;
        View mPreviousPageSelectorIcon;
        View mNextPageSelector;
        View mNextPageSelectorIcon;
        View mLastPageSelector;
        TextView mPageNumber;
        private final PagedRecyclerViewAdapter mAdapter;

        public PagerControlItemHolder(View itemView, PagedRecyclerViewAdapter pPagedRecyclerViewAdapter) {
            super(itemView);
            mAdapter = pPagedRecyclerViewAdapter;
            mPageNumber = (TextView) itemView.findViewById(R.id.pageNumber);
            mFirstPageSelector = itemView.findViewById(R.id.firstPageSelector);
            mFirstPageSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFirstPageSelected();
                }
            });
            mPreviousPageSelector = itemView.findViewById(R.id.previousPageSelector);
            mPreviousPageSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPrevPageSelected();
                }
            });
            mPreviousPageSelectorIcon = itemView.findViewById(R.id.previousPageSelectorIcon);

            mNextPageSelector = itemView.findViewById(R.id.nextPageSelector);
            mNextPageSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNextPageSelected();
                }
            });
            mNextPageSelectorIcon = itemView.findViewById(R.id.nextPageSelectorIcon);
            mLastPageSelector = itemView.findViewById(R.id.lastPageSelector);
            mLastPageSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLastPageSelected();
                }
            });
        }

        public void onFirstPageSelected() {
            mAdapter.onFirstPageSelected();
        }

        public void onPrevPageSelected() {
            mAdapter.onPrevPageSelected();
        }

        public void onNextPageSelected() {
            mAdapter.onNextPageSelected();
        }

        public void onLastPageSelected() {
            mAdapter.onLastPageSelected();
        }
    }
}
