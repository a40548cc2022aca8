package net.brasaro.autosuggestsdk.internal.services.util;

import android.os.Handler;

/**
 * Creates instances of the TaskRunner class depending on whether dispatching in the current thread
 * is enough or not.
 */
public class TaskRunnerFactory {

    public static TaskRunner newInstance(boolean dispatching) {
        // new Handler() binds to the calling thread's Looper, so dispatching callers must own one.
        return dispatching ? new HandlerTaskRunner(new Handler()) : new SynchronousTaskRunner();
    }

}
