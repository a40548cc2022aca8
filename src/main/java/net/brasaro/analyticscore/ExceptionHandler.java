/*
 * Chooses what a dispatcher failure does with its message: throw it or swallow it.
 */
package net.brasaro.analyticscore;

public interface ExceptionHandler {
    void throwNew(String message);
}
