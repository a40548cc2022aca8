/*
 * Adapts a PollingListener for T into a listener for W. Each poll result is converted with the
 * given function, while the session, the completion flag and errors pass through unchanged.
 * getWrappedListener lets the wrapping pending result return the original listener.
 */
package com.brasaro.sdk.common.polling;

import com.brasaro.sdk.common.util.Function;

public class WrapperPollingListener<W, T, S, E> implements PollingListener<W, S, E> {

    private PollingListener<T, S, E> mWrappedListener;

    private Function<T, W> mConverterWtoT;

    public WrapperPollingListener(PollingListener<T, S, E> wrappedListener, Function<T, W> WtoTConverter) {
        mWrappedListener = wrappedListener;
        mConverterWtoT = WtoTConverter;
    }

    @Override
    public void onPollResult(W result, S session, boolean isComplete) {
        mWrappedListener.onPollResult(mConverterWtoT.apply(result), session, isComplete);
    }

    @Override
    public void onError(E error) {
        mWrappedListener.onError(error);
    }

    public PollingListener<T, S, E> getWrappedListener() {
        return mWrappedListener;
    }
}
