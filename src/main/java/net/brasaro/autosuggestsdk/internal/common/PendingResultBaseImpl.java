/*
 * Tracks the outcome of an asynchronous operation: a result, an error, and a cancellation flag
 * with its listeners. Every method is synchronized on the instance, so completion, cancellation
 * and listener registration are serialized. Subclasses report completion through setResult or
 * setError. cancel notifies each registered listener, and a listener added after cancelling is
 * notified at once.
 */
package net.brasaro.autosuggestsdk.internal.common;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;

import net.brasaro.autosuggestsdk.common.CancelListener;
import net.brasaro.autosuggestsdk.common.PendingResultBase;

public abstract class PendingResultBaseImpl<T, E extends Exception> implements PendingResultBase<T, E> {

    private Set<CancelListener> mCancelListeners;
    private boolean mCancelled;

    protected T mResult;
    protected E mError;
    /**
     * Kept apart from mResult so that a null result still counts as success; setError leaves this
     * flag false.
     */
    protected boolean mSucceeded;

    public PendingResultBaseImpl() {
        mCancelListeners = new HashSet<CancelListener>();
        mCancelled = false;
        mSucceeded = false;
    }

    @Override
    public synchronized void cancel() {
        mCancelled = true;
        // Iterates over a copy so that a listener can remove itself inside onCancel without
        // disturbing the loop, since the lock is reentrant for the same thread.
        for (CancelListener cl : new HashSet<CancelListener>(mCancelListeners)) {
            cl.onCancel();
        }
    }

    @Override
    public synchronized boolean isCanceled() {
        return mCancelled;
    }

    @Override
    public synchronized void addCancelListener(CancelListener listener) {
        mCancelListeners.add(listener);
        // A listener registered late still gets its callback, so callers need not check isCanceled
        // before adding one.
        if (mCancelled) {
            listener.onCancel();
        }
    }

    @Override
    public synchronized void removeCancelListener(CancelListener listener) {
        mCancelListeners.remove(listener);
    }

    @Override
    public synchronized void throwIfCancelled() throws CancellationException {
        if (isCanceled()) {
            throw new CancellationException();
        }
    }

    @Override
    public synchronized T getResult() {
        return mResult;
    }

    protected synchronized void setResult(T result) {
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
}
