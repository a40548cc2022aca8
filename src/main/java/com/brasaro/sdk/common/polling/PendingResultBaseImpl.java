/*
 * Shared synchronized state for pending results: the stored result, the error, a success flag, and
 * a cancellation flag with its listeners. Subclasses call setResult or setError and then notify
 * their own callback. cancel only sets the flag and notifies cancel listeners; it stores no error
 * and does not touch any result callback.
 */
package com.brasaro.sdk.common.polling;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;

public abstract class PendingResultBaseImpl<T, E extends Exception> implements PendingResultBase<T, E> {

    protected T mResult;
    protected E mError;
    /**
     * Cancel listeners are held in a set, so adding the same listener twice registers it once.
     */
    private Set<CancelListener> mCancelListeners = new HashSet<>();
    private boolean mCancelled = false;
    protected boolean mSucceeded = false;

    @Override
    public synchronized void cancel() {
        mCancelled = true;
        // Iterating over a copy lets a listener call removeCancelListener during onCancel on this
        // thread without causing a ConcurrentModificationException.
        for (CancelListener cancelListener : new HashSet<>(mCancelListeners)) {
            cancelListener.onCancel();
        }
    }

    @Override
    public synchronized T getResult() {
        return mResult;
    }

    protected synchronized void setResult(T result) {
        // Lets subclasses tell a stored null result apart from no result yet.
        mSucceeded = true;
        mResult = result;
    }

    @Override
    public synchronized E getError() {
        return mError;
    }

    protected synchronized void setError(E error) {
        mError = error;
    }

    @Override
    public synchronized boolean isCanceled() {
        return mCancelled;
    }

    @Override
    public synchronized void addCancelListener(CancelListener cancelListener) {
        mCancelListeners.add(cancelListener);
        // A listener added after cancel is notified at once, so late registrants still see the
        // cancellation.
        if(mCancelled) {
            cancelListener.onCancel();
        }
    }

    @Override
    public synchronized void removeCancelListener(CancelListener cancelListener) {
        mCancelListeners.remove(cancelListener);
    }

    @Override
    public synchronized void throwIfCancelled() throws CancellationException {
        if(isCanceled()) {
            throw new CancellationException();
        }
    }
}
