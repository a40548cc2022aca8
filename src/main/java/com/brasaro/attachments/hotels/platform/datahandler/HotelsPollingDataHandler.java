/*
 * Deduplicates and caches hotel accommodation and price requests made through the two SDK clients.
 * Each request is keyed by the client's current culture settings plus the config. A call first
 * checks an expiring cache of finished results, then a map of in-flight polls, and only when both
 * miss does it start a new client call. A new call is relayed into a BehaviorSubject that every
 * later caller with the same key receives, so they share one upstream request and see its latest
 * result as soon as they subscribe. On completion the last emitted result moves into the cache and
 * the key leaves the in-flight map; on error the key only leaves the map, so the next call starts
 * over.
 */
package com.brasaro.attachments.hotels.platform.datahandler;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.brasaro.attachments.hotels.platform.core.analytics.HotelsErrorEvent;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClientRx;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClientRx;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.PricesConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;
import com.brasaro.sdk.hotelssdk.model.prices.PricesResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.datahandler.polling.LocalizedWrapper;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;
import rx.subjects.BehaviorSubject;

/**
 * Hands AccommodationsResult and PricesResult polls to the respective clients.
 * <br>
 * A poll that is already running for the same culture settings and config is shared between callers.
 * The last result of a completed poll is cached and returned directly while it is in the cache.
 */
public class HotelsPollingDataHandler {


    /**
     * An object used to check to see if data exists in the caches and to determine if there is a current request on each poller.
     */
    private static class PriceKey extends LocalizedWrapper<PricesConfig> {
        public PriceKey(String language, String market, String currency, PricesConfig wrapped) {
            super(language, market, currency, wrapped);
        }
    }

    /**
     * An object used to check to see if data exists in the caches and to determine if there is a current request per each item.
     */
    private static class AccommodationKey extends LocalizedWrapper<AccommodationConfig> {
        public AccommodationKey(String language, String market, String currency, AccommodationConfig wrappedAccommodationConfig) {
            super(language, market, currency, wrappedAccommodationConfig);
        }
    }
    /**
     * Passed to each logged error event as the class the error is reported from.
     */
    private static final Class LOG_ERROR_CLASS = HotelsPollingDataHandler.class;

    private static final String TAG = HotelsPollingDataHandler.class.getSimpleName();

    private final HotelsAccommodationsClientRx mAccommodationsClient;
    private final HotelsPricesClientRx mPricesClient;

    /**
     * Polls that have started but not yet completed or failed, one subject per key. In the shown
     * code an entry is added only just before its client stream is connected, and removed only in
     * that poll's error or completion handler.
     */
    private Map<AccommodationKey, BehaviorSubject<AccommodationsResult>> mActiveAccommodationPolls;
    private Map<PriceKey, BehaviorSubject<PricesResult>> mActivePricePolls;

    /**
     * Holds the last result of each completed accommodation poll, bounded and expiring as set in
     * the constructor. Only the completion handler writes to it.
     */
    private Cache<AccommodationKey, AccommodationsResult> mCachedAccommodationPolls;

    private Cache<PriceKey, PricesResult> mCachedPricePolls;

    /**
     * cacheSize bounds each cache separately, and cacheTimeoutMins sets expire-after-access, so an
     * entry lives that many minutes after its last read or write. With the module's values of 100
     * and 10, a result read at minute 0 and again at minute 8 stays until minute 18, and each
     * cache holds at most 100 keys.
     */
    public HotelsPollingDataHandler(HotelsAccommodationsClientRx accommodationsClient, HotelsPricesClientRx pricesClient, long cacheSize, long cacheTimeoutMins) {
        mAccommodationsClient = accommodationsClient;
        mPricesClient = pricesClient;
        mActiveAccommodationPolls = new HashMap<>();
        mActivePricePolls = new HashMap<>();
        mCachedAccommodationPolls = CacheBuilder.newBuilder()
                .maximumSize(cacheSize)
                .expireAfterAccess(cacheTimeoutMins, TimeUnit.MINUTES)
                .build();
        mCachedPricePolls = CacheBuilder.newBuilder()
                .maximumSize(cacheSize)
                .expireAfterAccess(cacheTimeoutMins, TimeUnit.MINUTES)
                .build();
    }


