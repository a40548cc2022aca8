package com.brasaro.sdk.common.task;

import android.os.Handler;

/**
 * {@link TaskRunner} implementation that uses a {@link Handler} to send tasks
 * to the handler's thread.
 */
public class HandlerTaskRunner implements TaskRunner {

    Handler mHandler;

    public HandlerTaskRunner(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void post(Runnable action) {
        // Returns at once; the action runs later on the handler's thread.
        mHandler.post(action);
    }
}
