/*
 * Cancellation state that callers can poll, watch through listeners, or turn into a
 * CancellationException by calling throwIfCancelled.
 */
package com.brasaro.sdk.common.polling;

import java.util.concurrent.CancellationException;

public interface CancellationToken {
    boolean isCanceled();

    void addCancelListener(CancelListener cancelListener);

    void removeCancelListener(CancelListener cancelListener);

    void throwIfCancelled() throws CancellationException;

}
