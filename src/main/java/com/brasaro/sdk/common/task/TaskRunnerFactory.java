package com.brasaro.sdk.common.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Factory for {@link TaskRunner}s.
 */
public class TaskRunnerFactory {
    public static TaskRunner newInstance(boolean isDispatching) {
        if (isDispatching) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // Looper thread.
            // A thread without a Looper (an Rx worker, as the widget's data handler uses) gets the results on the
            // main thread instead of failing.
            return new HandlerTaskRunner(Looper.myLooper() != null ? new Handler() : new Handler(Looper.getMainLooper()));
        } else {
            return new SynchronousTaskRunner();
        }
    }
}
