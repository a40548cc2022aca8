package net.brasaro.autosuggestsdk.common;

/**
 * Callback interface that is optionally supplied to the addCancelListener method of a cancellation token.
 * This interface contains a single method, named onCancel(), where you can put your cancellation logic.
 *
 * @see CancellationToken
 */
public interface CancelListener {
    /**
     * Fired when the owning token is canceled.
     */
    void onCancel();
}
