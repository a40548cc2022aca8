/*
 * Adds a single result callback on top of the pending result. Completion is pushed to the callback
 * if it is already set, and setting the callback replays an outcome that arrived earlier.
 * Callbacks run on the completing thread while it holds the instance lock.
 */
package net.brasaro.autosuggestsdk.internal.common;

import net.brasaro.autosuggestsdk.common.Listener;
import net.brasaro.autosuggestsdk.common.PendingResult;

/**
 *
 * @param <T> the type of result
 * @param <E> the error type that is thrown
 */
public class PendingResultImpl<T, E extends Exception> extends PendingResultBaseImpl<T, E> implements PendingResult<T, E> {

    private Listener<T, E> mResultCallback;

    public PendingResultImpl() {
    }

    @Override
    public synchronized void setResultCallback(Listener<T, E> resultCallback) {
        mResultCallback = resultCallback;
        if (mSucceeded) {
            // Success is checked first, so if both a result and an error were stored, only
            // onSuccess fires.
            mResultCallback.onSuccess(mResult);
        } else if (mError != null) {
            mResultCallback.onError(mError);
        }
    }

    @Override
    public synchronized void setResult(T result) {
        super.setResult(result);
        if (mResultCallback != null) {
            mResultCallback.onSuccess(result);
        }
    }

    @Override
    public synchronized void setError(E error) {
        super.setError(error);
        if (mResultCallback != null) {
            mResultCallback.onError(error);
        }
    }
}
