/*
 * Errors are dropped silently, so a failing stream just ends and nothing is logged or rethrown.
 */
package net.brasaro.go.placedetail.util;

import rx.Subscriber;

/**
 * Subscriber for UI click streams: only onNext carries meaning, so completion and errors are
 * ignored and subclasses implement onNext alone.
 */
public abstract class GoSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
