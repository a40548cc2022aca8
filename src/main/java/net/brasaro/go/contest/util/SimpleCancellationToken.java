/*
 * Holds a cancelled flag and a set of listeners, all guarded by the instance lock. cancel() sets
 * the flag and notifies every registered listener. A listener added after cancellation is called
 * at once. throwIfCancelled turns the flag into a CancellationException.
 */
package net.brasaro.go.contest.util;

import com.brasaro.sdk.common.polling.CancelListener;
import com.brasaro.sdk.common.polling.CancellationToken;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * This is a basic implementation of a cancellation token
 *
 */
public class SimpleCancellationToken implements CancellationToken {

    private boolean mCancelled;
    /**
     * A HashSet, so registering the same listener twice stores it once.
     */
    private Set<CancelListener> mCancelListeners = new HashSet<>();

    /**
     * Set this token to the cancelled state
     */
    public synchronized void cancel() {
        mCancelled = true;
        // Listeners run while the lock is held, and each call to cancel() notifies them again.
        for (CancelListener cancelListener : mCancelListeners) {
            cancelListener.onCancel();
        }
    }

    @Override
    public synchronized boolean isCanceled() {
        return mCancelled;
    }

    @Override
    public synchronized void addCancelListener(CancelListener cancelListener) {
        mCancelListeners.add(cancelListener);
        // The listener is stored before being called, so later cancel() calls reach it too.
        if (mCancelled) {
            cancelListener.onCancel();
        }
    }

    @Override
    public synchronized void removeCancelListener(CancelListener cancelListener) {
        mCancelListeners.remove(cancelListener);
    }

    @Override
    public synchronized void throwIfCancelled() throws CancellationException {
        if (isCanceled()) {
            throw new CancellationException();
        }
    }
}
