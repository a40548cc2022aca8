/*
 * Draws one line of anti-aliased italic sans-serif text with a single Paint that is set up in the
 * constructor. The text width is measured once and used to draw the text so it ends at the canvas
 * origin. Alpha and colour filter changes go straight to that Paint, so they apply from the next
 * draw.
 */
package net.brasaro.facilitatedbooking.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Simple Textdrawable
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final Paint paint;

    /**
     * Width of the text in pixels from measureText, not a font size; it is fixed because the text
     * and paint size never change.
     */
    private final float measuredTextSize;

    public TextDrawable(String text, int textColor, float pixelTextSize) {

        this.text = text;
        this.paint = new Paint();
        this.paint.setColor(textColor);
        this.paint.setTextSize(pixelTextSize);
        this.paint.setAntiAlias(true);
        this.paint.setTypeface(Typeface.create("sans-serif", Typeface.ITALIC));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.LEFT);

        this.measuredTextSize = this.paint.measureText(text);
    }

    @Override
    public void draw(Canvas canvas) {
        // With left alignment, starting at x = -width makes the text end exactly at x = 0, so it
        // extends left of the origin; the baseline sits at the paint's descent below y = 0.
        canvas.drawText(text, -measuredTextSize, paint.descent(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
