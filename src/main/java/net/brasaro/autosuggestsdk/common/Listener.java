/*
 * Callback that receives either a result of type T or an error of type E.
 */
package net.brasaro.autosuggestsdk.common;

public interface Listener<T, E> {

    void onSuccess(T result);

    void onError(E error);
}
