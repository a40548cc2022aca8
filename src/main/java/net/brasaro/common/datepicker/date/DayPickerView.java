/*
 * A ListView stripped of dividers, selector and scrollbars that gets all its rows from a
 * MonthAdapter built around the controller. setController must run before anything shows; until
 * then the position lookups return 0. getMostVisiblePosition combined with the position-to-month
 * methods lets a caller name the month the user is looking at.
 */
package net.brasaro.common.datepicker.date;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Vertically scrolling list of months, driven by a DatePickerController. List positions count
 * header views too; getYearAtPosition and getMonthAtPosition skip them.
 */
public class DayPickerView extends ListView {

    private DatePickerController mController;
    private MonthAdapter mAdapter;

    public DayPickerView(Context context) {
        super(context);
        init();
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Removes list decoration so months stack seamlessly and a tap shows no highlight.
        setDivider(null);
        setCacheColorHint(Color.TRANSPARENT);
        setSelector(android.R.color.transparent);
        setVerticalScrollBarEnabled(false);
        setFadingEdgeLength(0);
    }

    /**
     * Builds the month list from the controller; call again after its borders change.
     */
    public void setController(DatePickerController controller) {
        mController = controller;
        // Each call replaces the adapter, and setAdapter starts the list again from its first row.
        mAdapter = new MonthAdapter(getContext(), controller);
        setAdapter(mAdapter);
    }

    public DatePickerController getController() {
        return mController;
    }

    /**
     * Redraws every month, e.g. after the selection changed.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // invalidateViews also redraws the children currently shown, even when the adapter's count
        // is unchanged.
        invalidateViews();
    }

    /**
     * List position of the child that shows the most of its height (the first one on a tie).
     */
    public int getMostVisiblePosition() {
        final int firstPosition = getFirstVisiblePosition();
        final int height = getHeight();

        int maxDisplayedHeight = 0;
        // Starts at index 0, so with no children the first visible position is returned.
        int mostVisibleIndex = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Clips each child to the list's bounds. With height 1000, a child from -200 to 300
            // shows 300 px and one from 300 to 1100 shows 700, so the second child wins.
            int bottom = Math.min(child.getBottom(), height);
            int top = Math.max(child.getTop(), 0);
            int displayedHeight = bottom - top;
            if (displayedHeight > maxDisplayedHeight) {
                mostVisibleIndex = i;
                maxDisplayedHeight = displayedHeight;
            }
        }
        return firstPosition + mostVisibleIndex;
    }

    public int getYearAtPosition(int position) {
        // Returns 0 before setController, since no adapter exists yet.
        return mAdapter == null ? 0 : mAdapter.getYearAtPosition(toMonthIndex(position));
    }

    public int getMonthAtPosition(int position) {
        return mAdapter == null ? 0 : mAdapter.getMonthAtPosition(toMonthIndex(position));
    }

    private int toMonthIndex(int position) {
        // Subtracts the header rows; a position inside the header area is clamped to the first
        // month.
        return Math.max(position - getHeaderViewsCount(), 0);
    }
}
