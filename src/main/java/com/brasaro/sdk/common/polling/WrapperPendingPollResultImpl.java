/*
 * Presents a PendingPollResultImpl of type W as one of type T by delegating every overridden
 * operation to the wrapped instance and converting values at the boundary. Values set here are
 * converted from T to W before the wrapped object stores them. Values read here or delivered to
 * listeners are converted from W to T. Results, errors, sessions and cancellation all live in the
 * wrapped object, so anyone holding it directly shares that state with this wrapper.
 */
package com.brasaro.sdk.common.polling;

import com.brasaro.sdk.common.util.Function;

import java.util.concurrent.CancellationException;

public class WrapperPendingPollResultImpl<W, T, S, E extends Exception>
        extends PendingPollResultImpl<T, S, E> {

    PendingPollResultImpl<W, S, E> mWrapped;

    /**
     * Converts T values set here into W for the wrapped object. As the apply calls show,
     * Function's first type argument is the output and the second is the input.
     */
    Function<W, T> mConverterTtoW;
    /**
     * Converts W values from the wrapped object into T for readers and listeners.
     */
    Function<T, W> mConverterWtoT;

    public WrapperPendingPollResultImpl(PendingPollResultImpl<W, S, E> wrapped,
                                        Function<W, T> wToT,
                                        Function<T, W> tToW) {
        mWrapped = wrapped;
        mConverterTtoW = wToT;
        mConverterWtoT = tToW;
    }

    @Override
    public synchronized PollingListener<T, S, E> getResultCallback() {
        // Relies on setResultCallback having installed a WrapperPollingListener on the wrapped
        // object, and returns the original T listener from it.
        return ((WrapperPollingListener) mWrapped.getResultCallback()).getWrappedListener();
    }

    @Override
    public synchronized void setResultCallback(PollingListener<T, S, E> listener) {
        // The wrapped object replays any stored W result through this adapter, so a late listener
        // receives the result already converted.
        mWrapped.setResultCallback(new WrapperPollingListener<>(listener, mConverterWtoT));
    }

    @Override
    public synchronized void setResult(T result, S session, boolean isComplete) {
        mWrapped.setResult(mConverterTtoW.apply(result), session, isComplete);
    }

    @Override
    public synchronized void setError(E error) {
        mWrapped.setError(error);
    }

    @Override
    public void setSession(S session) {
        mWrapped.setSession(session);
    }

    @Override
    public synchronized void cancel() {
        mWrapped.cancel();
    }

    @Override
    public synchronized T getResult() {
        // The conversion runs on every read, and a stored null is passed to the converter
        // unchanged.
        return mConverterWtoT.apply(mWrapped.getResult());
    }

    @Override
    protected synchronized void setResult(T result) {
        mWrapped.setResult(mConverterTtoW.apply(result));
    }

    @Override
    public synchronized E getError() {
        return mWrapped.getError();
    }

    @Override
    public synchronized boolean isCanceled() {
        return mWrapped.isCanceled();
    }

    @Override
    public synchronized void addCancelListener(CancelListener cancelListener) {
        mWrapped.addCancelListener(cancelListener);
    }

    @Override
    public synchronized void removeCancelListener(CancelListener cancelListener) {
        mWrapped.removeCancelListener(cancelListener);
    }

    @Override
    public synchronized void throwIfCancelled() throws CancellationException {
        mWrapped.throwIfCancelled();
    }
}
