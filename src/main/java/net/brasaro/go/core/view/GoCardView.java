/*
 * CardView that reports its clicks to analytics through its own ViewAnalyticsDataProvider. The XML
 * constructors take an analytics name from the attributes, and the setAnalytics methods can supply
 * ids, a name and context data later. Unlike GoButton, there is no features mask, so every click
 * listener set on it is wrapped for analytics.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnClickListener;

public class GoCardView extends CardView implements ProviderView {

    /**
     * Created during field initialization, before processAttribute runs in the constructor body.
     */
    private ViewAnalyticsDataProvider mViewDataProvider
            = new ViewAnalyticsDataProvider(this);

    public GoCardView(Context context) {
        // No attributes are read here, so a name can come only from setAnalyticsName.
        super(context);
    }

    public GoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        processAttribute(context, attrs);
    }

    public GoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        processAttribute(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The enable callback is null here, where GoButton passes a check of its analytics bit.
        super.setOnClickListener(AnalyticsOnClickListener.wrap(onClickListener, null, mViewDataProvider, null));
    }

    private void processAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.LocalizedFontableView, 0, 0);
        try {
            // The name is read from the raw AttributeSet, not from the TypedArray.
            mViewDataProvider.extractAnalyticsName(attrs, context);
        } finally {
            typedArray.recycle();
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

    public void setAnalyticsContextProvider(ExtensionDataProvider contextProvider) {
        mViewDataProvider.setExtensionDataProvider(contextProvider);
    }

    @Override
    public AnalyticsDataProvider getDataProvider() {
        return mViewDataProvider;
    }
}
