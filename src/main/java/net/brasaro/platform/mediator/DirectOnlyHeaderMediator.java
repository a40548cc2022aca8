/*
 * Exposes a boolean direct-only flag that callers can read and set.
 */
package net.brasaro.platform.mediator;

public interface DirectOnlyHeaderMediator {

    boolean isDirectOnly();

    void setIsDirectOnly(boolean isDirectOnly);
}
