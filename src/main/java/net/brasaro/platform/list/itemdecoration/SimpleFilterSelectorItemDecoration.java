/*
 * Draws a fixed-width bar of one color at the left edge of each visible child except the first, so
 * the bars sit between neighbouring children placed side by side. Each bar spans the list's height
 * minus its top and bottom padding and a further inset at each end.
 */
package net.brasaro.platform.list.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleFilterSelectorItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private final int mExtraVerticalPadding;
    private final int mDecoratorWidth;

    public SimpleFilterSelectorItemDecoration(Context context, int dividerColor, int extraVerticalPadding, int decoratorWidth) {
        // dividerColor is a color resource id, resolved here to a concrete color.
        mDivider = new ColorDrawable(ContextCompat.getColor(context, dividerColor));
        this.mExtraVerticalPadding = extraVerticalPadding;
        this.mDecoratorWidth = decoratorWidth;
    }

    /**
     * onDrawOver paints after the children, so the bars appear on top of cell content.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // For example, with padding 8 at top and bottom, an inset of 4 and a height of 100, each
        // bar runs from y 12 to y 88.
        final int top = parent.getPaddingTop() + mExtraVerticalPadding;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - mExtraVerticalPadding;
        final int childCount = parent.getChildCount();

        // Starting at index 1 leaves no bar before the first visible child; with three children,
        // two bars are drawn.
        for (int i = 1; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar begins at the child's left edge shifted by its left margin and is
            // mDecoratorWidth pixels wide.
            final int left = child.getLeft() + params.leftMargin;
            final int right = left + mDecoratorWidth;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
