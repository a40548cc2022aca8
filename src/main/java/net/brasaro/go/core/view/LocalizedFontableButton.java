/*
 * Button that always applies the custom font from its attributes. When a textKey attribute is
 * given, it replaces its text with the localized string for that key. Constructors read the key
 * and font in processAttribute before init calls updateText; there is no feature mask and no
 * analytics.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import net.brasaro.go.core.R;
import net.brasaro.go.core.util.CoreUiUtil;

@Deprecated
public class LocalizedFontableButton extends AppCompatButton implements LocalizedTextPresenterView {

    /**
     * Null with the Context-only constructor or when textKey is absent, which leaves the text
     * unchanged.
     */
    private String textKey;

    public LocalizedFontableButton(Context context) {
        super(context);
        init();
    }

    public LocalizedFontableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttribute(context, attrs);
        init();
    }

    public LocalizedFontableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processAttribute(context, attrs);
        init();
    }

    private void init() {
        updateText();
    }

    @Override
    public void updateText() {
        if(textKey!=null) {
            String localizedString = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(textKey);
            setText(localizedString);
        }
    }

    private void processAttribute(final Context context, final AttributeSet attrs) {
        final TypedArray arr =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.LocalizedFontableView, 0, 0);
        try {
            textKey = arr.getString(R.styleable.LocalizedFontableView_textKey);
        } finally {
            arr.recycle();
        }
        // Applied with no feature check, after the array is recycled, using the raw attrs.
        CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView, R.styleable.LocalizedFontableView_font);
    }

}
