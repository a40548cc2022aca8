/*
 * Extends EditText with a feature bitmask read from XML that turns on localized text and hint, a
 * custom font and click analytics through a ViewAnalyticsDataProvider. The XML constructors call
 * processAttribute, which reads the mask first and lets it decide which of the other attributes
 * take effect, then init calls updateText to apply localized strings. The context-only constructor
 * leaves the mask at 0, so no localization or font is applied. setFeatureMask can replace the mask
 * afterwards, changing what later updateText calls and click gating do.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnClickListener;
import net.brasaro.go.core.util.CoreUiUtil;

import rx.functions.Func0;

public class GoEditText extends EditText implements ProviderView, LocalizedTextPresenterView {

    private ViewAnalyticsDataProvider mViewDataProvider = new ViewAnalyticsDataProvider(this);
    /**
     * Bit 1 font, bit 2 localization, bit 4 analytics; e.g. 5 enables font and analytics but
     * leaves text and hint as written in XML.
     */
    private int mFeatureMask;
    private String mTextKey;
    /**
     * Read even when localization is off, but only applied by updateText while the localization
     * bit is set.
     */
    private String mHintKey;

    public GoEditText(Context context) {
        super(context);
        init();
    }

    public GoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttribute(context, attrs);
        init();
    }

    public GoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        processAttribute(context, attrs);
        init();
    }

    public int getFeatureMask() {
        return mFeatureMask;
    }

    private void init() {
        updateText();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The gate is a function evaluated via isAnalytics, so a later setFeatureMask call changes
        // the result it returns.
        super.setOnClickListener(AnalyticsOnClickListener.wrap(l, new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return isAnalytics();
            }
        }, mViewDataProvider, null));
    }

    /**
     * Updates the text of this view if it is localized
     */
    @Override
    public void updateText() {
        // Text and hint are handled independently: a view with only a hintKey still gets its hint
        // localized and keeps its XML text.
        if (isLocalized()) {
            if (mTextKey != null) {
                String localizedText = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(mTextKey);
                setText(localizedText);
            }

            if (mHintKey != null) {
                String localizedHint = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(mHintKey);
                setHint(localizedHint);
            }
        }
    }

    /**
     * Process attributes from XML and apply applicable ones
     *
     * @param context      The {@link Context} to use
     * @param attributeSet The attribute set to pull attributes from
     */
    private void processAttribute(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.LocalizedFontableView, 0, 0);
        try {
            // Must be read first, because the localization and analytics checks below test this
            // value.
            mFeatureMask = ta.getInt(R.styleable.LocalizedFontableView_features, 0);

            if (isLocalized()) {
                mTextKey = ta.getString(R.styleable.LocalizedFontableView_textKey);
            }

            mHintKey = ta.getString(R.styleable.LocalizedFontableView_hintKey);

            if (isAnalytics()) {
                mViewDataProvider.extractAnalyticsName(attributeSet, context);
            }

        } finally {
            ta.recycle();
        }

        if (isFontable()) {
            CoreUiUtil.setCustomFont(this, context, attributeSet, R.styleable.LocalizedFontableView, R.styleable.LocalizedFontableView_font);
        }
    }

    private boolean isFontable() {
        return (mFeatureMask & 1) != 0;
    }

    private boolean isLocalized() {
        return (mFeatureMask & 2) != 0;
    }

    private boolean isAnalytics() {
        return (mFeatureMask & 4) != 0;
    }

    public void setAnalyticsId(int id) {
        mViewDataProvider.setSelfId(id);
    }

    public void setAnalyticsParentId(int id) {
        mViewDataProvider.setParentId(id);
    }

    public void setAnalyticsName(String name) {
        mViewDataProvider.setName(name);
    }

    public void setAnalyticsContextProvider(ExtensionDataProvider provider) {
        mViewDataProvider.setExtensionDataProvider(provider);
    }

    /**
     * Utility function to override the feature mask of this view
     *
     * @param mask the new feature mask
     */
    public void setFeatureMask(int mask) {
        // Only stores the mask; the text key was read at inflation only if localization was
        // already on, and neither updateText nor the font setup runs again here.
        mFeatureMask = mask;
    }

    @Override
    public AnalyticsDataProvider getDataProvider() {
        return mViewDataProvider;
    }
}
