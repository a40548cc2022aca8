/*
 * Receives each poll update that has no session, with its completion flag, or receives an error.
 */
package com.brasaro.sdk.common.polling;

public interface SimplePollingListener<T, E> {
    void onPollResult(T response, boolean isComplete);
    void onError(E error);
}
