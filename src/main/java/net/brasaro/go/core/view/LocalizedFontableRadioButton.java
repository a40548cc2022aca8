/*
 * Shows a radio button whose label is looked up from a localization key rather than fixed text.
 * The key comes from the layout's textKey attribute, which only the two inflation constructors
 * read. Each constructor then calls updateText, which resolves the key through the localization
 * manager from CoreUiUtil and sets the result as the label. Calling updateText again later
 * re-resolves the same key.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import net.brasaro.go.core.R;
import net.brasaro.go.core.util.CoreUiUtil;

@Deprecated
public class LocalizedFontableRadioButton extends FontableRadioButton implements LocalizedTextPresenterView {

    /**
     * Stays null when built with the code-only constructor, and then updateText leaves the text
     * unchanged.
     */
    private String textKey;

    public LocalizedFontableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before init, otherwise updateText would still see a null key.
        processAttribute(context, attrs);
        init();
    }

    public LocalizedFontableRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processAttribute(context, attrs);
        init();
    }

    public LocalizedFontableRadioButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        updateText();
    }

    @Override
    public void updateText() {
        if (textKey != null) {
            String text = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(textKey);
            setText(text);
        }
    }

    private void processAttribute(Context context, AttributeSet attrs) {
        // Both default style arguments are 0, so a defStyle passed to the three-argument
        // constructor plays no part in reading textKey.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LocalizedFontableView,
                0, 0);
        try {
            textKey = typedArray.getString(R.styleable.LocalizedFontableView_textKey);
        } finally {
            // Runs in finally so the TypedArray is recycled even if reading the attribute throws.
            typedArray.recycle();
        }
    }
}
