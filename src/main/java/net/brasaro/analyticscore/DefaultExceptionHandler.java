/*
 * Throws IllegalStateException with the message, so dispatcher failures propagate to the caller.
 */
package net.brasaro.analyticscore;

public class DefaultExceptionHandler implements ExceptionHandler {
    @Override
    public void throwNew(String message) {
        throw new IllegalStateException(message);
    }
}
