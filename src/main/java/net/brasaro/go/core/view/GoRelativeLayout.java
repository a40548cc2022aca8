/*
 * Relative layout that joins the analytics scheme without any feature mask. In the attribute
 * constructors the analytics name is always taken from XML, and every click listener set on it is
 * wrapped for analytics. Each constructor assigns the data provider before processAttribute uses
 * it. The public setters and getDataProvider all share that one provider.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnClickListener;

public class GoRelativeLayout extends RelativeLayout implements ProviderView {

    /**
     * Protected, so subclasses reach the same provider this class wraps listeners with; it is
     * assigned right after super() in each constructor.
     */
    protected ViewAnalyticsDataProvider mViewDataProvider;

    public GoRelativeLayout(final Context context) {
        super(context);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
    }

    public GoRelativeLayout(final Context context,
                            final AttributeSet attrs) {
        super(context, attrs);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
    }

    public GoRelativeLayout(final Context context,
                            final AttributeSet attrs,
                            final int defStyle) {
        super(context, attrs, defStyle);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Passes null in the predicate slot that GoTextView fills with its analytics-bit check,
        // along with the shared provider.
        super.setOnClickListener(AnalyticsOnClickListener.wrap(l, null, mViewDataProvider, null));
    }

    private void processAttribute(final Context context,
                                  final AttributeSet attrs) {
        final TypedArray arr =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.LocalizedFontableView, 0, 0);
        try {
            mViewDataProvider.extractAnalyticsName(attrs, context);
        } finally {
            // Recycled in finally so the array is released even if extraction throws.
            arr.recycle();
        }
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
