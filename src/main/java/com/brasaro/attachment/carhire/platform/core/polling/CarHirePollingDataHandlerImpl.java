/*
 * Shares car hire quote polling so that identical searches reuse one SDK poll and its completed
 * results. Each search config is wrapped, together with the client's current locale, market and
 * currency, into a key. listQuotes checks the cache of completed polls first, then the map of
 * active polls, and starts an SDK poll only when neither holds the key. Listeners are kept per key
 * and hear every partial result. On completion the record moves from the active map to the cache
 * and the listeners are dropped; on error the record and listeners are dropped without caching.
 */
package com.brasaro.attachment.carhire.platform.core.polling;

import com.google.common.base.Optional;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableMap;
import com.brasaro.attachment.carhire.platform.core.analytics.CarHireErrorEvent;
import com.brasaro.sdk.carhiresdk.CarHireClient;
import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.SimplePendingPollResult;
import com.brasaro.sdk.common.polling.SimplePollingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.platform.analytics.core.ErrorTypes;

public class CarHirePollingDataHandlerImpl implements CarHirePollingDataHandler {


    /**
     * Passed as the thrower class of every logged poll error.
     */
    private static final Class LOG_ERROR_CLASS = CarHirePollingDataHandlerImpl.class;

    public static final String TAG = CarHirePollingDataHandlerImpl.class.getName();

    /**
     * Source of both the quote-polling client and the culture settings that go into every key.
     */
    private CarHireClient mCarHireClient;

    // Keep references to the SDK pending poll results, so that we can cancel them
    private Map<QuoteKey, QuotePollRecord> mActiveQuotePolls;

    // When poll is complete, store results in cache so don't need to repeat this poll.
    private Cache<QuoteKey, QuotePollRecord> mCachedQuotePolls;

    /**
     * Listeners waiting on each key, in registration order; an entry lasts from the first
     * listQuotes call until the poll completes, fails, is cancelled or reset.
     */
    private Map<QuoteKey, List<PollingDataHandlerListener<CarHireQueryResult, SkyException>>> mQuotePollListeners;

    /**
     * maxSizeLocalCache bounds how many completed polls are kept. Expiry counts from the last read
     * rather than from when the entry was stored, so an entry is evicted once it has gone unread
     * for maximumAgeLocalCacheMinutes minutes.
     */
    public CarHirePollingDataHandlerImpl(CarHireClient carHireClient, long maxSizeLocalCache, long maximumAgeLocalCacheMinutes) {
        mCarHireClient = carHireClient;
        mQuotePollListeners = new HashMap<QuoteKey, List<PollingDataHandlerListener<CarHireQueryResult, SkyException>>>();
        mActiveQuotePolls = new HashMap<QuoteKey, QuotePollRecord>();
        mCachedQuotePolls = CacheBuilder.newBuilder().maximumSize(maxSizeLocalCache).expireAfterAccess(maximumAgeLocalCacheMinutes, TimeUnit.MINUTES).build();
    }

    /**
     * Severity for logged poll errors by SDK error type: NETWORK, POLL_TIMEOUT and SOCKET_TIMEOUT
     * are High, every other listed type is Critical.
     */
    private Map<SkyErrorType, ErrorSeverity> errorSeverityMap = ImmutableMap.<SkyErrorType, ErrorSeverity>builder()
            .put(SkyErrorType.INVALID_ARGUMENT, ErrorSeverity.Critical)
            .put(SkyErrorType.JSON_DESERIALIZATION, ErrorSeverity.Critical)
            .put(SkyErrorType.NETWORK, ErrorSeverity.High)
            .put(SkyErrorType.POLL_TIMEOUT, ErrorSeverity.High)
            .put(SkyErrorType.RESULTS_NOT_MODIFIED, ErrorSeverity.Critical)
            .put(SkyErrorType.SERVICE, ErrorSeverity.Critical)
            .put(SkyErrorType.SESSION_STILL_BEING_CREATED, ErrorSeverity.Critical)
            .put(SkyErrorType.SOCKET_TIMEOUT, ErrorSeverity.High)
            .put(SkyErrorType.UNKNOWN_ERROR, ErrorSeverity.Critical)
            .build();

    /**
     * A cache hit answers the listener at once and returns a token that does nothing, since no
     * poll is running. Otherwise the returned token cancels the poll for every listener of this
     * key, not just this caller.
     */
    @Override
    public CarHireCancellationToken listQuotes(final CarHireSearchConfig searchConfig, final PollingDataHandlerListener<CarHireQueryResult, SkyException> listener) {
        final QuoteKey quoteKey = getKey(searchConfig);
        QuotePollRecord quoteRecord = mCachedQuotePolls.getIfPresent(quoteKey);
        if (quoteRecord != null) {
            // Records enter the cache only after a result has been set, so get() always has a
            // value here.
            listener.onPollResult(quoteRecord.mLatestResult.get(), quoteRecord.isComplete());
            return new NoOpCancellationToken();
        } else {
            QuotePollRecord activeRecord = mActiveQuotePolls.get(quoteKey);

            // Need to add listener now, even if poll started - in case this listener is expecting to be notified
            // of completing this search.
            addListener(quoteKey, listener);

            // The listener was registered just above, so a new poll's first callback already
            // reaches it.
            if (activeRecord == null) {
                startQuotePolling(quoteKey);
            } else {
                // Provide latest result if available
                if (activeRecord.mLatestResult.isPresent()) {
                    // Replays the newest partial result to a listener joining a running poll; if
                    // none has arrived yet, the listener waits for the next callback.
                    listener.onPollResult(activeRecord.mLatestResult.get(), activeRecord.isComplete());
                }
            }

            // Returning the CarHireCancellationToken defers to this class, so that cancelling also
            // removes the active poll record and its listeners.
            return new QuoteCancellationToken(this, searchConfig);
        }

    }

