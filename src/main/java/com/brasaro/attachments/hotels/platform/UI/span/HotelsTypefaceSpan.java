/*
 * Adds nothing to TypefaceSpan: the context and the font file name are passed on unchanged, which
 * gives hotel code a span type of its own.
 */
package com.brasaro.attachments.hotels.platform.UI.span;

import android.content.Context;

import net.brasaro.attachment.UI.view.util.TypefaceSpan;

/**
 * Typeface span of the hotel screens (toolbar titles): a bundled Roboto font given by file name,
 * e.g. "Roboto-Medium.ttf".
 */
public class HotelsTypefaceSpan extends TypefaceSpan {

    public HotelsTypefaceSpan(Context context, String typefaceName) {
        super(context, typefaceName);
    }
}
