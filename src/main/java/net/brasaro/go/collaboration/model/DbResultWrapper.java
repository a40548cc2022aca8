/*
 * Carries one emission of a database stream: the latest result, null until one exists, whether
 * loading is still pending, and any error that came with it.
 */
package net.brasaro.go.collaboration.model;

public class DbResultWrapper<T> {

    private T mResult;

    private boolean mLoading;

    private Throwable mThrowable;

    public DbResultWrapper(final T result, final boolean loading, Throwable throwable){
        this.mResult = result;
        this.mLoading = loading;
        this.mThrowable = throwable;
    }

    public T getResult() {
        return mResult;
    }

    public boolean isLoading() {
        return mLoading;
    }
    
    public Throwable getThrowable() {
        return mThrowable;
    }
}
