/*
 * Switch that feeds analytics through one shared data provider. The attribute constructors take
 * the analytics name from XML, and checked-change listeners are wrapped by
 * AnalyticsOnCheckedChangeListener. The provider is assigned in each constructor before
 * processAttribute uses it, and the setters and getDataProvider act on it.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnCheckedChangeListener;

public class GoSwitch extends SwitchCompat implements ProviderView {

    private ViewAnalyticsDataProvider mViewDataProvider;

    public GoSwitch(Context context) {
        super(context);
        // Context-only path: no attributes are read, so no analytics name comes from XML.
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
    }

    public GoSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
    }

    public GoSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Each listener is passed to the wrapper with null in its second slot plus the shared
        // provider; this wrapper takes no fourth value, unlike the click and seek-bar ones.
        super.setOnCheckedChangeListener(AnalyticsOnCheckedChangeListener.wrap(listener, null, mViewDataProvider));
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
