package net.brasaro.autosuggestsdk.common;

/**
 * Adds cancel and result access to the token. Result and error read null until the request
 * completes.
 */
public interface PendingResultBase<T, E> extends CancellationToken {

    /**
     * Immediately cancels the pending request.
     */
    void cancel();

    /**
     * Returns the result of the {@link PendingResult} after the request completed or null.
     *
     * @return The current result of the request.
     */
    T getResult();

    /**
     * Returns the error of the {@link PendingResult} after the request completed or null.
     *
     * @return The current error of the request.
     */
    E getError();


}