    /**
     * The record goes into the active map before the callback is set, so any callback that arrives
     * finds it.
     */
    private SimplePendingPollResult<CarHireQueryResult, SkyException> startQuotePolling(final QuoteKey quoteKey) {
        CarHireSearchConfig options = quoteKey.mWrapped;
        SimplePendingPollResult<CarHireQueryResult, SkyException> token =
                mCarHireClient.getCarHireQueryResultClient().listQuotes(options);
        QuotePollRecord pollRecord = new QuotePollRecord();
        pollRecord.mToken = Optional.of(token);
        mActiveQuotePolls.put(quoteKey, pollRecord);

        token.setResultCallback(new SimplePollingListener<CarHireQueryResult, SkyException>() {
            @Override
            public void onPollResult(CarHireQueryResult result, boolean isComplete) {
                QuotePollRecord record = mActiveQuotePolls.get(quoteKey);
                // A missing record means the poll was cancelled or reset in the meantime, so late
                // callbacks are ignored.
                if (record == null) {
                    return;
                }
                record.mLatestResult = Optional.of(result);

                // Clearing the token is what makes isComplete() true. The record is cached and
                // removed from the active map before listeners are told, so a listener that
                // searches again from the callback is served from the cache rather than starting a
                // new poll.
                if (isComplete) {
                    // Make sure that the token's object is cleaned up
                    // Note: we don't cancel the task itself, as this is complete.
                    record.mToken = Optional.absent();

                    mCachedQuotePolls.put(quoteKey, record);
                    mActiveQuotePolls.remove(quoteKey);
                    notifyQuoteListeners(quoteKey, result, true);
                    // Later callers of a completed search are served from the cache, so its
                    // listeners are no longer needed.
                    clearListeners(quoteKey);
                } else { // incomplete
                    notifyQuoteListeners(quoteKey, result, false);
                }
            }

            @Override
            public void onError(SkyException error) {
                // The failed search is not cached, so the next listQuotes call for it starts a
                // fresh poll.
                CarHireErrorEvent.create(error, ErrorTypes.CarHireSDKError, LOG_ERROR_CLASS)
                        .withSeverity(errorSeverityMap.get(error.getErrorType()))
                        .withSubCategory("CarHirePollingError")
                        .log();
                mActiveQuotePolls.remove(quoteKey); // Just remove poll record, as is an error
                // Listeners are detached before they are notified, so one that searches again
                // from this callback is registered for the new poll.
                List<PollingDataHandlerListener<CarHireQueryResult, SkyException>> errorListeners = mQuotePollListeners.remove(quoteKey);
                if (errorListeners != null) {
                    for (PollingDataHandlerListener<CarHireQueryResult, SkyException> l : errorListeners) {
                        l.onPollError(error);
                    }
                }
            }
        });

        return null;
    }

    @Override
    public void reset() {
        // Running SDK polls are cancelled before the maps are cleared, because the records hold
        // the only handles to them.
        cancelActiveQuotePolls();
        mActiveQuotePolls.clear();
        mCachedQuotePolls.invalidateAll();
        mQuotePollListeners.clear();
    }

    /**
     * Only a running poll is cancelled; a completed result stays cached and answers a later
     * listQuotes call for the same config. The key is rebuilt from the current culture settings,
     * so a locale, market or currency change since listQuotes targets a different key.
     */
    @Override
    public void cancelPolling(CarHireSearchConfig searchConfig) {
        QuoteKey priceKey = getKey(searchConfig);
        QuotePollRecord record = mActiveQuotePolls.get(priceKey);
        // Records in the active map always hold a token, because completion clears it only while
        // removing the record, so get() has a value.
        if (record != null && !record.isComplete()) {
            record.mToken.get().cancel();
            // Just remove poll record; keep any previous result in cache
            mActiveQuotePolls.remove(priceKey);
        }
        // Listeners should already be removed upon completion or error, but just to be sure.
        mQuotePollListeners.remove(priceKey);
    }

