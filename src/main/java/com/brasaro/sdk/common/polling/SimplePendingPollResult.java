/*
 * A pending poll result without a session, whose updates carry only a value and a completion flag.
 */
package com.brasaro.sdk.common.polling;

public interface SimplePendingPollResult<T, E> extends PendingResultBase<T, E> {

    void setResultCallback(SimplePollingListener<T, E> listener);
    
    void setResult(T result, boolean isComplete);
    void setError(E error);
}
