package com.brasaro.sdk.common.clients.base;

import android.util.Pair;
import android.util.SparseArray;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingPollResult;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.common.polling.PendingResultBase;
import com.brasaro.sdk.common.polling.PollingListener;
import com.brasaro.sdk.common.polling.SimplePendingPollResult;
import com.brasaro.sdk.common.polling.SimplePollingListener;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * Base class for all RX client implementations.
 * This contains common fields and methods that are used by all child clients.
 *
 */
public abstract class RxClientBase<T extends ClientBase> implements ClientBase {

    /**
     * Culture settings live in this client, and the RX wrapper delegates to it rather than keeping
     * its own copy.
     */
    protected T mWrappedClient;
    /**
     * Pending results keyed by result id, kept so that an unsubscribe can cancel a request still
     * in flight.
     */
    protected SparseArray<PendingResultBase<?, ?>> mPendingResultMap;
    /**
     * Starts at 0 and hands out one id per observable created, not one per subscription.
     */
    protected AtomicInteger mIdCounter;

    /**
     * Creates a new RX client base instance with the specified wrapped client used to
     * route calls to.
     *
     * @param wrappedClient the non rx version of the client
     */
    public RxClientBase(final T wrappedClient) {
        mWrappedClient = wrappedClient;
        mPendingResultMap = new SparseArray<>();
        mIdCounter = new AtomicInteger(0);
    }

    @Override
    public void updateCultureSettings(final CultureSettings settings) {
        // Delegates so the wrapped client holds the only copy of the settings.
        mWrappedClient.updateCultureSettings(settings);
    }

    @Override
    public CultureSettings getCultureSettings() {
        return mWrappedClient.getCultureSettings();
    }

    /**
     * Adds a pending result to the map using the specified result id
     * @param resultId the id of the pending result to add
     * @param pendingResult the pending result
     */
    protected void addPendingResult(final int resultId, final PendingResultBase<?, ?> pendingResult) {
        // put replaces any entry already stored under the same id.
        mPendingResultMap.put(resultId, pendingResult);
    }

    /**
     * Cancels and removes the specified pending result from the map
     * @param resultId the id of the pending result to cancel and remove
     */
    protected void removeAndCancelPendingResult(final int resultId) {
        // An id that is unknown or already removed is a no-op.
        PendingResultBase<?, ?> pendingResult = mPendingResultMap.get(resultId);
        if (pendingResult != null) {
            pendingResult.cancel();
            mPendingResultMap.remove(resultId);
        }
    }

    /**
     * Removes the specified pending result but does not cancel it
     * @param resultId the id of the pending result to remove
     */
    protected void removePendingResult(final int resultId) {
        // Used once a result has been delivered: the request is not cancelled, only forgotten.
        PendingResultBase<?, ?> pendingResult = mPendingResultMap.get(resultId);
        if (pendingResult != null) {
            mPendingResultMap.remove(resultId);
        }
    }

