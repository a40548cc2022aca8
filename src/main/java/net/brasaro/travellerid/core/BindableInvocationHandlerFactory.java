package net.brasaro.travellerid.core;

/**
 * Factory to create BindableInvocationHandlers.
 */
interface BindableInvocationHandlerFactory {
    /**
     * Produces handlers that still need bind before calls reach a target.
     */
    BindableInvocationHandler create();
}
