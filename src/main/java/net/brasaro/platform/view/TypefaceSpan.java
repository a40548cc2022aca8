/*
 * Swaps the paint's typeface for one read from an asset path, in both the measure and the draw
 * pass. Every use of one span instance shares the single Typeface fetched in the constructor.
 */
package net.brasaro.platform.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import net.brasaro.go.core.util.CoreUiUtil;

/**
 * Draws the spanned text in a font from the assets, given by its asset path (e.g. the value of
 * R.string.roboto_bold). The font is loaded once through CoreUiUtil.getFont. If it cannot be
 * loaded the text keeps its typeface.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface mTypeface;

    public TypefaceSpan(Context context, String typefacePath) {
        mTypeface = CoreUiUtil.getFont(context, typefacePath);
    }

    /**
     * A new typeface changes glyph widths, so the measure pass must get it too, or line breaks
     * would not match what is drawn.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (mTypeface != null) {
            paint.setTypeface(mTypeface);
            // Subpixel rendering keeps the custom font's spacing even.
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
