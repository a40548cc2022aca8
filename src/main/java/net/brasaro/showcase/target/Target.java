/*
 * Gives a showcase the point to centre its hole on and the rectangle its shape is sized from.
 */
package net.brasaro.showcase.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * What a showcase points at: its centre and its bounds, in the coordinates of the showcase view.
 */
public interface Target {
    Point getPoint();

    Rect getBounds();
}
