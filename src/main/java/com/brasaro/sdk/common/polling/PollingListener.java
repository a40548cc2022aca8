/*
 * Receives each poll update with its session and whether polling has finished, or receives an
 * error.
 */
package com.brasaro.sdk.common.polling;

public interface PollingListener<T, S, E> {
    void onPollResult(T response, S session, boolean isComplete);
    void onError(E error);
}
