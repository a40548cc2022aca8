package com.brasaro.sdk.common.task;

/**
 * {@link TaskRunner} implementation which runs the task synchronously
 * without changing threads at all.
 */
public class SynchronousTaskRunner implements TaskRunner {

    @Override
    public void post(Runnable runnable) {
        // Runs inline, so exceptions from the runnable reach the caller of post.
        runnable.run();
    }
}
