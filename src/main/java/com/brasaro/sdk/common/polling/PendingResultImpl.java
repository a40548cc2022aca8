/*
 * A pending result that delivers each setResult or setError to a Listener, and replays the stored
 * outcome to a listener registered later.
 */
package com.brasaro.sdk.common.polling;

public class PendingResultImpl<T, E extends Exception> extends PendingResultBaseImpl<T, E> implements PendingResult<T, E> {

    private Listener<T, E> mResultCallback;

    @Override
    public synchronized void setResultCallback(Listener<T, E> listener) {
        mResultCallback = listener;
        // Success is checked before error, so when both are stored only onSuccess is replayed;
        // testing mSucceeded means a null result is replayed too.
        if(mSucceeded) {
            mResultCallback.onSuccess(mResult);
        } else if (mError != null) {
            mResultCallback.onError(mError);
        }
    }

    @Override
    public synchronized void setResult(T result) {
        super.setResult(result);
        if(mResultCallback != null) {
            mResultCallback.onSuccess(result);
        }
    }

    @Override
    public synchronized void setError(E error) {
        super.setError(error);
        if(mResultCallback != null) {
            mResultCallback.onError(error);
        }
    }
}
