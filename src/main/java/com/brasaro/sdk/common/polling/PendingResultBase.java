/*
 * A pending result that can be canceled and queried for its stored result or error.
 */
package com.brasaro.sdk.common.polling;

public interface PendingResultBase<T, E> extends CancellationToken {
    void cancel();

    T getResult();

    E getError();
}
