package net.brasaro.travellerid.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.brasaro.travellerid.core.utils.Runner;
import net.brasaro.travellerid.core.utils.Task;

/**
 * Executes a task in a single thread and returns response in caller's thread.
 */
public class TidRunner implements Runner<Void, Void> {

    /**
     * A single worker thread runs tasks one at a time in submission order, so a slow task delays
     * every later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onExecute(Task<Void, Void> task, Void... params) {
        // new Handler() binds to the calling thread's Looper. This overload must therefore be
        // called from a thread that has one, usually the main thread.
        onExecute(new Handler(Looper.getMainLooper()), task, params);
    }

    /**
     * Execute callable in executor.
     *
     * @param callingThread thread from where the call is coming, usually UI Thread.
     */
    private void onExecute(final Handler callingThread, final Task<Void, Void> task, final Void... params) {
        task.onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Void result = task.doInBackground(params);

                // send back result to calling object's thread (usually main thread)
                final Void finalResult = result;
                // onPostExecute runs on the thread that called onExecute, not on the worker
                // thread.
                callingThread.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(finalResult);
                    }
                });
            }
        });
    }
}
