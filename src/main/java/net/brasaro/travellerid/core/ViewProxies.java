/*
 * Keeps one invocation handler per view interface and handle, and returns dynamic proxies of that
 * interface whose calls go through the handler. Presenters can therefore hold a proxy while view
 * objects are bound, rebound or unbound behind it. handlersByClass finds the handler for a
 * class-and-handle pair when a view is recreated, and handlersByView finds it from a view object
 * for unbinding. defaultHandle serves callers that need only one handler per class.
 */
package net.brasaro.travellerid.core;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

class ViewProxies {

    private final Map<Class, Map<Object, BindableInvocationHandler>> handlersByClass;
    private final Map<Object, BindableInvocationHandler> handlersByView;

    private final BindableInvocationHandlerFactory factory;
    private final Object defaultHandle = new Object();

    public ViewProxies(BindableInvocationHandlerFactory factory) {
        this.factory = factory;
        this.handlersByView = new HashMap<>();
        this.handlersByClass = new HashMap<>();
    }

    public <T> T generateProxyFor(T view, Class clazz) {
        return generateProxyFor(view, clazz, defaultHandle);
    }

    public <T> T generateProxyFor(T view, Class clazz, Object viewHandle) {
        final BindableInvocationHandler handler;
        // Reuses the existing handler for this class and handle, so a proxy made for a recreated
        // view shares the first one's handler. Otherwise a new handler is created and registered
        // under the class and handle.
        if (handlersByClass.containsKey(clazz) && handlersByClass.get(clazz).containsKey(viewHandle)) {
            handler = handlersByClass.get(clazz).get(viewHandle);
        } else {
            handler = factory.create();
            Map<Object, BindableInvocationHandler> handlers = handlersByClass.get(clazz);
            if (handlers == null) {
                handlers = new HashMap<>();
                handlersByClass.put(clazz, handlers);
            }
            handlers.put(viewHandle, handler);
        }
        handlersByView.put(view, handler);
        return (T) Proxy.newProxyInstance(ViewProxies.class.getClassLoader(), new Class[] { clazz }, handler);
    }

    public void rebind(Object o, Class c) {
        rebind(o, c, defaultHandle);
    }

    public void rebind(Object o, Class c, Object viewHandle) {
        if (o != null && handlersByClass.containsKey(c)) {
            final BindableInvocationHandler handler = handlersByClass.get(c).get(viewHandle);
            if (handler != null) {
                handlersByView.put(o, handler);
                handler.bind(o);
            }
        }
    }

    public void unbind(Object view) {
        if (view != null && handlersByView.containsKey(view)) {
            handlersByView.remove(view).unbind();
        }
    }
}