    /**
     * Returns one of three things: a one-item stream from the cache, the in-flight subject for the
     * same key, or a fresh subject driven by a new client call. Subscribers to a subject get its
     * latest emitted result straight away, then any later ones and the terminal event.
     */
    public Observable<AccommodationsResult> getAccommodations(final AccommodationConfig searchConfig) {
        final AccommodationKey key = getKey(searchConfig);
        // The cache is checked first, so a completed poll is reused instead of starting a new one
        // until its entry expires or is evicted.
        AccommodationsResult cachedRecord = mCachedAccommodationPolls.getIfPresent(key);
        BehaviorSubject<AccommodationsResult> behaviorSubject = null;
        if (cachedRecord != null) {
            SLOG.d(TAG, "Accommodations poll has cached result for: " + key);
            // Emits the cached result and completes without any client call.
            return Observable.just(cachedRecord);
        } else {
            behaviorSubject = mActiveAccommodationPolls.get(key);
            if (behaviorSubject != null) {
                // There's already an active call for this config. Use it.
                SLOG.d(TAG, "Accommodations poll has active poll for: " + key);
            } else {
                SLOG.d(TAG, "Accommodations initing poll for: " + key);
                // Accommodations call
                behaviorSubject = BehaviorSubject.create();
                Observable<AccommodationsResult> resultObservable = mAccommodationsClient.getAccommodations(searchConfig);

                // The subject is registered before connect so that a poll which emits and
                // completes synchronously during connect still finds it in the completion handler.
                // If it were registered after connect, the handler would find nothing and skip
                // caching, and the map would keep a finished subject.
                mActiveAccommodationPolls.put(key, behaviorSubject);

                final BehaviorSubject<AccommodationsResult> finalBehaviorSubject = behaviorSubject;
                // publish makes the stream connectable, so the relaying subscriber is attached
                // before any item can be emitted and nothing is lost between subscribe and start.
                ConnectableObservable<AccommodationsResult> publishedObservable = resultObservable.publish();
                publishedObservable.subscribe(
                        new Action1<AccommodationsResult>() {
                            @Override
                            public void call(AccommodationsResult accommodationsResult) {
                                SLOG.d(TAG, "Accommodations result for: " + key);
                                // Each poll update is forwarded. The subject keeps only the latest
                                // one, which is what late subscribers and the completion handler
                                // see.
                                finalBehaviorSubject.onNext(accommodationsResult);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                SLOG.e(TAG, "Accommodations error for: " + key, throwable);
                                if (throwable != null) {
                                    // A SkyException takes its severity from the map by its error
                                    // type; any other throwable is logged as Unknown.
                                    HotelsErrorEvent.create(throwable, ErrorTypes.HotelsSDKError, LOG_ERROR_CLASS)
                                            .withSeverity(throwable instanceof SkyException ?
                                                    HotelsErrorEvent.ErrorSeverityMap.get(((SkyException) throwable).getErrorType()) : ErrorSeverity.Unknown)
                                            .withDescription("Hotels accommodations poll error for: " + key)
                                            .log();
                                }
                                // The key is removed before the error is passed on, so a caller
                                // that retries from its error handler starts a new poll instead of
                                // receiving this failed subject. Nothing is cached on failure.
                                mActiveAccommodationPolls.remove(key);
                                finalBehaviorSubject.onError(throwable);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                // While this poll is in flight, the map holds this same subject
                                // under the key, so this lookup reaches the subject the results
                                // were forwarded to.
                                BehaviorSubject<AccommodationsResult> pricesResultBehaviorSubject = mActiveAccommodationPolls.get(key);
                                // Only a poll that emitted at least one result is cached, and only
                                // its last result. A poll that completes empty leaves the cache
                                // untouched, so the next call polls again.
                                if (pricesResultBehaviorSubject != null && pricesResultBehaviorSubject.getValue() != null) {
                                    SLOG.d(TAG, "Accommodations caching poll result for: " + key);
                                    mCachedAccommodationPolls.put(key, pricesResultBehaviorSubject.getValue());
                                } else {
                                    SLOG.e(TAG, "Accommodations has no active data to cache for: " + key);
                                }
                                // The cache write happens before this removal, so a call for this
                                // key made afterwards finds the cached result rather than starting
                                // a second poll.
                                mActiveAccommodationPolls.remove(key);
                                finalBehaviorSubject.onCompleted();
                            }
                        }
                );
                // Starts the upstream subscription that feeds the subject.
                publishedObservable.connect();
            }
        }

        // Subscribers attach to the subject, not to the client stream, so unsubscribing does not
        // stop the shared poll for other callers.
        return behaviorSubject;
    }


