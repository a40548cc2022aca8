/*
 * Radio button whose optional behaviour is chosen by a feature bit mask read from the
 * LocalizedFontableView attributes: bit 1 applies a custom font, bit 2 replaces the text with a
 * localized string found by key, and bit 4 enables analytics. Each constructor creates the
 * analytics data provider before processAttribute writes into it. Init then runs updateText once
 * with the key just read. The analytics setters forward to the same provider that getDataProvider
 * returns.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnClickListener;
import net.brasaro.go.core.util.CoreUiUtil;

import rx.functions.Func0;

public class GoRadioButton extends AppCompatRadioButton implements ProviderView, LocalizedTextPresenterView {

    /**
     * Stays 0 with the Context-only constructor or a missing features attribute, so no feature is
     * on.
     */
    private int mFeatureMask;
    private String mTextKey;
    private ViewAnalyticsDataProvider mViewDataProvider;

    public GoRadioButton(Context context) {
        super(context);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        init();
    }

    public GoRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
        init();
    }

    public GoRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
        init();
    }

    private void init() {
        updateText();
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // The listener is handed to AnalyticsOnClickListener.wrap with the shared provider and a
        // predicate that returns whether bit 4 of the mask is set.
        super.setOnClickListener(AnalyticsOnClickListener.wrap(l, new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return isAnalytics();
            }
        }, mViewDataProvider, null));
    }

    @Override
    public void updateText() {
        // Needs both the localized bit and a non-null key; calling it again fetches the string for
        // the same key anew.
        if (isLocalized() && mTextKey != null) {
            String localizedString = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(mTextKey);
            setText(localizedString);
        }
    }

    private void processAttribute(final Context context, final AttributeSet attrs) {
        final TypedArray arr =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.LocalizedFontableView, 0, 0);
        try {
            // Example: features=6 gives 6&2=2 and 6&4=4, so localization and analytics are on,
            // while 6&1=0 leaves the font alone.
            mFeatureMask = arr.getInt(R.styleable.LocalizedFontableView_features, 0);
            if (isLocalized()) {
                mTextKey = arr.getString(R.styleable.LocalizedFontableView_textKey);
            }
            if (isAnalytics()) {
                mViewDataProvider.extractAnalyticsName(attrs, context);
            }
        } finally {
            // Recycled in finally so the pooled array is released even if a read throws; the font
            // step below works from attrs, not from arr.
            arr.recycle();
        }
        if(isFontable()) {
            CoreUiUtil.setCustomFont(this, context, attrs, R.styleable.LocalizedFontableView, R.styleable.LocalizedFontableView_font);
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

    public void setAnalyticsId(int analyticsId) {
        mViewDataProvider.setSelfId(analyticsId);
    }

    public void setAnalyticsParentId(int analyticsId) {
        mViewDataProvider.setParentId(analyticsId);
    }

    public void setAnalyticsName(String name) {
        mViewDataProvider.setName(name);
    }

    public void setAnalyticsContextProvider(ExtensionDataProvider provider) {
        mViewDataProvider.setExtensionDataProvider(provider);
    }

    @Override
    public AnalyticsDataProvider getDataProvider() {
        return mViewDataProvider;
    }
}
