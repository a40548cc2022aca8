/*
 * AbstractExecutorService builds submit and invokeAll on execute, so every task here runs to
 * completion inside the submitting call, and the Future it returns is already done.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * ExecutorService that runs every task at once on the thread that submits it. The Rx clients use
 * it so that the wrapped client does its work on the subscribing thread (the Rx scheduler's).
 */
public class SynchronousExecutorService extends AbstractExecutorService {

    /**
     * volatile, so a shutdown on one thread is seen by execute on another without locking.
     */
    private volatile boolean mShutdown;

    @Override
    public void execute(Runnable command) {
        // Only new tasks are refused; a task already running on another thread goes on, since
        // shutdown never interrupts it.
        if (mShutdown) {
            throw new RejectedExecutionException("Executor has been shut down");
        }
        // Runs on the caller's thread. An exception from a plain execute reaches the caller
        // directly, while submit wraps the task in a FutureTask that keeps the exception in its
        // Future.
        command.run();
    }

    @Override
    public void shutdown() {
        mShutdown = true;
    }

    /**
     * Tasks never wait in a queue, so there is nothing to hand back.
     */
    @Override
    public List<Runnable> shutdownNow() {
        mShutdown = true;
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return mShutdown;
    }

    /**
     * Every task has finished by the time execute returns, so shutdown means terminated.
     */
    @Override
    public boolean isTerminated() {
        return mShutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Never waits: the timeout is ignored, and the result is just whether shutdown has been
        // called.
        return mShutdown;
    }
}
