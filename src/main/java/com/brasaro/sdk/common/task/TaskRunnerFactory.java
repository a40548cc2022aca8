package com.brasaro.sdk.common.task;

import android.os.Handler;

/**
 * Factory for {@link TaskRunner}s.
 */
public class TaskRunnerFactory {
    public static TaskRunner newInstance(boolean isDispatching) {
        if (isDispatching) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // Looper thread.
            return new HandlerTaskRunner(new Handler());
        } else {
            return new SynchronousTaskRunner();
        }
    }
}
