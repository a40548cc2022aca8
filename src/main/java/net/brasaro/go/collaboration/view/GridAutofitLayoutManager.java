/*
 * Lays out a RecyclerView grid and sets the span count from the measured size just before each
 * layout pass that follows a size change.
 */
package net.brasaro.go.collaboration.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A grid whose column count follows the available width: as many columns of the given width as
 * fit, at least one. For example 1080 px of space with 240 px columns gives 4 columns.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {

    private int mColumnWidth;
    private int mLastWidth;
    private int mLastHeight;

    /**
     * @param columnWidth the width of one column in pixels
     */
    public GridAutofitLayoutManager(Context context, int columnWidth) {
        // One span until the first layout measures the width.
        super(context, 1);
        mColumnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();
        // The span count is worked out again only when the size changed.
        if (mColumnWidth > 0 && width > 0 && height > 0 && (width != mLastWidth || height != mLastHeight)) {
            int totalSpace;
            // Vertical grids divide the width minus left and right padding. Horizontal grids
            // divide the height minus top and bottom padding.
            if (getOrientation() == VERTICAL) {
                totalSpace = width - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = height - getPaddingTop() - getPaddingBottom();
            }
            // For example, a width of 1000 with 20 padding on each side gives 960 / 240 = 4. With
            // only 200 of space the division gives 0, which is raised to 1.
            setSpanCount(Math.max(1, totalSpace / mColumnWidth));
            mLastWidth = width;
            mLastHeight = height;
        }
        // Runs after the span count is set, so this pass already lays out with the new column
        // count.
        super.onLayoutChildren(recycler, state);
    }
}