    /**
     * Generically converts a pending result into a instance of Observable that can be subscribed to
     * @param pendingResultProvider the pending result to bind to
     * @param <TV> the model to return
     * @return a new instance of an observable providing this model
     */
    protected <TV> Observable<TV> createObservableFromPendingResult(final PendingResultProvider<TV, SkyException> pendingResultProvider) {

        // This ID will be used as a key to keep a reference to the pending result of this call
        // so that a request can be cancelled if the result is no longer needed
        final int resultId = mIdCounter.getAndIncrement();

        // Observable.create defers the work: the provider is not called, and no request is made,
        // until something subscribes.
        return Observable.create(new Observable.OnSubscribe<TV>() {
            @Override
            public void call(final Subscriber<? super TV> subscriber) {

                PendingResult<TV, SkyException> pendingResult;
                try {
                    // If creating the request throws, the error goes to the subscriber and nothing
                    // is added to the map, so there is nothing to cancel later.
                    pendingResult = pendingResultProvider.providePendingResult();
                } catch (Exception error) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(error);
                    }
                    return;
                }

                // Stored before the callback is set, so a callback that fires during
                // setResultCallback still finds and removes the entry instead of leaving it
                // behind.
                addPendingResult(resultId, pendingResult);
                pendingResult.setResultCallback(new Listener<TV, SkyException>() {
                    @Override
                    public void onSuccess(final TV result) {
                        // Events are dropped once the subscriber has unsubscribed, but the entry
                        // is removed either way.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                        removePendingResult(resultId);
                    }

                    @Override
                    public void onError(final SkyException error) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(error);
                        }
                        removePendingResult(resultId);
                    }
                });
            }

        })

        .doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // Cancels the request if it is still pending; if the callback already removed it,
                // this does nothing.
                removeAndCancelPendingResult(resultId);
            }
        });
    }

    /**
     * Generically takes a simple polling result that only polls a single model and converts it to an instance of Observable
     * @param pendingPollResultProvider the pending poll result to bind to
     * @param <TV> the type of model to return
     * @return a new instance of an observable providing the polled model
     */
    protected <TV> Observable<TV> createObservableFromSimplePollPendingResult(final SimplePendingPollResultProvider<TV, SkyException> pendingPollResultProvider) {

        // This ID will be used as a key to keep a reference to the poll pending result of this call
        // so that a request can be cancelled if the result is no longer needed
        final int resultId = mIdCounter.getAndIncrement();

        // Same structure as createObservableFromPendingResult; only the callback differs, since a
        // poll can deliver several results.
        return Observable.create(new Observable.OnSubscribe<TV>() {
            @Override
            public void call(final Subscriber<? super TV> subscriber) {

                SimplePendingPollResult<TV, SkyException> pendingPollResult;
                try {
                    pendingPollResult = pendingPollResultProvider.provideSimplePendingPollResult();
                } catch (Exception error) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(error);
                    }
                    return;
                }

                addPendingResult(resultId, pendingPollResult);
                pendingPollResult.setResultCallback(new SimplePollingListener<TV, SkyException>() {
                    @Override
                    public void onPollResult(final TV result, final boolean isComplete) {
                        // Each poll result is emitted as it arrives; the stream completes only on
                        // the poll marked complete.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(result);
                            if (isComplete) {
                                subscriber.onCompleted();
                            }
                        }
                        if (isComplete) {
                            removePendingResult(resultId);
                        }
                    }

                    @Override
                    public void onError(final SkyException error) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(error);
                        }
                        removePendingResult(resultId);
                    }
                });
            }

        })

        .doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                removeAndCancelPendingResult(resultId);
            }
        });
    }

    /**
     * Generically takes a polling result that polls a single model and returns a session id and converts it to an instance of Observable
     * @param pendingPollResultProvider the pending poll result to bind to
     * @param <T> the type of model to return
     * @param <S> the type of session id to return
     * @return a new instance of an observable providing a pair of models, one is returned form the polling and the second is a session key
     */
    protected <T, S> Observable<Pair<T, S>> createObservableFromPollPendingResult(final PendingPollResultProvider<T, S, SkyException> pendingPollResultProvider) {

        // This ID will be used as a key to keep a reference to the poll pending result of this call
        // so that a request can be cancelled if the result is no longer needed
        final int resultId = mIdCounter.getAndIncrement();

        // Same flow as createObservableFromPendingResult, wrapped so that the session travels with
        // each result.
        return Observable.create(new Observable.OnSubscribe<Pair<T, S>>() {
            @Override
            public void call(final Subscriber<? super Pair<T, S>> subscriber) {

                PendingPollResult<T, S, SkyException> pendingPollResult;
                try {
                    pendingPollResult = pendingPollResultProvider.providePendingPollResult();
                } catch (Exception error) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(error);
                    }
                    return;
                }

                addPendingResult(resultId, pendingPollResult);
                pendingPollResult.setResultCallback(new PollingListener<T, S, SkyException>() {
                    @Override
                    public void onPollResult(final T result, final S session, final boolean isComplete) {
                        if (!subscriber.isUnsubscribed()) {
                            // Each emission pairs the polled model with the session returned by
                            // that same poll.
                            subscriber.onNext(new Pair<>(result, session));
                            if (isComplete) {
                                subscriber.onCompleted();
                            }
                        }
                        if (isComplete) {
                            removePendingResult(resultId);
                        }
                    }

                    @Override
                    public void onError(final SkyException error) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(error);
                        }
                        removePendingResult(resultId);
                    }
                });
            }

        })

        .doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                removeAndCancelPendingResult(resultId);
            }
        });
    }

    /**
     * Interface to provide a simple pending poll result that an observable will bind to for providing a poll result
     * @param <T> the type of model to return
     * @param <E> the type of exception to return if one occurs
     */
    public interface SimplePendingPollResultProvider<T, E> {
        /**
         * Called once for each subscription; an exception thrown here reaches the subscriber as
         * onError.
         */
        SimplePendingPollResult<T, E> provideSimplePendingPollResult();
    }

    /**
     * Interface to provide a pending poll result that an observable will bind to for returning a poll result
     * @param <T> the type of model to return
     * @param <S> the type of session id to return
     * @param <E> the type of exception to return if one occurs
     */
    public interface PendingPollResultProvider<T, S, E> {
        /**
         * Called once for each subscription; an exception thrown here reaches the subscriber as
         * onError.
         */
        PendingPollResult<T, S, E> providePendingPollResult();
    }

    /**
     * Interface to provide a pending result that an observable will bind to for returning a result
     * @param <T> the type of model to return
     * @param <E> the type of exception to return if one occurs
     */
    public interface PendingResultProvider<T, E> {
        /**
         * Called once for each subscription; an exception thrown here reaches the subscriber as
         * onError.
         */
        PendingResult<T, E> providePendingResult();
    }
}
