/*
 * Puts its children in one row when their widths fit, and otherwise stacks them vertically.
 * onMeasure measures every child and sums their widths. If the sum is wider than the available
 * width, it rewrites each child's RelativeLayout params: margins cleared, width set to the
 * parent's width, the first child pinned to the top and each later child placed below the one
 * before. The parent's height then becomes the sum of the children's heights, or in the row case
 * the tallest child's height. Layout itself is left to RelativeLayout.
 */
package net.brasaro.go.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VerticalFallbackLayout extends RelativeLayout {

    public VerticalFallbackLayout(Context context) {
        super(context);
    }

    public VerticalFallbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalFallbackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public VerticalFallbackLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children there is nothing to fit, so measuring is plain RelativeLayout
        // behaviour.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The spec's mode is ignored and only its size is used as the width to fit into.
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        int measuredHeight = 0;
        int fullWidth = 0;
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured against the parent's own specs before its size is read.
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
            // Adds each child's measured width. For example, children measured at 120 and 100
            // give 220, which falls back to stacking in a 200-wide parent.
            fullWidth += getChildAt(i).getMeasuredWidth();
            // Two heights are tracked, one per outcome. For example, children 40 and 30 high give
            // 70 for stacking and 40 for a single row.
            measuredHeight += getChildAt(i).getMeasuredHeight();
            maxChildHeight = Math.max(maxChildHeight, getChildAt(i).getMeasuredHeight());
        }
        // Children don't fit side by side: stack them vertically at full width
        if (fullWidth > measuredWidth) {
            // The first child has no sibling above it, so it is pinned to the parent's top rather
            // than placed below another child.
            LayoutParams layoutParams = (LayoutParams) getChildAt(0).getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.width = measuredWidth;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            getChildAt(0).setLayoutParams(layoutParams);
            for (int i = 1; i < getChildCount(); i++) {
                LayoutParams childLayoutParams = (LayoutParams) getChildAt(i).getLayoutParams();
                childLayoutParams.width = measuredWidth;
                childLayoutParams.setMargins(0, 0, 0, 0);
                // Chains each child below the previous child in child order, found by that child's
                // id.
                childLayoutParams.addRule(RelativeLayout.BELOW, getChildAt(i - 1).getId());
                childLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                childLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                getChildAt(i).setLayoutParams(childLayoutParams);
            }
            // The stacked height is forced exactly to the sum of measured heights.
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        } else {
            // In the row case the height is forced to the tallest child, here 40 in the example
            // above.
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
