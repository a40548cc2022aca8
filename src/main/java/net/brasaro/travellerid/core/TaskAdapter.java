package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.utils.Task;

/**
 * A background-only task: nothing runs before or after doInBackground.
 */
abstract class TaskAdapter implements Task<Void, Void> {

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostExecute(Void result) {
    }
}
