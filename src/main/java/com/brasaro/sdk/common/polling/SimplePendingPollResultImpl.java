/*
 * Keeps the latest poll value and completion flag, and forwards each setResult or setError to a
 * SimplePollingListener. When the listener is registered late, the stored state is replayed to it.
 */
package com.brasaro.sdk.common.polling;

public class SimplePendingPollResultImpl<T, E extends Exception> extends PendingResultBaseImpl<T, E> implements SimplePendingPollResult<T,E> {

    private SimplePollingListener<T, E> mResultCallback;
    private boolean mIsComplete;


    @Override
    public synchronized void setResultCallback(SimplePollingListener<T, E> listener) {
        mResultCallback = listener;
        // Success is checked first, so if a result arrived before an error, a late listener gets
        // only onPollResult, with isComplete set to true by that error.
        if(mSucceeded) {
            mResultCallback.onPollResult(mResult, mIsComplete);
        } else if (mError != null) {
            mResultCallback.onError(mError);
        }
    }

    @Override
    public synchronized void setResult(T result, boolean isComplete) {
        super.setResult(result);
        mIsComplete = isComplete;
        if(mResultCallback != null) {
            mResultCallback.onPollResult(result, isComplete);
        }
    }

    @Override
    public synchronized void setError(E error) {
        super.setError(error);
        mIsComplete = true;
        if(mResultCallback != null) {
            mResultCallback.onError(error);
        }
    }
}
