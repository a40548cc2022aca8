package net.brasaro.travellerid.core;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Provides a mechanism to always have a wrapped reference, and queue any invocation
 * requests that occur before the proxied instance is available. Will allow the creator of this
 * AsyncInvocationHandler to bind it to the proxied instance once it's ready, and will automatically
 * apply any queued methods once bound.
 */
class AsyncInvocationHandler implements BindableInvocationHandler {
    private static final String TAG = AsyncInvocationHandler.class.getName();
    /**
     * Calls made while unbound wait here and are replayed in arrival order on bind.
     */
    private final Queue<InvocationData> invocations = new LinkedList<>();
    private Object proxied = null;

    @Override
    public void bind(Object proxied) {
        // The target is set before the replay, so any call made during the replay goes straight
        // through.
        this.proxied = proxied;
        while (!invocations.isEmpty()) {
            InvocationData data = invocations.poll();
            try {
                data.method.invoke(proxied, data.params);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Attempted to invoke inaccessible method", e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "Attempted to invoke invalid method", e);
            }
        }
    }

    @Override
    public void unbind() {
        // After unbind, calls queue again until the next bind.
        proxied = null;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        Object result = null;
        if (proxied != null) {
            result = method.invoke(proxied, objects);
        } else {
            invocations.add(new InvocationData(method, objects));
        }
        return result;
    }

    private static class InvocationData {
        protected final Method method;
        protected final Object[] params;

        private InvocationData(Method method, Object[] params) {
            this.method = method;
            // Shallow copy, so later changes to the caller's array do not alter the replayed
            // arguments.
            this.params = params != null ? Arrays.copyOf(params, params.length) : null;
        }
    }
}
