/*
 * Base for clients that run AsyncTasks and need to cancel them as a group. Subclasses start tasks
 * through trackAndExecuteTask, remove finished ones with stopTrackingTask, and call cancelAllTasks
 * to cancel every task still in the list and empty it.
 */
package net.brasaro.travellerid.core;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a class that runs Async tasks and provides methods for tracking and canceling tasks.
 */
public abstract class CancelableAsyncClient {
    private List<AsyncTask> mTrackedTasks = new ArrayList<>();

    protected void trackAndExecuteTask(AsyncTask<Void, Void, Void> task) {
        mTrackedTasks.add(task);
        task.execute();
    }

    protected void stopTrackingTask(AsyncTask<Void, Void, Void> task) {
        mTrackedTasks.remove(task);
    }

    protected void cancelAllTasks() {
        for (Iterator<AsyncTask> iter = mTrackedTasks.iterator(); iter.hasNext();) {
            AsyncTask task = iter.next();
            // Passing true allows the thread of a running task to be interrupted.
            task.cancel(true);
        }
        mTrackedTasks.clear();
    }
}
