/*
 * Treats several views as one target. The point is the average of their centers, and the bounds
 * are the smallest rectangle that covers them all. Positions are window coordinates minus a fixed
 * offset, so offset needs at least two ints (x, y), and both results use that shifted frame.
 */
package net.brasaro.showcase.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class MultiViewTarget implements Target {

    private final View[] mViews;
    private final int[] mOffset;

    public MultiViewTarget(int[] offset, View... views) {
        mViews = views;
        mOffset = offset;
    }

    /**
     * Averages integer centers. For example, views at x 0 and 200, each 100 wide, have centers 50
     * and 250, giving x 150. With no views, the integer division throws ArithmeticException.
     */
    @Override
    public Point getPoint() {
        int[] location = new int[2];
        int[] center = new int[] { 0, 0 };

        for (View view : mViews) {
            view.getLocationInWindow(location);

            location[0] -= mOffset[0];
            location[1] -= mOffset[1];

            center[0] += location[0] + view.getWidth() / 2;
            center[1] += location[1] + view.getHeight() / 2;
        }

        int x = center[0] / mViews.length;
        int y = center[1] / mViews.length;

        return new Point(x, y);

    }

    /**
     * With no views, the rectangle keeps its starting values MAX_VALUE, MAX_VALUE, MIN_VALUE,
     * MIN_VALUE.
     */
    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        int[] locations = new int[] { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };

        for (View view : mViews) {
            view.getLocationInWindow(location);

            location[0] -= mOffset[0];
            location[1] -= mOffset[1];

            locations[0] = Math.min(locations[0], location[0]);
            locations[1] = Math.min(locations[1], location[1]);
            locations[2] = Math.max(locations[2], location[0] + view.getMeasuredWidth());
            locations[3] = Math.max(locations[3], location[1] + view.getMeasuredHeight());
        }

        // Union of all view rectangles. With a single view this is exactly
        // that view's rectangle.
        return new Rect(locations[0], locations[1], locations[2], locations[3]);
    }
}
