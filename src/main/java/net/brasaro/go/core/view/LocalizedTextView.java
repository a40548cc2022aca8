/*
 * Shows text in a fontable text view, looked up by a localization key instead of being fixed. The
 * inflation constructors read the key from the textKey attribute and then call updateText, which
 * sets the resolved string. setTextKey only stores a new key, so the caller must then call
 * updateText to change what is shown.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import net.brasaro.go.core.R;
import net.brasaro.go.core.util.CoreUiUtil;

@Deprecated
public class LocalizedTextView extends FontableTextView implements LocalizedTextPresenterView {

    /**
     * Package-private and null unless set from XML or through setTextKey; while null, updateText
     * does nothing.
     */
    String textKey;

    public LocalizedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processAttribute(context, attrs);
        init();
    }

    public LocalizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttribute(context, attrs);
        init();
    }

    public LocalizedTextView(Context context) {
        super(context);
        init();
    }

    private void processAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LocalizedFontableView,
                0, 0);
        try {
            textKey = typedArray.getString(R.styleable.LocalizedFontableView_textKey);
        } finally {
            typedArray.recycle();
        }
    }

    private void init() {
        updateText();
    }

    @Override
    public void updateText() {
        // In the layout editor preview the lookup is skipped, and the view keeps whatever text the
        // XML gives.
        if (textKey != null && !isInEditMode()) {
            String localizedText = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(textKey);
            setText(localizedText);
        }
    }

    /**
     * Doesn't refresh the displayed text; call updateText afterwards to apply the new key.
     */
    public void setTextKey(String textKey) {
        this.textKey = textKey;
    }

}
