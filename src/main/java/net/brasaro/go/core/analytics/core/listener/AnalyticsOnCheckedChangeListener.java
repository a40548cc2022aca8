package net.brasaro.go.core.analytics.core.listener;

import android.widget.CompoundButton;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.AnalyticsDataProviderWrapper;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;

import rx.functions.Func0;
import rx.functions.Func2;

/**
 * Logs a TAPPED event when the button is shown and the predicate allows it. The wrapped listener
 * is then called whether or not anything was logged.
 */
public class AnalyticsOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Func0<Boolean> mAnalyticsPredicate;
    private final CompoundButton.OnCheckedChangeListener mListener;
    private final AnalyticsDataProvider mDataProvider;
    private final Func2<CompoundButton, Boolean, ExtensionDataProvider> mExtensionDataProviderFactory;
    private AnalyticsDataProviderWrapper mDataProviderWrapper;

    /**
     * Wraps {@code listener} with one that reports to analytics if case {@code analyticsPredicate} is not defined or resolves to {@code true}.
     * In case of {@code compoundButton} is not visible to user, this listener will skip dispatching analytics tapped events to AnalyticsDispatcher
     *
     * @param listener            The listener to be wrapped.
     * @param analyticsPredicate  Predicate determining if analytics tracking takes place.
     * @param analyticsDataProvider Provider of extra data for tracking the view.
     * @param extensionDataProviderFactory Factory of extra data for the changed button and its new state.
     */
    public static CompoundButton.OnCheckedChangeListener wrap(
            final CompoundButton.OnCheckedChangeListener listener, final Func0<Boolean> analyticsPredicate, final AnalyticsDataProvider analyticsDataProvider,final Func2<CompoundButton, Boolean, ExtensionDataProvider> extensionDataProviderFactory) {
        return new AnalyticsOnCheckedChangeListener(analyticsPredicate, analyticsDataProvider, extensionDataProviderFactory, listener);
    }

    /**
     * Wraps {@code listener} using a default factory that reports the new checked state.
     *
     * @param listener            The listener to be wrapped.
     * @param analyticsPredicate  Predicate determining if analytics tracking takes place.
     * @param analyticsDataProvider Provider of extra data for tracking the view.
     */
    public static CompoundButton.OnCheckedChangeListener wrap(CompoundButton.OnCheckedChangeListener listener,
                                                             Func0<Boolean> analyticsPredicate,
                                                             AnalyticsDataProvider analyticsDataProvider) {
        // The default factory reports the new checked state as "true" or "false" under NewState.
        final Func2<CompoundButton, Boolean, ExtensionDataProvider> defaultWrapperFactory = new Func2<CompoundButton, Boolean, ExtensionDataProvider>() {

            @Override
            public ExtensionDataProvider call(final CompoundButton compoundButton, final Boolean isChecked) {
                return new ExtensionDataProvider() {

                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put(AnalyticsProperties.NewState, String.valueOf(isChecked));
                    }
                };
            }
        };
        return wrap(listener, analyticsPredicate, analyticsDataProvider, defaultWrapperFactory);
    }

    public AnalyticsOnCheckedChangeListener(final Func0<Boolean> analyticsPredicate, final AnalyticsDataProvider analyticsDataProvider, final Func2<CompoundButton, Boolean, ExtensionDataProvider> extensionDataProviderFactory, final CompoundButton.OnCheckedChangeListener listener) {
        mAnalyticsPredicate = analyticsPredicate;
        mDataProvider = analyticsDataProvider;
        mExtensionDataProviderFactory = extensionDataProviderFactory;
        mListener = listener;

        // The wrapper exists only when a factory is given. Without one, events carry only the base
        // provider's data.
        if (mExtensionDataProviderFactory != null) {
            mDataProviderWrapper = new AnalyticsDataProviderWrapper(mDataProvider);
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Hidden buttons and buttons not attached to a window log nothing. Because of
        // short-circuiting, the predicate is called only for buttons that are shown.
        if (compoundButton.isShown() && (mAnalyticsPredicate == null || mAnalyticsPredicate.call())) {
            // Each event gets a new extension provider built from the button and its new state,
            // wrapped around the base provider.
            AnalyticsDispatcher.getInstance().log(AnalyticsEvent.TAPPED, mDataProviderWrapper == null ? mDataProvider : mDataProviderWrapper.wrap(mExtensionDataProviderFactory.call(compoundButton, isChecked)));
        }

        // The static wrap methods accept a null listener. In that case only analytics runs.
        if (mListener != null) {
            mListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
