/*
 * Wraps an RxJava onNext action in a Subscriber that ignores completion and reports any stream
 * error. An error is written to the log and also sent as a low-severity general error event in the
 * Rx sub-category.
 */
package net.brasaro.platform.util;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;

import rx.Subscriber;
import rx.functions.Action1;

public class PlatformRxUtil {
    private static final String TAG = PlatformRxUtil.class.getSimpleName();

    /**
     * Each call returns a new subscriber, and the handler runs for every emitted item on whichever
     * thread delivers it.
     */
    public static <T> Subscriber<T> nextSubscriber(final Action1<T> onNextHandler) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                String description = "Rx stream has failed";
                SLOG.e(TAG, description, e);
                ErrorEvent.create(e, ErrorTypes.GeneralError, getClass())
                        .withSeverity(ErrorSeverity.Low)
                        .withDescription(description)
                        .withSubCategory("Rx")
                        .log();
            }

            @Override
            public void onNext(T t) {
                onNextHandler.call(t);
            }
        };
    }
}
