/*
 * Sets the item offsets of a RecyclerView from one spacing value given at construction.
 */
package net.brasaro.platform.flights.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same space, in pixels, around every item of a list or grid: half of it on each side of
 * an item, so neighbouring items end up one whole space apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving keeps odd sizes exact. Space 5 gives half 2, so left and top get 2 while
        // right and bottom get 3, and the gap between two neighbours is 3 + 2 = 5. Items at the
        // list's edges get only 2 or 3.
        final int half = mSpace / 2;
        outRect.left = half;
        outRect.right = mSpace - half;
        outRect.top = half;
        outRect.bottom = mSpace - half;
    }
}
