/*
 * Extends the localized text view by applying a custom font, read from the font attribute of the
 * same LocalizedFontableView styleable as the text key.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.util.AttributeSet;

import net.brasaro.go.core.R;
import net.brasaro.go.core.util.CoreUiUtil;

@Deprecated
public class LocalizedFontableTextView extends LocalizedTextView {
    public LocalizedFontableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The superclass constructor has already resolved the localized text, so the font is
        // applied to that text. The code-only constructor below applies no custom font.
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }

    public LocalizedFontableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }

    public LocalizedFontableTextView(Context context) {
        super(context);
    }
}
