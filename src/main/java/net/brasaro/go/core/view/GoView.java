/*
 * Plain view that takes part in analytics through one shared data provider. The attribute
 * constructors take its analytics name from XML, and every click listener is wrapped by
 * AnalyticsOnClickListener. The provider is assigned in each constructor before processAttribute
 * needs it, and the setters and getDataProvider use that instance.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnClickListener;

public class GoView extends View implements ProviderView {

    private ViewAnalyticsDataProvider mViewDataProvider;

    public GoView(Context context) {
        super(context);
        // The Context-only path reads no attributes, so no analytics name comes from XML.
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
    }

    public GoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
    }

    public GoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // No feature mask here: null goes in the predicate slot, with the shared provider.
        super.setOnClickListener(AnalyticsOnClickListener.wrap(l, null, mViewDataProvider, null));
    }

    private void processAttribute(final Context context,
                                  final AttributeSet attrs) {
        final TypedArray arr =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.LocalizedFontableView, 0, 0);
        try {
            mViewDataProvider.extractAnalyticsName(attrs, context);
        } finally {
            // Recycled in finally even when extraction throws.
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
