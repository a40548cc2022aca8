/*
 * Turns analytics contexts into a user vector and syncs that vector to flexible storage while the
 * traveller is logged in. On construction and on each login, the stored vector is fetched once.
 * Its continuous and discrete descriptors, or factory defaults where either is missing, seed two
 * modellers; an AnalyticsContextMapper uses them to map each context pushed through a fresh
 * BehaviorSubject. send feeds that subject, and subscribeForUserVectorUpdate throttles the mapped
 * vectors and writes them back to storage. Both subscriptions are cancelled before a reload, so
 * repeated logins do not stack pipelines.
 */
package net.brasaro.go.analytics.core.handler.personalization;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.personalization.factory.ModellingFactory;
import net.brasaro.go.personalization.identity.FlexibleStorageClientForPersonalization;
import net.brasaro.go.personalization.pojo.ContinuousDescriptor;
import net.brasaro.go.personalization.pojo.DiscreteDescriptor;
import net.brasaro.go.personalization.pojo.UserVector;
import net.brasaro.go.personalization.rx.AnalyticsContextMapper;
import net.brasaro.platform.identity.TravellerIdentityHandler;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class PersonalizedAnalyticsHandlerImpl implements PersonalizedAnalyticsHandler {

    private static final String TAG = PersonalizedAnalyticsHandlerImpl.class.getSimpleName();
    /**
     * Null until the first fetched vector arrives, then replaced by a new subject on each fetch;
     * contexts sent to an earlier subject no longer reach the current pipeline.
     */
    private BehaviorSubject<HashMap<String, Object>> mContextSubject;
    private final ModellingFactory mModellingFactory;
    private final FlexibleStorageClientForPersonalization mFlexibleStorage;
    private final TravellerIdentityHandler mTravellerIdentityHandler;
    /**
     * Held so a later login can cancel the pending storage fetch and the sync pipeline before
     * starting new ones.
     */
    private Subscription mFlexibleStorageSubscription;
    private Subscription mUserVectorSubscription;

    public PersonalizedAnalyticsHandlerImpl(ModellingFactory modellingFactory,
                                            FlexibleStorageClientForPersonalization flexibleStorageClient,
                                            TravellerIdentityHandler travellerIdentityHandler) {
        mModellingFactory = modellingFactory;
        mFlexibleStorage = flexibleStorageClient;
        mTravellerIdentityHandler = travellerIdentityHandler;

        // Loads straight away when a user is already logged in; otherwise nothing is set up until
        // onLogin is called.
        initFromFlexibleStorage();
    }

    @Override
    public void send(HashMap<String, Object> context) {
        // Before a vector has been loaded there is no subject, so the context is dropped rather
        // than queued.
        if (mContextSubject != null) {
            mContextSubject.onNext(context);
        }
    }

    @Override
    public void onLogin() {
        // Re-reads the stored vector so modelling continues from the copy kept for the logged-in
        // user.
        initFromFlexibleStorage();
    }

    @SuppressWarnings("unchecked")
    private void initFromFlexibleStorage() {
        // For a missing or logged-out user nothing happens, and any existing subject and pipeline
        // stay in place.
        if (mTravellerIdentityHandler.user() != null && mTravellerIdentityHandler.user().isLoggedIn()) {

            // Both earlier subscriptions are cancelled first, so a second login does not leave an
            // old fetch or sync pipeline running alongside the new one.
            if (mFlexibleStorageSubscription != null) {
                mFlexibleStorageSubscription.unsubscribe();
            }

            if (mUserVectorSubscription != null) {
                mUserVectorSubscription.unsubscribe();
            }

            // The fetch and its handling both run on the computation scheduler, and each vector
            // the fetch emits rebuilds the subject and pipeline.
            mFlexibleStorageSubscription = mFlexibleStorage.get()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(new Action1<UserVector>() {
                        @Override
                        public void call(UserVector userVector) {
                            SLOG.d(TAG, "Initing from flexible storage");

                            // A new subject is created per fetch so the mapper below starts from
                            // the freshly loaded descriptors.
                            mContextSubject = BehaviorSubject.create();

                            // Either descriptor falls back to a factory default when the vector,
                            // or that descriptor within it, is null. For example, a stored vector
                            // with only a discrete descriptor keeps it and gets a default
                            // continuous one.
                            ContinuousDescriptor continuousDescriptor = null;
                            DiscreteDescriptor discreteDescriptor = null;
                            if (userVector != null) {
                                if (userVector.getContinuousDescriptor() != null) {
                                    continuousDescriptor = userVector.getContinuousDescriptor();
                                }

                                if (userVector.getDiscreteDescriptor() != null) {
                                    discreteDescriptor = userVector.getDiscreteDescriptor();
                                }
                            }

                            if(continuousDescriptor == null ) {
                                continuousDescriptor = mModellingFactory
                                        .createDefaultContinuousDescriptor();
                            }

                            if(discreteDescriptor == null) {
                                discreteDescriptor = mModellingFactory
                                        .createDefaultDiscreteDescriptorInstance();
                            }

                            // Every context pushed into the subject is mapped through both
                            // modellers to a UserVector.
                            Observable<UserVector> userVectorMapper = mContextSubject
                                    .map(new AnalyticsContextMapper(
                                            mModellingFactory.createContinuousUserModeller(
                                                    continuousDescriptor),
                                            mModellingFactory.createDiscreteUserModeller(
                                                    discreteDescriptor)));

                            // Hands the mapped stream to the sync pipeline, which replaces any
                            // earlier one.
                            subscribeForUserVectorUpdate(userVectorMapper);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed fetch is only logged, so mContextSubject keeps its previous
                            // value, and send keeps dropping contexts if it was still null.
                            SLOG.e(TAG, "Unable to init from flexible storage", throwable);
                        }
                    });

        }
    }

    private void subscribeForUserVectorUpdate(Observable<UserVector> userVectorSubject) {

        if (mUserVectorSubscription != null) {
            mUserVectorSubscription.unsubscribe();
        }

        // throttleLast emits only the newest vector in each 30-second window. Vectors mapped at 2,
        // 10 and 25 seconds yield one sync carrying the 25-second vector.
        mUserVectorSubscription = userVectorSubject.
                throttleLast(30, TimeUnit.SECONDS)
                .flatMap(new Func1<UserVector, Observable<? extends UserVector>>() {
                    @Override
                    public Observable<? extends UserVector> call(final UserVector userVector) {

                        Observable<UserVector> observable;
                        // Login is checked again for each vector, since the user may have logged
                        // out after the pipeline was built; in that case the vector passes through
                        // unsynced.
                        if (mTravellerIdentityHandler.user() != null && mTravellerIdentityHandler.user().isLoggedIn()) {
                            SLOG.d(TAG, "Syncing user vector to cloud: " + userVector);
                            // The Void result of set is mapped back to the vector so both branches
                            // emit the same type.
                            observable = mFlexibleStorage.set(userVector).map(new Func1<Void, UserVector>() {
                                @Override
                                public UserVector call(Void aVoid) {
                                    SLOG.d(TAG, "Sync was successful " + String.valueOf(userVector));
                                    return userVector;
                                }
                            });
                        } else {
                            SLOG.d(TAG, "User is not logged in so not syncing user vector to cloud: " + userVector);
                            observable = Observable.just(userVector);
                        }
                        return observable;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.d(TAG, "Sync was unsuccessful " + throwable);
                    }
                })
                .retry()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<UserVector>() {
                    // Results are not used here; the subscription exists to keep the pipeline
                    // running.
                    @Override
                    public void call(UserVector userVector) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }
}
