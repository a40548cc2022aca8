/*
 * Subclasses supply initialize(); get() stores its result in mValue and returns that same object
 * on later calls.
 */
package net.brasaro.go.analytics.helper;

/**
 * Creates its value on the first get(). getFinal() returns the value without creating it, so it
 * is null when nothing ever asked for the value; a builder that no field was set on is then left
 * out. Not thread safe.
 */
public abstract class NullableLazyInitializer<T> {

    private T mValue;

    protected abstract T initialize();

    public T get() {
        // A null result from initialize() isn't remembered, so the next get() calls initialize()
        // again and getFinal() keeps returning null.
        if (mValue == null) {
            mValue = initialize();
        }
        return mValue;
    }

    public T getFinal() {
        return mValue;
    }
}
