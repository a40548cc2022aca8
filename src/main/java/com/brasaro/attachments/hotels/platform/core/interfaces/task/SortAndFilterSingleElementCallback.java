/*
 * Callback that computes a value, then takes it back for appending. Either step may throw.
 */
package com.brasaro.attachments.hotels.platform.core.interfaces.task;

public interface SortAndFilterSingleElementCallback<T> {

    T sortAndFilterInBackground() throws Exception;

    void appendData(T data) throws Exception;

}
