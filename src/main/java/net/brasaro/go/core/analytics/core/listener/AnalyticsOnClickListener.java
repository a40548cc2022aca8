package net.brasaro.go.core.analytics.core.listener;

import android.view.View;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.AnalyticsDataProviderWrapper;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.TimedGate;

import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Logs a TAPPED event, then always calls the wrapped listener. The gate limits only the logging,
 * never the click itself.
 */
public class AnalyticsOnClickListener implements View.OnClickListener {
    private final Func0<Boolean> mAnalyticsPredicate;
    private final View.OnClickListener mListener;
    private final AnalyticsDataProvider mDataProvider;
    private final Func1<View, ExtensionDataProvider> mExtensionDataProviderFactory;
    private final TimedGate mTimeGate;
    private AnalyticsDataProviderWrapper mDataProviderWrapper;

    /**
     * Wraps {@code listener} with one that reports to analytics if case {@code analyticsPredicate} is not defined or resolves to {@code true}.
     * When {@code listener} is {@code null}, this method returns {@code null}.
     *
     * @param listener            The listener to be wrapped.
     * @param analyticsPredicate  Predicate determining if analytics tracking takes place.
     * @param dataProvider        Provider of extra data for tracking the view.
     * @param extensionDataProviderFactory Factory of extra data for the clicked view.
     */
    public static View.OnClickListener wrap(final View.OnClickListener listener, final Func0<Boolean> analyticsPredicate, final AnalyticsDataProvider dataProvider,final Func1<View, ExtensionDataProvider> extensionDataProviderFactory) {
        // A null listener gives null, so a listener made here never calls onClick on null. The
        // public constructor does no such check.
        return listener == null ? null : new AnalyticsOnClickListener(analyticsPredicate, dataProvider, extensionDataProviderFactory, listener);
    }

    public AnalyticsOnClickListener(final Func0<Boolean> analyticsPredicate,  final AnalyticsDataProvider dataProvider, final Func1<View, ExtensionDataProvider> extensionDataProviderFactory, final View.OnClickListener listener) {
        mAnalyticsPredicate = analyticsPredicate;
        mDataProvider = dataProvider;
        mExtensionDataProviderFactory = extensionDataProviderFactory;
        mListener = listener;
        // Each listener instance has its own gate.
        mTimeGate = new TimedGate();


        if (mExtensionDataProviderFactory != null) {
            mDataProviderWrapper = new AnalyticsDataProviderWrapper(mDataProvider);
        }
    }

    /**
     * Only for debouncing listeners is canEnter consulted, and only after the predicate passes.
     * Other listeners log on every click that passes the predicate. The event is logged before the
     * listener runs.
     */
    @Override
    public void onClick(final View view) {
        // Debounced listeners are only reported when the gate lets the click through
        if ((mAnalyticsPredicate == null || mAnalyticsPredicate.call()) && (!(mListener instanceof TimedDebouncingOnClickListener) || mTimeGate.canEnter())) {
            // The factory receives the clicked view.
            AnalyticsDispatcher.getInstance().log(AnalyticsEvent.TAPPED, mDataProviderWrapper == null ? mDataProvider : mDataProviderWrapper.wrap(mExtensionDataProviderFactory.call(view)));
        }
        mListener.onClick(view);
    }
}
