/*
 * Text view whose font, localized text and analytics are each turned on by one bit of a feature
 * mask read from the LocalizedFontableView attributes: 1 for font, 2 for localization and 4 for
 * analytics. Constructors create the analytics provider first. ProcessAttribute then reads the
 * mask, key, analytics name and font, and init calls updateText to show the localized string. The
 * mask can also be read and replaced through getFeatureMask and setFeatureMask, and the analytics
 * setters forward to the provider getDataProvider returns.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnClickListener;
import net.brasaro.go.core.util.CoreUiUtil;

import rx.functions.Func0;

public class GoTextView extends TextView implements ProviderView, LocalizedTextPresenterView {

    private int mFeatureMask;
    /**
     * Read only when bit 2 is set during inflation; null otherwise.
     */
    private String mTextKey;
    private ViewAnalyticsDataProvider mViewDataProvider;

    public GoTextView(final Context context) {
        super(context);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        init();
    }

    public GoTextView(final Context context,
                      final AttributeSet attrs) {
        super(context, attrs);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
        init();
    }

    public GoTextView(final Context context,
                      final AttributeSet attrs,
                      final int defStyle) {
        super(context, attrs, defStyle);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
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
    public void setOnClickListener(final OnClickListener l) {
        // The predicate reads mFeatureMask each time it is invoked, so a mask changed later
        // through setFeatureMask is seen by it.
        super.setOnClickListener(AnalyticsOnClickListener.wrap(l, new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return isAnalytics();
            }
        }, mViewDataProvider, null));
    }

    @Override
    public void updateText() {
        // Example: with mask 2 and a key, the text becomes the manager's string for that key; with
        // mask 1, the text is left as it is.
        if (isLocalized() && mTextKey != null) {
            String localizedString = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(mTextKey);
            setText(localizedString);
        }
    }

    private void processAttribute(final Context context,
                                  final AttributeSet attrs) {
        final TypedArray arr =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.LocalizedFontableView, 0, 0);
        try {
            // Defaults to 0 when absent; e.g. features=5 gives 5&1=1 and 5&4=4, so font and
            // analytics are on but localization is not.
            mFeatureMask = arr.getInt(R.styleable.LocalizedFontableView_features, 0);
            if (isLocalized()) {
                mTextKey = arr.getString(R.styleable.LocalizedFontableView_textKey);
            }
            if (isAnalytics()) {
                mViewDataProvider.extractAnalyticsName(attrs, context);
            }
        } finally {
            // Recycled in finally; the font step after it reads attrs itself.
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

    /**
     * Replaces only the mask. The key, analytics name and font are read once in processAttribute,
     * so setting bit 2 here does not make updateText work if no key was read at inflation.
     */
    public void setFeatureMask(int featureMask) {
        mFeatureMask = featureMask;
    }

    @Override
    public AnalyticsDataProvider getDataProvider() {
        return mViewDataProvider;
    }
}
