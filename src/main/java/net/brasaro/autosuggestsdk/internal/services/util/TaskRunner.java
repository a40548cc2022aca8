package net.brasaro.autosuggestsdk.internal.services.util;

/**
 * Interface to abstract different kind of task dispatching / runners
 */
public interface TaskRunner {
    /**
     * Each implementation decides on which thread, and when, the runnable executes.
     */
    void post(Runnable runnable);
}
