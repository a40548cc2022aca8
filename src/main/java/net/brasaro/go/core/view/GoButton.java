/*
 * Button whose extra behaviours are switched per instance by the integer features attribute: bit 1
 * applies a custom font, bit 2 fills the text from a localization key, and bit 4 reports clicks to
 * analytics. The XML constructors read the mask and related attributes in processAttribute, then
 * init calls updateText. The Context-only constructor leaves the mask at 0, so all three
 * behaviours are off. Every click listener is wrapped with mViewDataProvider, and the setAnalytics
 * methods fill that same provider.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnClickListener;
import net.brasaro.go.core.util.CoreUiUtil;

import rx.functions.Func0;

public class GoButton extends AppCompatButton implements ProviderView, LocalizedTextPresenterView {

    /**
     * Field initializers run before the constructor body, so this provider already exists when
     * processAttribute asks it for the analytics name.
     */
    private ViewAnalyticsDataProvider mViewDataProvider
            = new ViewAnalyticsDataProvider(this);

    /**
     * Filled from XML only when bit 2 is set. setTextKey changes it without refreshing the text,
     * so call updateText afterwards.
     */
    private String mTextKey;
    /**
     * For example, a value of 5 is 1 + 4: custom font and analytics on, localization off.
     */
    private int mFeatureMask;

    public GoButton(Context context) {
        super(context);

        init();
    }

    public GoButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        processAttribute(context, attrs);

        init();
    }

    public GoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        processAttribute(context, attrs);

        init();
    }

    public void setTextKey(String textKey) {
        this.mTextKey = textKey;
    }

    private void init() {
        updateText();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The callback reads mFeatureMask on each click rather than once when the listener is
        // wrapped.
        super.setOnClickListener(AnalyticsOnClickListener.wrap(onClickListener, new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return isAnalytics();
            }
        }, mViewDataProvider, null));
    }

    @Override
    public void updateText() {
        // Needs both the localization bit and a key; otherwise the text set in XML or by setText
        // is left as it is.
        if (isLocalized() && this.mTextKey != null) {
            String text = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(this.mTextKey);
            setText(text);
        }
    }

    private void processAttribute(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.LocalizedFontableView, 0, 0);
        try {
            // Read first, because isLocalized and isAnalytics below test this mask. A missing
            // attribute gives 0, with every feature off.
            mFeatureMask = styledAttributes.getInt(R.styleable.LocalizedFontableView_features, 0);

            if (isLocalized()) {
                mTextKey = styledAttributes.getString(R.styleable.LocalizedFontableView_textKey);
            }

            if (isAnalytics()) {
                // Takes the raw AttributeSet rather than the TypedArray, so it does its own
                // lookup.
                mViewDataProvider.extractAnalyticsName(attrs, context);
            }
        } finally {
            styledAttributes.recycle();
        }

        if (isFontable()) {
            // Runs after the TypedArray is recycled. setCustomFont is handed the raw attributes
            // and styleable ids and reads the font itself.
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

    public void setAnalyticsId(int id) {
        mViewDataProvider.setSelfId(id);
    }

    public void setAnalyticsParentId(int id) {
        mViewDataProvider.setParentId(id);
    }

    public void setAnalyticsName(String name) {
        mViewDataProvider.setName(name);
    }

    public void setAnalyticsContextProvider(ExtensionDataProvider contextProvider) {
        mViewDataProvider.setExtensionDataProvider(contextProvider);
    }

    @Override
    public AnalyticsDataProvider getDataProvider() {
        return mViewDataProvider;
    }
}
