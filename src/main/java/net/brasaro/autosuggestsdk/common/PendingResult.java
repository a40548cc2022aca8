package net.brasaro.autosuggestsdk.common;

/**
 * PendingResult interface represents a pending request exposed by the SDK.
 * Once request is done, a listener can be set by calling setResultCallback.
 */
public interface PendingResult<T, E> extends PendingResultBase<T, E> {

    /**
     * Sets the result listener for the {@link PendingResult}
     */
    void setResultCallback(Listener<T, E> listener);
}
