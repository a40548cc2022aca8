package com.brasaro.attachment.carhire.platform.core.polling;

/**
 * Interface for notifying on success or error of a poll.
 */
public interface PollingDataHandlerListener<T, E> {
    /**
     * Notified when new Data arrives.
     *
     * @param data       the latest data
     * @param isComplete True if polling complete - i.e. have all data
     */
    public void onPollResult(T data, boolean isComplete);

    /**
     * Notified when fatal exception.
     *
     * @param error E
     */
    public void onPollError(E error);

}
