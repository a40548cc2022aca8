/*
 * Changes the paint both when text is measured and when it is drawn, so line widths are computed
 * with the same font that is rendered. Fonts come from a static cache keyed by file name and
 * shared by all spans.
 */
package net.brasaro.attachment.UI.view.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

/**
 * Draws the spanned text in one of the bundled Roboto fonts, given by its file name (e.g.
 * "Roboto-Bold.ttf", read from the assets' roboto folder). Each font is loaded once and cached.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private static final String FONT_ASSET_FOLDER = "roboto/";

    /**
     * Shared by every span across the process. It holds at most 12 fonts and evicts the least
     * recently used; a miss simply loads the font from assets again.
     */
    private static LruCache<String, Typeface> sTypefaceCache = new LruCache<>(12);

    private final Typeface mTypeface;

    public TypefaceSpan(Context context, String typefaceName) {
        Typeface typeface = sTypefaceCache.get(typefaceName);
        if (typeface == null) {
            // Loads the asset path "roboto/" plus the given name, so the name must include the
            // file extension.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET_FOLDER + typefaceName);
            sTypefaceCache.put(typefaceName, typeface);
        }
        mTypeface = typeface;
    }

    /**
     * Called while text is measured. Applying the font here keeps line breaking consistent with
     * what updateDrawState draws.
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
        paint.setTypeface(mTypeface);
        // Subpixel rendering keeps the custom font's spacing even.
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
