/*
 * Holds one value that may be set after injection; volatile, so a set on one thread is visible to
 * get on another.
 */
package net.brasaro.go.core.dagger;

/**
 * A mutable reference that can be provided before the object it holds exists. It holds null until
 * set is called.
 */
public class ObjectHolder<T> {

    private volatile T mObject;

    public ObjectHolder() {
    }

    public T get() {
        return mObject;
    }

    public void set(T object) {
        mObject = object;
    }
}
