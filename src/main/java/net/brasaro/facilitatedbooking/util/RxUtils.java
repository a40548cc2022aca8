package net.brasaro.facilitatedbooking.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Rx helpers for running observables on a background thread with results on the
 * main thread, and for polling endpoints until they return a final response.
 */
public final class RxUtils {

    public static final int DEFAULT_POLL_MAX_RETRIES = 30;
    public static final int DEFAULT_POLL_TIMEOUT = 60;
    public static final int DEFAULT_POLL_INTERVAL = 3;
    public static final int DEFAULT_RETRY_STATUS_CODE = 202;

    /**
     * Built once, at class load, from a new component.
     */
    private static ObjectMapper objectMapper = DaggerApplicationComponent.builder().build().objectMapper();

    /**
     * Subscribes the given observable on the io scheduler and observes it on the main thread.
     *
     * @param <T> is the type of item emitted
     * @return an Observable, like the input Observable, which performs the work on a background thread
     */
    public static <T> Observable<T> async(final Observable<T> observable) {
        return observable.compose(RxUtils.<T>applySchedulers());
    }

    /**
     * Polls the observable source with the default interval, timeout, retries and retry status code.
     *
     * @return an Observable that emits the first successful response
     */
    public static <T> Observable<Response<T>> poll(final Observable<Response<T>> observable) {
        // Defaults: poll every 3 s, give up after 60 s or 30 attempts, and treat 202 as "keep
        // polling". The timeout counts from this call.
        return poll(observable, System.currentTimeMillis(), DEFAULT_POLL_INTERVAL, DEFAULT_POLL_TIMEOUT, DEFAULT_POLL_MAX_RETRIES, TimeUnit.SECONDS, DEFAULT_RETRY_STATUS_CODE);
    }

    /**
     * One RepeatWithDelay serves both retryWhen and repeatWhen, so errors and repeats share one
     * attempt counter and deadline. Its state lives per returned Observable, so resubscribing
     * keeps counting from where it stopped.
     */
    public static <T> Observable<Response<T>> poll(final Observable<Response<T>> observable, final long startTime, final long intervalDelay, final long timeout, final int maxRetries, final TimeUnit timeUnit, final int retryStatusCode) {
        RepeatWithDelay rxDelay = new RepeatWithDelay(startTime, intervalDelay, timeout, timeUnit, maxRetries);
        // retryWhen resubscribes after an error and repeatWhen after completion, each following
        // the interval wait.
        return observable.retryWhen(rxDelay)
                .repeatWhen(rxDelay)
                .flatMap(new Func1<Response<T>, Observable<Response<T>>>() {
                    @Override
                    public Observable<Response<T>> call(Response<T> tResponse) {
                        // 200 and the retry code pass. Other codes become a PollException with the
                        // parsed error body. It is raised after retryWhen, so it is not retried
                        // and ends the stream.
                        if (tResponse.code() == HttpURLConnection.HTTP_OK || tResponse.code() == retryStatusCode) {
                            return Observable.just(tResponse);
                        }
                        return Observable.error(new PollException(tResponse, getObjectMapper()));
                    }
                })
                .takeUntil(new Func1<Response<T>, Boolean>() {
                    @Override
                    public Boolean call(Response<T> response) {
                        // Stops at the first response that isn't the retry code, normally the 200.
                        return response != null && (response.code() == HttpURLConnection.HTTP_OK || response.code() != retryStatusCode);
                    }
                })
                .filter(new Func1<Response<T>, Boolean>() {
                    @Override
                    public Boolean call(Response<T> tResponse) {
                        // Only 200 responses reach the subscriber. Retry-code responses are
                        // dropped.
                        return tResponse != null && tResponse.code() == HttpURLConnection.HTTP_OK;
                    }
                });
    }

    private static ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    /**
     * Transformer for Observable to subscribe on the Schedulers.io background thread
     * and be observed on the Android main thread
     *
     * @param <T> is the type of item emitted
     * @return a Transformer applying both schedulers
     */
    private static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(
                    Observable<T> tObservable) {
                // Work runs on the io scheduler, and results are delivered on the Android main
                // thread.
                return tObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private static class RepeatWithDelay implements Func1<Observable<?>, Observable<?>> {

        private final long startTime;
        private final long interval;
        private final TimeUnit timeUnit;
        private final long timeout;
        private final int maxRetries;
        private int attempts = 0;
        private boolean completed = false;

        private RepeatWithDelay(final long startTime, final long intervalDelay, final long timeout, final TimeUnit timeUnit, final int maxRetries) {
            this.startTime = startTime;
            this.interval = intervalDelay;
            this.timeout = timeout;
            this.timeUnit = timeUnit;
            this.maxRetries = maxRetries;
        }

        @Override
        public Observable<?> call(Observable<?> attemptsObservable) {
            return attemptsObservable.flatMap(new Func1<Object, Observable<?>>() {
                @Override
                public Observable<?> call(final Object o) {
                    // Once the limit has been hit, later signals are not counted again.
                    if (!completed) {
                        attempts++;
                        // With the defaults, 30 attempts at 3 s would take at least 90 s, so the
                        // 60 s timeout is reached first. The last exception is rethrown, or a
                        // TimeoutException when the stream had completed normally.
                        if (attempts >= maxRetries || System.currentTimeMillis() - startTime > timeUnit.toMillis(timeout)) {
                            completed = true;
                            return o != null && o instanceof Exception ? Observable.error((Exception) o) : Observable.error(new TimeoutException());
                        }
                        return Observable.timer(interval, timeUnit);
                    }
                    // After the limit, errors pass through and completions finish without another
                    // repeat.
                    return o instanceof Exception ? Observable.error((Exception) o) : Observable.empty();
                }
            });
        }
    }
}
