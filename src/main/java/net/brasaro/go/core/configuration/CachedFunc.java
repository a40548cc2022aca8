package net.brasaro.go.core.configuration;

import rx.functions.Action1;
import rx.functions.Func0;

/***
 * Wraps a func0 and calls it only once until reset, caching the value
 * @param <T>
 */
public class CachedFunc<T> implements Func0<T> {

    private boolean mBaked;
    private T mCachedValue;
    private Func0<T> mConfigProvider;
    private Action1<Boolean> mBakeHandler;

    public CachedFunc(Func0<T> provider, Action1<Boolean> bakeHandler) {
        mConfigProvider = provider;
        mBakeHandler = bakeHandler;
    }

    @Override
    public T call() {

        // The handler gets true before the provider runs. If the provider throws, mBaked stays
        // false and the next call retries.
        if (!mBaked) {
            if (mBakeHandler != null) {
                mBakeHandler.call(true);
            }
            mCachedValue = mConfigProvider.call();
            mBaked = true;
        }
        return mCachedValue;
    }

    public void reset() {
        if (mBakeHandler != null) {
            mBakeHandler.call(false);
        }
        // The old mCachedValue is kept until the next call overwrites it.
        mBaked = false;
    }

    public boolean isBaked() {
        return mBaked;
    }

    /***
     * @return either the cached value, or directly call the provider
     */
    public T peek() {
        if (mBaked) {
            return mCachedValue;
        } else {
            // Never caches or notifies the handler, so each unbaked peek calls the provider again.
            return mConfigProvider.call();
        }
    }
}
