/*
 * Keeps one analytics page-change listener registered among the caller's listeners and gives it a
 * function that turns a position into context data. That function is a field initializer, so it
 * already exists when the constructor body runs. Each constructor makes the data provider, the
 * attribute constructor reads the analytics name from XML, and init then builds the analytics
 * listener from the provider and the function. The setters and getDataProvider share the provider.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnPageChangeListener;

import rx.functions.Func1;

/**
 * View pager whose page-change listeners are joined by one analytics listener, so analytics also
 * receive the selected page index.
 */
public class GoViewPager extends ViewPager implements ProviderView {

    private ViewAnalyticsDataProvider mViewDataProvider;
    private OnPageChangeListener mAnalyticsListener;

    /**
     * Maps a position to a new provider that writes it as a string under SelectedIndex; e.g.
     * position 2 puts "2". Each call builds a fresh provider that captures its own position.
     */
    Func1<Integer, ExtensionDataProvider> mProviderFunc1 = new Func1<Integer, ExtensionDataProvider>() {
        @Override
        public ExtensionDataProvider call(final Integer position) {
            return new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    context.put(AnalyticsProperties.SelectedIndex, String.valueOf(position));
                }
            };
        }
    };

    public GoViewPager(final Context context) {
        super(context);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        // Init must follow the provider assignment because it passes mViewDataProvider to the
        // analytics listener.
        init();
    }

    public GoViewPager(final Context context,
                       final AttributeSet attrs) {
        super(context, attrs);
        mViewDataProvider = new ViewAnalyticsDataProvider(this);
        processAttribute(context, attrs);
        init();
    }

    /**
     * This creates the analytics listener that addOnPageChangeListener attaches. The listener is
     * not attached here.
     */
    private void init() {
        mAnalyticsListener = AnalyticsOnPageChangeListener.create(null, mViewDataProvider, mProviderFunc1);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // The analytics listener is attached once, just before the newest listener, so a selection
        // is logged once; listeners added earlier keep receiving callbacks.
        removeOnPageChangeListener(mAnalyticsListener);
        // Trace: adding A gives [analytics, A]; adding B removes the analytics listener to leave
        // [A], then appends to give [A, analytics, B].
        super.addOnPageChangeListener(mAnalyticsListener);
        super.addOnPageChangeListener(listener);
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