    /**
     * Cancels each SDK poll that still holds a token and empties the active map.
     */
    private void cancelActiveQuotePolls() {
        Iterator<Map.Entry<QuoteKey, QuotePollRecord>> iter = mActiveQuotePolls.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<QuoteKey, QuotePollRecord> current = iter.next();
            QuotePollRecord record = current.getValue();
            if (record != null && record.mToken.isPresent()) {
                record.mToken.get().cancel();
            }
            // Removing through the iterator is safe while iterating.
            iter.remove();
        }
    }

    /**
     * Appends to the key's list and creates the list on first use; a listener added twice is held,
     * and notified, twice.
     */
    private void addListener(QuoteKey priceKey, PollingDataHandlerListener<CarHireQueryResult, SkyException> listener) {
        List<PollingDataHandlerListener<CarHireQueryResult, SkyException>> listeners = mQuotePollListeners.get(priceKey);
        if (listeners == null) {
            listeners = new ArrayList<PollingDataHandlerListener<CarHireQueryResult, SkyException>>();
            listeners.add(listener);
            mQuotePollListeners.put(priceKey, listeners);
        } else {
            listeners.add(listener);
        }
    }

    private void clearListeners(QuoteKey options) {
        mQuotePollListeners.remove(options);
    }


    /**
     * Listeners are notified in registration order, each with the same result and completion flag.
     */
    private void notifyQuoteListeners(QuoteKey quoteKey, CarHireQueryResult result, boolean isComplete) {
        List<PollingDataHandlerListener<CarHireQueryResult, SkyException>> listeners = mQuotePollListeners.get(quoteKey);
        if (listeners != null) {
            for (PollingDataHandlerListener<CarHireQueryResult, SkyException> l : listeners) {
                l.onPollResult(result, isComplete);
            }
        }
    }

    private void notifyQuoteListeners(QuoteKey quoteKey, SkyException error) {
        List<PollingDataHandlerListener<CarHireQueryResult, SkyException>> listeners = mQuotePollListeners.get(quoteKey);
        if (listeners != null) {
            for (PollingDataHandlerListener<CarHireQueryResult, SkyException> l : listeners) {
                l.onPollError(error);
            }
        }
    }

    /**
     * Returns a hashable key for use in maps, that results should be specific to language, market and currency etc.
     */
    private QuoteKey getKey(CarHireSearchConfig options) {

        // Culture settings are read on every call, so results are never shared across locale,
        // market or currency.
        CultureSettings cs = mCarHireClient.getCultureSettings();
        return new QuoteKey(cs.getLocale(), cs.getMarket(), cs.getCurrency(), options);
    }

    /**
     * Internal class for storing immutable objects, attaching a locale, market and currency to them.
     * For use as key in a Map.
     */
    private static class LocalizedWrapper<T> {
        String mLanguage;
        String mMarket;
        String mCurrency;
        T mWrapped;

        public LocalizedWrapper(String language, String market, String currency, T wrapped) {
            mLanguage = language;
            mMarket = market;
            mCurrency = currency;
            mWrapped = wrapped;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass() check means a QuoteKey never equals a plain LocalizedWrapper.
            if (o == null || getClass() != o.getClass()) return false;

            LocalizedWrapper<?> that = (LocalizedWrapper<?>) o;

            // All four parts must match by equals, with two nulls counting as equal; the config's
            // own equals decides whether two searches share one poll.
            if (mLanguage != null ? !mLanguage.equals(that.mLanguage) : that.mLanguage != null) return false;
            if (mMarket != null ? !mMarket.equals(that.mMarket) : that.mMarket != null) return false;
            if (mCurrency != null ? !mCurrency.equals(that.mCurrency) : that.mCurrency != null) return false;
            return (mWrapped != null ? !mWrapped.equals(that.mWrapped) : that.mWrapped != null) ? false : true;
        }

        @Override
        public int hashCode() {
            // Combines the four parts with the multiply-by-31 scheme, using 0 for null, so equal
            // keys get equal hashes.
            int result = mLanguage != null ? mLanguage.hashCode() : 0;
            result = 31 * result + (mMarket != null ? mMarket.hashCode() : 0);
            result = 31 * result + (mCurrency != null ? mCurrency.hashCode() : 0);
            result = 31 * result + (mWrapped != null ? mWrapped.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "{" + mLanguage + "," + mMarket + "," + mCurrency + "'," + mWrapped + "}";
        }
    }

    /**
     * LocalizedWrapper around CarHireSearchConfig.
     */
    private static class QuoteKey extends LocalizedWrapper<CarHireSearchConfig> {
        public QuoteKey(String language, String market, String currency, CarHireSearchConfig wrapped) {
            super(language, market, currency, wrapped);
        }
    }

    /**
     * Internal record class to store results and tokens for a poll (quote).
     */
    private static class QuotePollRecord {
        /**
         * Holds the pending SDK poll while it runs; absent once the poll completes, and that
         * absence is all isComplete checks.
         */
        Optional<SimplePendingPollResult<CarHireQueryResult, SkyException>> mToken;
        /**
         * Newest result received; absent until the first callback arrives.
         */
        Optional<CarHireQueryResult> mLatestResult;

        /**
         * A fresh record reports complete until startQuotePolling sets its token.
         */
        public QuotePollRecord() {
            mToken = Optional.absent();
            mLatestResult = Optional.absent();
        }

        public boolean isComplete() {
            return !mToken.isPresent();
        }
    }
}
