/*
 * Deprecated AppCompatCheckBox that takes its typeface from the LocalizedFontableView font
 * attribute through CoreUiUtil.setCustomFont. Only the two XML constructors apply it.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import net.brasaro.go.core.R;
import net.brasaro.go.core.util.CoreUiUtil;

@Deprecated
public class FontableCheckBox extends AppCompatCheckBox {
    public FontableCheckBox(Context context) {
        // No attribute set is available here, so the default typeface stays.
        super(context);
    }

    public FontableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }

    public FontableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }
}
