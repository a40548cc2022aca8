/*
 * Deprecated AppCompatRadioButton that applies the typeface named by the LocalizedFontableView
 * font attribute through CoreUiUtil.setCustomFont. This happens only when it is inflated with
 * attributes.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import net.brasaro.go.core.R;
import net.brasaro.go.core.util.CoreUiUtil;

@Deprecated
public class FontableRadioButton extends AppCompatRadioButton {
    public FontableRadioButton(Context context) {
        // Nothing to read here, so the button keeps its default typeface.
        super(context);
    }

    public FontableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }

    public FontableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView,
                R.styleable.LocalizedFontableView_font);
    }
}
