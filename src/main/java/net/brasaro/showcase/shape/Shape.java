/*
 * Draws itself on a canvas at x, y with padding, is updated from a Target, and reports its width
 * and height.
 */
package net.brasaro.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import net.brasaro.showcase.target.Target;

public interface Shape {
    void draw(Canvas canvas, Paint paint, int x, int y, int padding);

    void updateTarget(Target target);

    int getWidth();

    int getHeight();
}
