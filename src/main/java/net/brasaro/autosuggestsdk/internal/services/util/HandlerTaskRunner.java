/*
 * Hands each task to an Android Handler, so it runs later on that handler's looper thread rather
 * than inside post.
 */
package net.brasaro.autosuggestsdk.internal.services.util;

import android.os.Handler;

/**
 * Task Runner that uses an Android Handler
 */
public class HandlerTaskRunner implements TaskRunner {

    Handler mHandler;

    public HandlerTaskRunner(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
