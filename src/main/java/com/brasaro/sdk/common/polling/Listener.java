/*
 * Receives the outcome of a pending result, either a success value or an error.
 */
package com.brasaro.sdk.common.polling;

public interface Listener<T, E> {
    void onSuccess(T response);
    void onError(E error);
}
