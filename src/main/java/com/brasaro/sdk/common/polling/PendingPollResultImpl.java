/*
 * Holds the latest poll result, session and completion flag, and forwards each update or error to
 * a registered PollingListener. A callback set after data has arrived gets the stored state
 * replayed at once, so registering late loses nothing. An error marks the poll complete and clears
 * the session.
 */
package com.brasaro.sdk.common.polling;

public class PendingPollResultImpl<T, S, E extends Exception> extends PendingResultBaseImpl<T, E> implements PendingPollResult<T, S, E> {

    private PollingListener<T, S, E> mResultCallback;
    private boolean mIsComplete;
    /**
     * Volatile because setSession is not synchronized; setResult writes it and setError clears it.
     */
    private volatile S mSession;

    public synchronized PollingListener<T, S, E> getResultCallback() {
        return mResultCallback;
    }

    @Override
    public synchronized void setResultCallback(PollingListener<T, S, E> listener) {
        mResultCallback = listener;
        // The replay tests mResult against null, so a stored null result is not replayed; when
        // both a result and an error are stored, both are replayed.
        if(mResult != null) {
            mResultCallback.onPollResult(mResult, mSession, mIsComplete);
        }
        if(mError != null) {
            mResultCallback.onError(mError);
        }
    }

    public synchronized void setResult(T result, S session, boolean isComplete) {
        super.setResult(result);
        mIsComplete = isComplete;
        setSession(session);
        if(mResultCallback != null) {
            mResultCallback.onPollResult(result, session, isComplete);
        }
    }

    @Override
    public synchronized void setError(E error) {
        super.setError(error);
        mIsComplete = true;
        setSession(null);
        if(mResultCallback != null) {
            mResultCallback.onError(error);
        }
    }

    public void setSession(S session) {
        mSession = session;
    }
}
