/*
 * A pending result that reports its outcome to a plain success or error Listener.
 */
package com.brasaro.sdk.common.polling;

public interface PendingResult<T, E> extends PendingResultBase<T, E> {
    void setResultCallback(Listener<T, E> listener);
}
