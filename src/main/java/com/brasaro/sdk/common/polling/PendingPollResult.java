/*
 * A pending result whose callback receives poll updates that carry a session and a completion
 * flag.
 */
package com.brasaro.sdk.common.polling;

public interface PendingPollResult<T, S, E> extends PendingResultBase<T, E> {

    void setResultCallback(PollingListener<T, S, E> listener);
}
