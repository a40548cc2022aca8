package com.brasaro.attachment.carhire.platform.core.polling;

/**
 * <p/>
 * Cancellation token that does nothing, returned when results are already cached.
 */
public class NoOpCancellationToken implements CarHireCancellationToken {

    /**
     * Nothing to stop: the results came from the cache and the listener has already been notified.
     */
    @Override
    public void cancel() {
        // no-op
    }
}
