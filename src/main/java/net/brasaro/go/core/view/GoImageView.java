/*
 * Adds click analytics to an ImageView through a per-view ViewAnalyticsDataProvider. Both XML
 * constructors pull the analytics name from the attributes after the superclass has applied them;
 * the context-only one leaves the name to setAnalyticsName. setOnClickListener hands each listener
 * to AnalyticsOnClickListener.wrap with the provider, and getDataProvider exposes that same
 * provider.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnClickListener;

public class GoImageView extends ImageView implements ProviderView {
    private ViewAnalyticsDataProvider mViewDataProvider = new ViewAnalyticsDataProvider(this);

    public GoImageView(Context context) {
        super(context);
    }

    public GoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttribute(context, attrs);
    }

    /**
     * Passes defStyle through to ImageView, but the name extraction below receives only the
     * context and attributes.
     */
    public GoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processAttribute(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(AnalyticsOnClickListener.wrap(l, null, mViewDataProvider, null));
    }

    private void processAttribute(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.LocalizedFontableView, 0, 0);
        try {
            // No feature check guards this call; the name is read from the raw attributes rather
            // than from the TypedArray.
            mViewDataProvider.extractAnalyticsName(attributeSet, context);

        } finally {
            ta.recycle();
        }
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

    @Override
    public AnalyticsDataProvider getDataProvider() {
        // Returns the same provider instance the setters and click wrapper use.
        return mViewDataProvider;
    }
}
