/*
 * Edit text that localizes its hint rather than its text. ProcessAttribute reads the hintKey
 * attribute, and updateText, first called from init, sets the hint to the localized string for
 * that key. No font call is made here.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import net.brasaro.go.core.R;
import net.brasaro.go.core.util.CoreUiUtil;

@Deprecated
public class LocalizedFontableEditText extends FontableEditText implements LocalizedTextPresenterView {

    /**
     * Key read from hintKey; it stays null with the Context-only constructor or a missing
     * attribute, so updateText does nothing.
     */
    private String textKey;

    public LocalizedFontableEditText(Context context) {
        super(context);
        init();
    }

    public LocalizedFontableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttribute(context, attrs);
        init();
    }

    public LocalizedFontableEditText(Context context, AttributeSet attrs, int defStyle) {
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
            // Only the hint changes, so text the user has typed is left alone.
            setHint(localizedString);
        }
    }

    private void processAttribute(final Context context, final AttributeSet attrs) {
        final TypedArray arr =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.LocalizedFontableView, 0, 0);
        try {
            textKey = arr.getString(R.styleable.LocalizedFontableView_hintKey);
        } finally {
            arr.recycle();
        }
    }

}
