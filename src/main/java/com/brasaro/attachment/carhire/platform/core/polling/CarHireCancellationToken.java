package com.brasaro.attachment.carhire.platform.core.polling;

/**
 * <p/>
 * Defines an interface to allow callers of {@link CarHirePollingDataHandler} to cancel a polling request.
 *
 */
public interface CarHireCancellationToken {

    /**
     * Cancels a polling request.
     */
    public void cancel();
}
