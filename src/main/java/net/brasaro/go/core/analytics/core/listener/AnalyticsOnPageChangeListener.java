/*
 * Reports ViewPager page selections to AnalyticsDispatcher as SELECTED events and forwards each
 * callback to an optional wrapped listener. create builds one with no wrapped listener, and wrap
 * forwards to the given one. When an extension factory is supplied, each logged provider is the
 * base provider wrapped with the factory's data for the selected position. Otherwise the base
 * provider is logged alone.
 */
package net.brasaro.go.core.analytics.core.listener;

import android.support.v4.view.ViewPager;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.AnalyticsDataProviderWrapper;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;

import rx.functions.Func0;
import rx.functions.Func1;

public class AnalyticsOnPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Null when built through create, so each callback checks it before forwarding.
     */
    private ViewPager.OnPageChangeListener mChangeListener;
    private final Func0<Boolean> mAnalyticsPredicate;
    private final AnalyticsDataProvider mAnalyticsDataProvider;
    /**
     * Paired with mAnalyticsDataProviderWrapper: the wrapper exists only when this factory was
     * non-null at construction. onPageSelected therefore calls the factory only when the wrapper
     * is present.
     */
    private Func1<Integer, ExtensionDataProvider> mExtensionDataProviderFactory;
    private AnalyticsDataProviderWrapper mAnalyticsDataProviderWrapper;

    /**
     * Creates an OnPageChangeListener that will report page changed analytics event
     *
     * @param analyticsPredicate
     * @param analyticsDataProvider
     * @param extensionDataProviderFactory
     */
    public static ViewPager.OnPageChangeListener create(final Func0<Boolean> analyticsPredicate,  final AnalyticsDataProvider analyticsDataProvider, final Func1<Integer, ExtensionDataProvider> extensionDataProviderFactory) {
        return new AnalyticsOnPageChangeListener(null, analyticsPredicate, analyticsDataProvider, extensionDataProviderFactory);
    }

    /**
     * Wraps {@code changeListener} with one that reports a page changed to analytics if case {@code analyticsPredicate} is not defined or resolves to {@code true}.
     *
     * @param changeListener            The listener to be wrapped.
     * @param analyticsPredicate  Predicate determining if analytics tracking takes place.
     * @param extensionDataProviderFactory Factory of extra data for the selected position.
     */
    public static ViewPager.OnPageChangeListener wrap(final ViewPager.OnPageChangeListener changeListener, final Func0<Boolean> analyticsPredicate,  final AnalyticsDataProvider dataProvider, final Func1<Integer, ExtensionDataProvider> extensionDataProviderFactory) {
        // Unlike AnalyticsOnClickListener.wrap, a null listener is accepted here and gives a
        // listener that only reports.
        return new AnalyticsOnPageChangeListener(changeListener, analyticsPredicate, dataProvider, extensionDataProviderFactory);
    }

    public AnalyticsOnPageChangeListener(ViewPager.OnPageChangeListener listener, final Func0<Boolean> analyticsPredicate,  final AnalyticsDataProvider dataProvider, final Func1<Integer, ExtensionDataProvider> extensionDataProviderFactory) {
        mChangeListener = listener;
        mAnalyticsPredicate = analyticsPredicate;
        mAnalyticsDataProvider = dataProvider;
        mExtensionDataProviderFactory = extensionDataProviderFactory;

        // Built once and reused for every selection, always around the data provider passed to
        // this constructor.
        if(extensionDataProviderFactory != null) {
            mAnalyticsDataProviderWrapper = new AnalyticsDataProviderWrapper(mAnalyticsDataProvider);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling is only forwarded and never reported.
        if (mChangeListener != null) {
            mChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The predicate is checked on each selection, so tracking can change at runtime, and a
        // null predicate means always log. For example, selecting position 2 with a factory logs
        // the wrapper around factory.call(2).
        if (mAnalyticsPredicate == null || mAnalyticsPredicate.call()) {
            AnalyticsDispatcher.getInstance().log(AnalyticsEvent.SELECTED, mAnalyticsDataProviderWrapper == null ? mAnalyticsDataProvider : mAnalyticsDataProviderWrapper.wrap(mExtensionDataProviderFactory.call(position)));
        }
        // The analytics event is logged before the wrapped listener runs, so it is recorded even
        // if that listener throws.
        if (mChangeListener != null) {
            mChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll state changes are forwarded only and never reported.
        if (mChangeListener != null) {
            mChangeListener.onPageScrollStateChanged(state);
        }
    }
}
