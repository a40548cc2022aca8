/*
 * Decorates a SeekBar listener so that releasing the thumb may log one analytics event before the
 * original listener runs. The predicate is read again at each release, and extension data comes
 * from a factory called with the seek bar at that moment.
 */
package net.brasaro.go.core.analytics.core;

import android.widget.SeekBar;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.AnalyticsDataProviderWrapper;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;

import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Logs a VALUE_CHANGED event when the user lets go of the seek bar and the predicate allows it.
 * Every callback is then passed on to the wrapped listener, if any.
 */
public class AnalyticsSeekbarStopTrackingListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Null is allowed; every forwarding call checks it.
     */
    private final SeekBar.OnSeekBarChangeListener mListener;
    private final Func0<Boolean> mAnalyticsPredicate;
    private final AnalyticsDataProvider mDataProvider;
    private final Func1<SeekBar, ExtensionDataProvider> mExtensionDataProviderFactory;
    /**
     * Created only when a factory is given, so a null wrapper below means there is no factory to
     * call.
     */
    private AnalyticsDataProviderWrapper mDataProviderWrapper;

    /**
     * Wraps {@code listener} with one that reports the end of a drag to analytics if
     * {@code analyticsPredicate} is not defined or resolves to {@code true}.
     *
     * @param listener                     The listener to be wrapped, may be null.
     * @param analyticsPredicate           Predicate determining if analytics tracking takes place.
     * @param dataProvider                 Provider of extra data for tracking the view.
     * @param extensionDataProviderFactory Factory of extra data for the seek bar, may be null.
     */
    public static SeekBar.OnSeekBarChangeListener wrap(SeekBar.OnSeekBarChangeListener listener,
                                                       Func0<Boolean> analyticsPredicate,
                                                       AnalyticsDataProvider dataProvider,
                                                       Func1<SeekBar, ExtensionDataProvider> extensionDataProviderFactory) {
        // Same as the constructor; a static factory for call sites that wrap an existing listener.
        return new AnalyticsSeekbarStopTrackingListener(listener, analyticsPredicate, dataProvider, extensionDataProviderFactory);
    }

    public AnalyticsSeekbarStopTrackingListener(SeekBar.OnSeekBarChangeListener listener,
                                                Func0<Boolean> analyticsPredicate,
                                                AnalyticsDataProvider dataProvider,
                                                Func1<SeekBar, ExtensionDataProvider> extensionDataProviderFactory) {
        mListener = listener;
        mAnalyticsPredicate = analyticsPredicate;
        mDataProvider = dataProvider;
        mExtensionDataProviderFactory = extensionDataProviderFactory;

        // Without a factory the plain data provider is logged as it is.
        if (mExtensionDataProviderFactory != null) {
            mDataProviderWrapper = new AnalyticsDataProviderWrapper(mDataProvider);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mListener != null) {
            mListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mListener != null) {
            mListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mAnalyticsPredicate == null || mAnalyticsPredicate.call()) {
            // The factory runs on every release, so the extension data reflects the seek bar's
            // progress at that time.
            AnalyticsDispatcher.getInstance().log(AnalyticsEvent.VALUE_CHANGED, mDataProviderWrapper == null
                    ? mDataProvider : mDataProviderWrapper.wrap(mExtensionDataProviderFactory.call(seekBar)));
        }
        // Logging comes first, so the data is read before the wrapped listener reacts to the
        // release.
        if (mListener != null) {
            mListener.onStopTrackingTouch(seekBar);
        }
    }
}
