package net.brasaro.travellerid.core;

import java.lang.reflect.InvocationHandler;

/**
 * Represents an InvocationHandler which has a mechanism for binding and unbinding the proxied
 * object.
 */
interface BindableInvocationHandler extends InvocationHandler {
    /**
     * bind supplies the proxied target; unbind drops it so calls stop reaching it.
     */
    void bind(Object proxied);

    void unbind();
}
