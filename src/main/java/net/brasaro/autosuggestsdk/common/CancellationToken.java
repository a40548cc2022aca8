package net.brasaro.autosuggestsdk.common;

import java.util.concurrent.CancellationException;

/**
 * A CancellationToken represents a token that can be used to cancel an asynchronous operation in its entirety.
 * Canceling it changes the value returned by isCanceled, and causes
 * the CancelListener to be fired.
 *
 * @see CancelListener for implementing user-specific cancellation logic.
 */
public interface CancellationToken {

    /**
     * Gets a value that indicates whether cancellation has been requested.
     * @return true if cancellation has been requested for this token; otherwise, false.
     */
    boolean isCanceled();

    /**
     * Adds a listener that will be called when this CancellationToken is canceled.
     */
    void addCancelListener(CancelListener listener);

    /**
     * Removes a listener previously added to this CancellationToken.
     */
    void removeCancelListener(CancelListener listener);

    /**
     * Throws a {@link CancellationException} if this token has had cancellation requested.
     */
    void throwIfCancelled() throws CancellationException;

}
