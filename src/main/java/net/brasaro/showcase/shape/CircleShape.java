/*
 * Cuts a round hole for a showcase. The radius is fixed from the target's bounds when the shape is
 * made or retargeted, and the padding is added only at draw time, so the width and height report
 * the diameter without padding.
 */
package net.brasaro.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import net.brasaro.showcase.target.Target;

/**
 * A circle around the target: its radius is half the longer side of the target's bounds, and the
 * padding is added around it when drawing.
 */
public class CircleShape implements Shape {

    private int mRadius;

    public CircleShape(Target target) {
        updateTarget(target);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
        // A target with empty bounds gives radius 0, and nothing is cut even when there is
        // padding.
        if (mRadius > 0) {
            canvas.drawCircle(x, y, mRadius + padding, paint);
        }
    }

    @Override
    public void updateTarget(Target target) {
        if (target != null) {
            Rect bounds = target.getBounds();
            mRadius = Math.max(bounds.width(), bounds.height()) / 2;
        }
    }

    @Override
    public int getWidth() {
        return mRadius * 2;
    }

    @Override
    public int getHeight() {
        return mRadius * 2;
    }
}
