/*
 * Rx helpers. The one transformer splits a stream so that its first item keeps the source's thread
 * and every later item moves to a scheduler.
 */
package net.brasaro.go.core.util;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

/**
 * Rx helpers of the core module.
 */
public final class RxUtil {

    private RxUtil() {
    }

    /**
     * Delivers the first item where it is emitted (for a cached stream: at once, during subscribe),
     * and every later item, the completion and errors after the first item on the given scheduler.
     * The source is subscribed once.
     */
    public static class ObserverFromSecondTransformer<T> implements Observable.Transformer<T, T> {

        private final Scheduler mScheduler;

        public ObserverFromSecondTransformer(Scheduler scheduler) {
            mScheduler = scheduler;
        }

        @Override
        public Observable<T> call(Observable<T> source) {
            // publish shares a single subscription to the source between take(1) and skip(1). It
            // connects only after both branches are subscribed, so neither branch misses the first
            // item.
            return source.publish(new Func1<Observable<T>, Observable<T>>() {
                @Override
                public Observable<T> call(Observable<T> shared) {
                    return Observable.merge(shared.take(1), shared.skip(1).observeOn(mScheduler));
                }
            });
        }
    }
}
