/*
 * Seek bar that reports to analytics through one shared data provider. The attribute constructors
 * take the analytics name from XML. Each seek-bar change listener is wrapped by
 * AnalyticsSeekbarStopTrackingListener. Constructors assign the provider before processAttribute
 * uses it, and the setters and getDataProvider work on that same provider.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.AnalyticsSeekbarStopTrackingListener;

public class GoSeekbar extends SeekBar implements ProviderView {

    private ViewAnalyticsDataProvider mViewDataProvider;

    public GoSeekbar(final Context context) {
        super(context);
        // The Context-only path reads no attributes, so no analytics name is taken from XML.
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
    }

    public GoSeekbar(final Context context,
                     final AttributeSet attrs) {
        super(context, attrs);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
    }

    public GoSeekbar(final Context context,
                     final AttributeSet attrs,
                     final int defStyle) {
        super(context, attrs, defStyle);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Every listener set here goes through the wrapper with the shared provider, with null in
        // the other two slots; as with SeekBar, a new call replaces the earlier listener.
        super.setOnSeekBarChangeListener(
                AnalyticsSeekbarStopTrackingListener.wrap(listener, null, mViewDataProvider, null));
    }

    private void processAttribute(final Context context,
                                  final AttributeSet attrs) {
        final TypedArray arr =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.LocalizedFontableView, 0, 0);
        try {
            mViewDataProvider.extractAnalyticsName(attrs, context);
        } finally {
            // Released in finally even if extraction throws.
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
