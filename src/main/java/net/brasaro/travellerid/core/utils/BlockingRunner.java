package net.brasaro.travellerid.core.utils;

/**
 * Runner that will block the thread. It is used when running on the background
 */
public class BlockingRunner<Input, Output> implements Runner<Input, Output>
{
    @Override
    public void onExecute(Task<Input, Output> task, Input... input)
    {
        //Normal Async Task behaviour
        task.onPreExecute();
        // All three steps run on the calling thread, so this returns only after onPostExecute has
        // finished.
        Output result = task.doInBackground(input);
        task.onPostExecute(result);
    }
}
