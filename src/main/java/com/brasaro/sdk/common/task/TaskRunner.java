package com.brasaro.sdk.common.task;

/**
 * Object which runs a {@link Runnable} on a particular thread.
 */
public interface TaskRunner {
    /**
     * The implementation picks the thread; the action may not have run on return.
     */
    void post(Runnable runnable);
}
