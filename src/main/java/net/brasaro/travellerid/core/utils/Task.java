package net.brasaro.travellerid.core.utils;

/**
 * Interface for a task to be used with the blocking runner.
 * It should have the same signature as AsyncTask
 *
 * @param <Input> the data received as input for the background method
 * @param <Output> the data returned by the background method
 */
public interface Task<Input, Output>
{
    /**
     * Called in order onPreExecute, doInBackground, onPostExecute, with the background result
     * handed to onPostExecute.
     */
    void onPreExecute();
    Output doInBackground(Input ... input);
    void onPostExecute(Output result);
}
