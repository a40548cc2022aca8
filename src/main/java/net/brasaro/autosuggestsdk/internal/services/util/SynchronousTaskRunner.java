/*
 * Runs each posted task at once on the calling thread, before post returns.
 */
package net.brasaro.autosuggestsdk.internal.services.util;

/**
 * Synchronous task runner
 */
public class SynchronousTaskRunner implements TaskRunner {

    @Override
    public void post(Runnable runnable) {
        runnable.run();
    }
}
