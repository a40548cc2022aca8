/*
 * Single callback that a cancellation token invokes when its work is canceled.
 */
package com.brasaro.sdk.common.polling;

public interface CancelListener {
    void onCancel();
}
