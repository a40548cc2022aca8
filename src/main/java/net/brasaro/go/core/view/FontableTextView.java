/*
 * Deprecated AppCompatTextView that applies the LocalizedFontableView font attribute through
 * CoreUiUtil.setCustomFont. This happens only in the constructors that receive an AttributeSet.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import net.brasaro.go.core.R;
import net.brasaro.go.core.util.CoreUiUtil;

@Deprecated
public class FontableTextView extends AppCompatTextView {
    public FontableTextView(Context context) {
        // No attribute set is passed, so no custom font is applied.
        super(context);
    }

    public FontableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }

    public FontableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }
}