    /**
     * Follows the same flow as getAccommodations, but with the prices client, price keys and price
     * maps. The two flows never share entries, so accommodation and price polls run independently.
     */
    public Observable<PricesResult> getPrices(final PricesConfig pricesConfig) {
        final PriceKey key = getKey(pricesConfig);
        PricesResult cachedRecord = mCachedPricePolls.getIfPresent(key);
        BehaviorSubject<PricesResult> behaviorSubject = null;
        if (cachedRecord != null) {
            SLOG.d(TAG, "Pricing poll has cached result for: " + key);
            return Observable.just(cachedRecord);
        } else {
            behaviorSubject = mActivePricePolls.get(key);
            if (behaviorSubject != null) {
                // There's already an active call for this config. Use it.
                SLOG.d(TAG, "Prices poll has active poll for: " + key);
            } else {
                SLOG.d(TAG, "Prices initing poll for: " + key);
                // Prices call

                behaviorSubject = BehaviorSubject.create();

                Observable<PricesResult> resultObservable = mPricesClient.getPrices(pricesConfig);

                // Registered before connect, for the same synchronous-completion reason as in
                // getAccommodations.
                mActivePricePolls.put(key, behaviorSubject);
                final BehaviorSubject<PricesResult> finalBehaviorSubject = behaviorSubject;

                ConnectableObservable<PricesResult> publishedObservable = resultObservable.publish();
                publishedObservable.subscribe(
                        new Action1<PricesResult>() {
                            @Override
                            public void call(PricesResult accommodationsResult) {
                                SLOG.d(TAG, "Prices result for: " + key);
                                finalBehaviorSubject.onNext(accommodationsResult);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                SLOG.e(TAG, "Prices error for: " + key, throwable);
                                if (throwable != null) {
                                    HotelsErrorEvent.create(throwable, ErrorTypes.HotelsSDKError, LOG_ERROR_CLASS)
                                            .withSeverity(throwable instanceof SkyException ?
                                                    HotelsErrorEvent.ErrorSeverityMap.get(((SkyException) throwable).getErrorType()) : ErrorSeverity.Unknown)
                                            .withDescription("Hotels prices poll error for: " + key)
                                            .log();
                                }
                                // Removing the key first lets a retry from an error handler start
                                // a fresh prices poll.
                                mActivePricePolls.remove(key);
                                finalBehaviorSubject.onError(throwable);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                BehaviorSubject<PricesResult> pricesResultBehaviorSubject = mActivePricePolls.get(key);
                                // Caches only the last emitted prices result, and nothing when the
                                // poll emitted none.
                                if (pricesResultBehaviorSubject != null && pricesResultBehaviorSubject.getValue() != null) {
                                    SLOG.d(TAG, "Prices caching poll result for: " + key);
                                    mCachedPricePolls.put(key, pricesResultBehaviorSubject.getValue());
                                } else {
                                    SLOG.e(TAG, "Prices has no active data to cache for: " + key);
                                }
                                mActivePricePolls.remove(key);
                                finalBehaviorSubject.onCompleted();
                            }
                        }
                );
                publishedObservable.connect();
            }
        }

        return behaviorSubject;
    }

    /**
     * Builds the key from the accommodations client's culture at call time, with the locale
     * filling the wrapper's language slot.
     */
    private AccommodationKey getKey(AccommodationConfig config) {
        // Grab the current CultureSettings
        CultureSettings cs = mAccommodationsClient.getCultureSettings();

        return new AccommodationKey(cs.getLocale(), cs.getMarket(), cs.getCurrency(), config);
    }
    /**
     * Same as above, but the culture comes from the prices client.
     */
    private PriceKey getKey(PricesConfig config) {
        // Grab the current CultureSettings
        CultureSettings cs = mPricesClient.getCultureSettings();

        return new PriceKey(cs.getLocale(), cs.getMarket(), cs.getCurrency(), config);
    }
}
