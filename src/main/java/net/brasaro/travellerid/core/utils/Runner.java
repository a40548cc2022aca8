package net.brasaro.travellerid.core.utils;

/**
 * Interface for Runner. Basically it is a thread executor, running a task in a background or foreground thread
 */
public interface Runner<Input, Output>
{
    /**
     * Implementations choose the thread; BlockingRunner runs the whole task on the caller's
     * thread.
     */
    void onExecute(Task<Input, Output> input, Input ... args);
}
