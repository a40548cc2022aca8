/*
 * Deprecated AppCompatEditText that takes its typeface from the LocalizedFontableView font
 * attribute through CoreUiUtil.setCustomFont. A field built from a Context alone skips this step.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import net.brasaro.go.core.R;
import net.brasaro.go.core.util.CoreUiUtil;

@Deprecated
public class FontableEditText extends AppCompatEditText {

    public FontableEditText(Context context) {
        // Without attributes there is no font to read, so the theme's typeface remains.
        super(context);
    }

    public FontableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }

    public FontableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }
}
