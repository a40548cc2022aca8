package com.brasaro.sdk.common.util;

/**
 * A poll timer allows you to:
 *  - specify a maximum timeout value
 *  - know when a poll interval elapses
 *
 * The maximum timeout must always be greater than 0: {@code timeoutInterval > 0}
 *
 * Poll intervals must always be greater than 0: {@code pollInterval > 0}.
 * There are two poll interval:
 *      initial interval and then one used for all other intervals.
 * If no initial interval is specified, the total period interval is used.
 */
public interface PollTimer {

    /**
     * Returns the PollTimerListener.
     */
    public PollTimerListener getListener();

    /**
     * Sets a PollTimer listener.
     */
    public void setListener(PollTimerListener listener);

    /**
     * Starts polling at a predefined interval.
     */
    void start();

    /**
     * Stops polling.
     */
    void stop();

    /**
     * Requests the next poll. Both implementations here ignore it unless start() was called and no
     * poll is already pending.
     */
    void advance();
}
