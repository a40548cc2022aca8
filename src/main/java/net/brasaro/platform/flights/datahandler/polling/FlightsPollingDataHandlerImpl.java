/*
 * Runs flight price polls and booking-details polls through the SDK prices client, and fans each
 * poll's results out to every caller waiting on the same search. A request is first answered from
 * the cache of completed polls, then joins an active poll by adding its listener, and only
 * otherwise starts a new poll. The SDK callbacks update a per-poll record and notify the listener
 * list; on completion the record moves into the cache and the listeners are dropped. A booking
 * request with no price list session yet waits on a price listing of its search and starts once a
 * session arrives. Callbacks compare the stored record by identity, so results of cancelled or
 * replaced polls are ignored.
 */
package net.brasaro.platform.flights.datahandler.polling;

import com.google.common.base.Optional;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.PendingPollResult;
import com.brasaro.sdk.common.polling.PollingListener;
import com.brasaro.sdk.flightssdk.clients.PricesClient;
import com.brasaro.sdk.flightssdk.model.BookingDetailsSession;
import com.brasaro.sdk.flightssdk.model.Leg;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;
import com.brasaro.sdk.flightssdk.model.enums.StopType;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.analytics.PollingFinishedExtensionDataProvider;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.datahandler.localestimatedprice.model.FlightKey;
import net.brasaro.platform.flights.datahandler.localestimatedprice.model.FlightOptions;
import net.brasaro.platform.flights.datahandler.polling.cancellation.BookingCancellationToken;
import net.brasaro.platform.flights.datahandler.polling.cancellation.FlightsCancellationToken;
import net.brasaro.platform.flights.datahandler.polling.cancellation.NoOpCancellationToken;
import net.brasaro.platform.flights.datahandler.polling.cancellation.PriceCancellationToken;
import net.brasaro.platform.flights.datahandler.polling.model.BookingOptions;
import net.brasaro.platform.flights.datahandler.polling.model.PricesOptions;
import net.brasaro.platform.flights.parameter.LocalizedWrapper;
import net.brasaro.platform.flights.util.ItineraryUtil;

/**
 * Wraps the prices client of the SDK. Callers asking for the same options (in the same locale,
 * market and currency) share one SDK poll; a completed poll is kept in a small cache, so the same
 * search shortly after is answered without polling again. A search key is in at most one of two
 * places: the active polls while polling, or the cache once complete. The maps are plain HashMaps
 * with no locking: calls and SDK callbacks arrive on the main thread.
 */
public class FlightsPollingDataHandlerImpl implements FlightsPollingDataHandler {

    /**
     * Passed to FlightsErrorEvent as the class the logged polling errors come from.
     */
    private static final Class LOG_ERROR_CLASS = FlightsPollingDataHandlerImpl.class;

    public static final String TAG = FlightsPollingDataHandlerImpl.class.getName();

    private final PricesClient mPricesClient;
    private final ItineraryUtil mItineraryUtil;
    /**
     * Fed every price result, and used to rewrite the leg ids before a booking poll sends them.
     */
    private final LegIdCorrector mLegIdCorrector;
    /**
     * Name of the analytics event logged when a poll finishes or is answered from the cache.
     */
    private final String mPollingFinishedEventName;
    /**
     * Receives the cheapest direct price and the cheapest non-direct price of completed single-day
     * searches.
     */
    private final LocalEstimatedPriceCache mLocalEstimatedPriceCache;

    // Keep references to the SDK pending poll results, so that we can cancel them
    private Map<PriceKey, PricePollRecord> mActivePricePolls;
    /**
     * May hold a BookingRecordPlaceholder, which has no token, while a booking request waits for a
     * price list session.
     */
    private Map<BookingKey, BookingPollRecord> mActiveBookingPolls;

    // When a poll is complete, its results are stored in cache so the poll need not be repeated.
    private Cache<PriceKey, PricePollRecord> mCachedPricePolls;
    private Cache<BookingKey, BookingPollRecord> mCachedBookingPolls;

    /**
     * One list per search, from the first caller until completion, error or cancellation; the
     * booking placeholder's own price listener is kept here too.
     */
    private Map<PriceKey, List<FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException>>> mPricePollListeners;
    private Map<BookingKey, List<FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException>>> mBookingPollListeners;

    public FlightsPollingDataHandlerImpl(PricesClient pricesClient, ItineraryUtil itineraryUtil,
                                         long maxSizeLocalCache, long maximumAgeLocalCacheMinutes,
                                         LegIdCorrector legIdCorrector, String pollingFinishedEventName,
                                         LocalEstimatedPriceCache localEstimatedPriceCache) {
        mPricesClient = pricesClient;
        mItineraryUtil = itineraryUtil;
        mLegIdCorrector = legIdCorrector;
        mPollingFinishedEventName = pollingFinishedEventName;
        mLocalEstimatedPriceCache = localEstimatedPriceCache;

        mActivePricePolls = new HashMap<PriceKey, PricePollRecord>();
        mActiveBookingPolls = new HashMap<BookingKey, BookingPollRecord>();
        mPricePollListeners = new HashMap<PriceKey, List<FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException>>>();
        mBookingPollListeners = new HashMap<BookingKey, List<FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException>>>();
        // Expiry counts from the last read, so an entry read every few minutes outlives
        // maximumAgeLocalCacheMinutes; beyond maxSizeLocalCache entries, others are evicted.
        mCachedPricePolls = CacheBuilder.newBuilder().maximumSize(maxSizeLocalCache).expireAfterAccess(maximumAgeLocalCacheMinutes, TimeUnit.MINUTES).build();
        mCachedBookingPolls = CacheBuilder.newBuilder().maximumSize(maxSizeLocalCache).expireAfterAccess(maximumAgeLocalCacheMinutes, TimeUnit.MINUTES).build();
    }

    /**
     * A cache hit is answered at once with isComplete true and a token that does nothing; any
     * other call returns a PriceCancellationToken for these options.
     */
    @Override
    public FlightsCancellationToken listPrices(PricesOptions pricesOptions, FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException> listener) {
        final PriceKey priceKey = getKey(pricesOptions);
        // A completed poll can be cached with no result, and orNull then hands the listener a null
        // result.
        PricePollRecord cachedRecord = mCachedPricePolls.getIfPresent(priceKey);
        if (cachedRecord != null) {
            // Logged with zero duration, since no poll ran.
            logPollingFinished(PollingFinishedExtensionDataProvider.LISTPRICES, true, 0L);
            listener.onPollResult(cachedRecord.mLatestResult.orNull(), cachedRecord.mSession, true);
            return new NoOpCancellationToken();
        }

        PricePollRecord activeRecord = mActivePricePolls.get(priceKey);

        // The listener is added now, even if the poll already started, so that it is notified of
        // the following results and of the completion.
        addPriceListener(priceKey, listener);

        // A new poll reaches this listener through the list it was just added to; an active poll
        // with no result yet delivers nothing now.
        if (activeRecord == null) {
            startPricePolling(priceKey);
        } else if (activeRecord.mLatestResult.isPresent()) {
            // Provide latest result if available
            listener.onPollResult(activeRecord.mLatestResult.get(), activeRecord.mSession, false);
        }

        return new PriceCancellationToken(this, pricesOptions);
    }

    /**
     * Tries the booking cache, then an active booking poll or placeholder, then a known price list
     * session, and only then waits on a price listing for a session.
     */
    @Override
    public FlightsCancellationToken getBookingDetails(final BookingOptions bookingOptions, FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException> listener) {
        final BookingKey bookingKey = getKey(bookingOptions);
        BookingPollRecord cachedRecord = mCachedBookingPolls.getIfPresent(bookingKey);
        if (cachedRecord != null) {
            logPollingFinished(PollingFinishedExtensionDataProvider.BOOKING, true, 0L);
            listener.onPollResult(cachedRecord.mLatestResult.orNull(), cachedRecord.mSession, true);
            return new NoOpCancellationToken();
        }

        BookingPollRecord activeRecord = mActiveBookingPolls.get(bookingKey);
        addBookingListener(bookingKey, listener);

        // This may be a placeholder, whose latest result is always absent, so the listener just
        // waits for the real poll to start.
        if (activeRecord != null) {
            if (activeRecord.mLatestResult.isPresent()) {
                listener.onPollResult(activeRecord.mLatestResult.get(), activeRecord.mSession, false);
            }
            return new BookingCancellationToken(this, bookingOptions);
        }

        // Booking details are asked within the price list session of the search.
        final PriceKey priceKey = getKey(bookingOptions.getPricesOptions());
        // Comes from a completed price poll or from an active one that already delivered a
        // session; it is null otherwise.
        PriceListSession session = getPriceListSession(priceKey);
        if (session != null) {
            startBookingPolling(bookingKey, session);
            return new BookingCancellationToken(this, bookingOptions);
        }

        // No session yet: list the prices of the search first, and start polling the booking
        // details as soon as the first result brings a session.
        final BookingRecordPlaceholder placeholder = new BookingRecordPlaceholder();
        // Registered at once, so a second caller for the same booking joins at the active-record
        // check instead of listing prices again, and cancelPolling can remove it.
        mActiveBookingPolls.put(bookingKey, placeholder);
        final FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException> priceListener =
                new FlightsPollingDataHandlerAdapter<PriceListResultV3, PriceListSession, SkyException>() {
                    @Override
                    public void onPollResult(PriceListResultV3 result, PriceListSession session, boolean isComplete) {
                        // Results without a session are skipped; mStarted makes the hand-off
                        // happen only once.
                        if (session == null || placeholder.mStarted) {
                            return;
                        }
                        placeholder.mStarted = true;
                        // If this was the last listener of an unfinished price poll, removing it
                        // cancels that poll; the session already in hand is still used below.
                        removePriceListener(priceKey, this);
                        // Only start if this booking search was not cancelled meanwhile.
                        if (mActiveBookingPolls.get(bookingKey) == placeholder) {
                            // The placeholder goes before the real record is added; the booking
                            // listeners already under this key stay and receive the new poll's
                            // results.
                            mActiveBookingPolls.remove(bookingKey);
                            startBookingPolling(bookingKey, session);
                        }
                    }

                    @Override
                    public void onPollError(SkyException error) {
                        // A price error ends the waiting booking request: its listeners get the
                        // error and are dropped, and the price error handler has already dropped
                        // this price listener.
                        if (mActiveBookingPolls.get(bookingKey) == placeholder) {
                            mActiveBookingPolls.remove(bookingKey);
                            notifyBookingListeners(bookingKey, error);
                        }
                    }
                };
        // This may join, start or be answered by a price poll; the token it returns is not kept,
        // so cancellation goes through priceToken.
        listPrices(bookingOptions.getPricesOptions(), priceListener);

        // Cancelling the booking search only detaches its own price listener; a day view may still
        // be listening to the same price poll.
        FlightsCancellationToken priceToken = new FlightsCancellationToken() {
            @Override
            public void cancel() {
                // Removing the last listener of a price poll cancels that poll through
                // removePriceListener.
                removePriceListener(priceKey, priceListener);
            }
        };
        return new BookingCancellationToken(this, bookingOptions, priceToken);
    }

    /**
     * Looks in the active polls first, then in the cache; it is null when neither holds these
     * options.
     */
    @Override
    public String getRequestIdForPricesOptions(PricesOptions options) {
        PriceKey priceKey = getKey(options);
        PricePollRecord record = mActivePricePolls.get(priceKey);
        if (record == null) {
            record = mCachedPricePolls.getIfPresent(priceKey);
        }
        return record != null ? record.mRequestId : null;
    }

    @Override
    public void cancelPolling(PricesOptions options) {
        // Keys are built from the current culture settings, so a cancel after those settings
        // change finds nothing to cancel.
        PriceKey priceKey = getKey(options);
        PricePollRecord record = mActivePricePolls.get(priceKey);
        if (record != null && !record.isComplete()) {
            record.mToken.get().cancel();
            // Just remove poll record; keep any previous result in cache
            mActivePricePolls.remove(priceKey);
        }
        // Listeners should already be removed upon completion or error, but just to be sure.
        mPricePollListeners.remove(priceKey);
    }

    /**
     * A placeholder has no token, so it is removed without a cancel call, and its price listener
     * then finds it gone and starts nothing.
     */
    @Override
    public void cancelPolling(BookingOptions options) {
        BookingKey bookingKey = getKey(options);
        BookingPollRecord record = mActiveBookingPolls.get(bookingKey);
        if (record != null) {
            if (!record.isComplete()) {
                record.mToken.get().cancel();
            }
            mActiveBookingPolls.remove(bookingKey);
        }
        mBookingPollListeners.remove(bookingKey);
    }

    /**
     * Tokens are cancelled and records removed first, so callbacks arriving later find no record
     * and return.
     */
    @Override
    public void reset() {
        cancelActivePricePolls();
        cancelActiveBookingPolls();
        mCachedPricePolls.invalidateAll();
        mCachedBookingPolls.invalidateAll();
        mPricePollListeners.clear();
        mBookingPollListeners.clear();
    }

    /**
     * Drops the cached booking details of these options, so the next getBookingDetails polls again.
     */
    @Override
    public void invalidate(BookingOptions options) {
        // Active polls for these options are not affected.
        mCachedBookingPolls.invalidate(getKey(options));
    }

    /**
     * Builds the legs from the options, starts the SDK poll under a fresh request id, registers
     * its record and then attaches the callback.
     */
    private void startPricePolling(final PriceKey priceKey) {
        PricesOptions options = priceKey.getWrapped();

        List<Leg> legs = new ArrayList<Leg>();
        // The outbound date must be set, since getDate is called on it without a check.
        legs.add(new Leg(options.getOriginPlace(), options.getDestinationPlace(), options.getOutboundDate().getDate()));
        if (options.getInboundDate() != null && options.getInboundDate().getDate() != null) {
            // A return date adds the reverse leg: origin A and destination B give legs A to B and
            // then B to A.
            legs.add(new Leg(options.getDestinationPlace(), options.getOriginPlace(), options.getInboundDate().getDate()));
        }

        final PricePollRecord pollRecord = new PricePollRecord();
        // A new id for each poll; it goes to the SDK, and getRequestIdForPricesOptions hands it
        // out.
        pollRecord.mRequestId = UUID.randomUUID().toString();
        // Used to work out the duration logged on completion.
        pollRecord.mStartTime = System.currentTimeMillis();

        PendingPollResult<PriceListResultV3, PriceListSession, SkyException> token = mPricesClient.listPrices(legs,
                options.getAdultsNumber(), options.getChildrenNumber(), options.getInfantsNumber(),
                options.getCabinClass(), pollRecord.mRequestId);
        pollRecord.mToken = Optional.of(token);
        // The record is registered before the callback is set, so the callback's lookup finds it.
        mActivePricePolls.put(priceKey, pollRecord);

        token.setResultCallback(new PollingListener<PriceListResultV3, PriceListSession, SkyException>() {
            @Override
            public void onPollResult(PriceListResultV3 result, PriceListSession session, boolean isComplete) {
                // No record means the poll was cancelled or reset, so late results are dropped.
                if (mActivePricePolls.get(priceKey) != pollRecord) {
                    return;
                }
                // Replaced on every callback, even by a null result.
                pollRecord.mLatestResult = Optional.fromNullable(result);
                // A result without a session keeps the last session seen, which booking requests
                // need.
                if (session != null) {
                    pollRecord.mSession = session;
                }
                // Partial results reach the corrector as well, not just the final one.
                mLegIdCorrector.onPriceListResult(result);

                if (isComplete) {
                    // The task is complete, so it is not cancelled; only its reference is dropped.
                    pollRecord.mToken = Optional.absent();

                    // The record moves to the cache before the listeners are notified, so a
                    // listener that searches again from its callback is answered from the cache.
                    mCachedPricePolls.put(priceKey, pollRecord);
                    mActivePricePolls.remove(priceKey);
                    storeEstimatedPrices(priceKey, result);
                    logPollingFinished(PollingFinishedExtensionDataProvider.LISTPRICES, false, System.currentTimeMillis() - pollRecord.mStartTime);
                    notifyPriceListeners(priceKey, result, pollRecord.mSession, true);
                    // Listeners are dropped only after the final notify; the record is already
                    // cached, so nothing more can reach them.
                    clearPriceListeners(priceKey);
                } else {
                    notifyPriceListeners(priceKey, result, pollRecord.mSession, false);
                }
            }

            @Override
            public void onError(SkyException error) {
                if (mActivePricePolls.get(priceKey) != pollRecord) {
                    return;
                }
                FlightsErrorEvent.create(error, LOG_ERROR_CLASS).withSubCategory("ListPricesPollingError").log();
                // Errors are not cached, so the next listPrices for this key starts a fresh poll.
                mActivePricePolls.remove(priceKey);
                notifyPriceListeners(priceKey, error);
            }
        });
    }

    /**
     * Corrects the leg ids, asks the SDK for booking details within the given price list session,
     * and tracks the poll the same way price polls are tracked.
     */
    private void startBookingPolling(final BookingKey bookingKey, PriceListSession priceListSession) {
        BookingOptions options = bookingKey.getWrapped();

        List<String> legIds = new ArrayList<String>();
        legIds.add(mLegIdCorrector.correctLegId(options.getOutboundLeg()));
        if (options.getInboundLeg() != null) {
            // A return leg is sent only when the options have one, after the outbound leg.
            legIds.add(mLegIdCorrector.correctLegId(options.getInboundLeg()));
        }

        final BookingPollRecord pollRecord = new BookingPollRecord();
        pollRecord.mStartTime = System.currentTimeMillis();

        PendingPollResult<ItineraryV3, BookingDetailsSession, SkyException> token =
                mPricesClient.getBookingDetails(priceListSession, legIds);
        pollRecord.mToken = Optional.of(token);
        // Any earlier record under this key is replaced, and that record's callbacks then fail the
        // identity check.
        mActiveBookingPolls.put(bookingKey, pollRecord);

        token.setResultCallback(new PollingListener<ItineraryV3, BookingDetailsSession, SkyException>() {
            @Override
            public void onPollResult(ItineraryV3 result, BookingDetailsSession session, boolean isComplete) {
                if (mActiveBookingPolls.get(bookingKey) != pollRecord) {
                    return;
                }
                pollRecord.mLatestResult = Optional.fromNullable(result);
                if (session != null) {
                    pollRecord.mSession = session;
                }

                if (isComplete) {
                    pollRecord.mToken = Optional.absent();

                    // Cached before the listeners are notified, so a new request from a callback
                    // is answered from the cache.
                    mCachedBookingPolls.put(bookingKey, pollRecord);
                    mActiveBookingPolls.remove(bookingKey);
                    logPollingFinished(PollingFinishedExtensionDataProvider.BOOKING, false, System.currentTimeMillis() - pollRecord.mStartTime);
                    notifyBookingListeners(bookingKey, result, pollRecord.mSession, true);
                    clearBookingListeners(bookingKey);
                } else {
                    notifyBookingListeners(bookingKey, result, pollRecord.mSession, false);
                }
            }

            @Override
            public void onError(SkyException error) {
                if (mActiveBookingPolls.get(bookingKey) != pollRecord) {
                    return;
                }
                FlightsErrorEvent.create(error, LOG_ERROR_CLASS).withSubCategory("BookingPollingError").log();
                // Errors are not cached, so the next request for these options starts a new poll.
                mActiveBookingPolls.remove(bookingKey);
                notifyBookingListeners(bookingKey, error);
            }
        });
    }

    /**
     * The session of a completed price poll, or of an active one that already has results.
     */
    private PriceListSession getPriceListSession(PriceKey priceKey) {
        // The cache comes first; an active record gives null until one of its results carries a
        // session.
        PricePollRecord record = mCachedPricePolls.getIfPresent(priceKey);
        if (record == null) {
            record = mActivePricePolls.get(priceKey);
        }
        return record != null ? record.mSession : null;
    }

    /**
     * Keeps the cheapest direct and the cheapest non-direct price of a finished search, for the
     * screens that show estimated prices for the same route and days.
     */
    private void storeEstimatedPrices(PriceKey priceKey, PriceListResultV3 result) {
        PricesOptions options = priceKey.getWrapped();
        if (result == null || result.getItineraries() == null || !isDay(options.getOutboundDate())
                || (options.getInboundDate() != null && !isDay(options.getInboundDate()))) {
            return;
        }
        List<ItineraryV3> itineraries = result.getItineraries();

        // A null price is not stored; the last FlightOptions argument tells direct entries (true)
        // from non-direct ones (false), under the search's locale, market and currency.
        Double directPrice = mItineraryUtil.getMinPriceForStopType(itineraries, StopType.DIRECT);
        if (directPrice != null) {
            mLocalEstimatedPriceCache.addItem(new FlightKey(priceKey.getLanguage(), priceKey.getMarket(), priceKey.getCurrency(),
                    new FlightOptions(options.getOriginPlace(), options.getDestinationPlace(), options.getOutboundDate(), options.getInboundDate(), true)), directPrice);
        }

        // The non-direct price is the minimum price of the itinerary picked as the cheapest
        // non-direct one.
        Double nonDirectPrice = mItineraryUtil.getMinPrice(mItineraryUtil.getMinPriceNonDirectItinerary(itineraries, null));
        if (nonDirectPrice != null) {
            mLocalEstimatedPriceCache.addItem(new FlightKey(priceKey.getLanguage(), priceKey.getMarket(), priceKey.getCurrency(),
                    new FlightOptions(options.getOriginPlace(), options.getDestinationPlace(), options.getOutboundDate(), options.getInboundDate(), false)), nonDirectPrice);
        }
    }

    private boolean isDay(SkyDate date) {
        // A day needs a date object with a date inside it and type DAY.
        return date != null && date.getDate() != null && date.getType() == SkyDateType.DAY;
    }

    private void logPollingFinished(int pollMethod, boolean isFromCache, long duration) {
        AnalyticsDispatcher.getInstance().logHeadless(AnalyticsEvent.EVENT, mPollingFinishedEventName,
                new PollingFinishedExtensionDataProvider(pollMethod, isFromCache, duration, false));
    }

    /**
     * Only records that still hold a token are cancelled; every record is removed.
     */
    private void cancelActivePricePolls() {
        Iterator<Map.Entry<PriceKey, PricePollRecord>> iter = mActivePricePolls.entrySet().iterator();
        while (iter.hasNext()) {
            PricePollRecord record = iter.next().getValue();
            if (record != null && record.mToken.isPresent()) {
                record.mToken.get().cancel();
            }
            iter.remove();
        }
    }

    /**
     * Placeholders have no token, so they are only removed; Iterator.remove deletes entries while
     * the loop is running.
     */
    private void cancelActiveBookingPolls() {
        Iterator<Map.Entry<BookingKey, BookingPollRecord>> iter = mActiveBookingPolls.entrySet().iterator();
        while (iter.hasNext()) {
            BookingPollRecord record = iter.next().getValue();
            if (record != null && record.mToken.isPresent()) {
                record.mToken.get().cancel();
            }
            iter.remove();
        }
    }

    /**
     * Duplicates are allowed: the same listener added twice is notified twice.
     */
    private void addPriceListener(PriceKey priceKey, FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException> listener) {
        List<FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException>> listeners = mPricePollListeners.get(priceKey);
        if (listeners == null) {
            listeners = new ArrayList<FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException>>();
            mPricePollListeners.put(priceKey, listeners);
        }
        listeners.add(listener);
    }

    /**
     * Detaches one listener. The poll is cancelled when nobody listens to it any more.
     */
    private void removePriceListener(PriceKey priceKey, FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException> listener) {
        List<FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException>> listeners = mPricePollListeners.get(priceKey);
        if (listeners != null) {
            // Removes the first equal entry only.
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                cancelPolling(priceKey.getWrapped());
            }
        }
    }

    /**
     * Same as addPriceListener: one list per booking key, duplicates allowed.
     */
    private void addBookingListener(BookingKey bookingKey, FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException> listener) {
        List<FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException>> listeners = mBookingPollListeners.get(bookingKey);
        if (listeners == null) {
            listeners = new ArrayList<FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException>>();
            mBookingPollListeners.put(bookingKey, listeners);
        }
        listeners.add(listener);
    }

    private void clearPriceListeners(PriceKey priceKey) {
        mPricePollListeners.remove(priceKey);
    }

    private void clearBookingListeners(BookingKey bookingKey) {
        mBookingPollListeners.remove(bookingKey);
    }

    /**
     * Listeners are copied first, since one may add or remove listeners while it is notified.
     */
    private void notifyPriceListeners(PriceKey priceKey, PriceListResultV3 result, PriceListSession session, boolean isComplete) {
        List<FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException>> listeners = mPricePollListeners.get(priceKey);
        if (listeners != null) {
            for (FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException> l : new ArrayList<>(listeners)) {
                l.onPollResult(result, session, isComplete);
            }
        }
    }

    private void notifyPriceListeners(PriceKey priceKey, SkyException error) {
        // Detached before notifying, so a listener that searches again here is kept for the new poll.
        List<FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException>> listeners = mPricePollListeners.remove(priceKey);
        if (listeners != null) {
            for (FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException> l : new ArrayList<>(listeners)) {
                l.onPollError(error);
            }
        }
    }

    private void notifyBookingListeners(BookingKey bookingKey, ItineraryV3 result, BookingDetailsSession session, boolean isComplete) {
        List<FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException>> listeners = mBookingPollListeners.get(bookingKey);
        if (listeners != null) {
            for (FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException> l : new ArrayList<>(listeners)) {
                l.onPollResult(result, session, isComplete);
            }
        }
    }

    /**
     * Detached before notifying, as for price errors, so a listener that asks again gets a new
     * list for the new poll.
     */
    private void notifyBookingListeners(BookingKey bookingKey, SkyException error) {
        List<FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException>> listeners = mBookingPollListeners.remove(bookingKey);
        if (listeners != null) {
            for (FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException> l : new ArrayList<>(listeners)) {
                l.onPollError(error);
            }
        }
    }

    /**
     * Returns a hashable key for use in maps: results are specific to language, market and currency.
     */
    private PriceKey getKey(PricesOptions options) {
        CultureSettings cs = mPricesClient.getCultureSettings();
        return new PriceKey(cs.getLocale(), cs.getMarket(), cs.getCurrency(), options);
    }

    private BookingKey getKey(BookingOptions options) {
        CultureSettings cs = mPricesClient.getCultureSettings();
        return new BookingKey(cs.getLocale(), cs.getMarket(), cs.getCurrency(), options);
    }

    /**
     * LocalizedWrapper around PricesOptions.
     */
    private static class PriceKey extends LocalizedWrapper<PricesOptions> {
        public PriceKey(String language, String market, String currency, PricesOptions wrapped) {
            super(language, market, currency, wrapped);
        }
    }

    /**
     * LocalizedWrapper around BookingOptions.
     */
    private static class BookingKey extends LocalizedWrapper<BookingOptions> {
        public BookingKey(String language, String market, String currency, BookingOptions wrapped) {
            super(language, market, currency, wrapped);
        }
    }

    /**
     * Internal record class to store results, session and token of a price poll.
     */
    private static class PricePollRecord {
        Optional<PendingPollResult<PriceListResultV3, PriceListSession, SkyException>> mToken;
        /**
         * Absent until the first callback; it can turn absent again when a callback brings a null
         * result.
         */
        Optional<PriceListResultV3> mLatestResult;
        PriceListSession mSession;
        String mRequestId;
        long mStartTime;

        public PricePollRecord() {
            mToken = Optional.absent();
            mLatestResult = Optional.absent();
        }

        /**
         * Completion is defined by the token being absent.
         */
        public boolean isComplete() {
            return !mToken.isPresent();
        }
    }

    /**
     * Internal record class to store results, session and token of a booking details poll.
     */
    private static class BookingPollRecord {
        Optional<PendingPollResult<ItineraryV3, BookingDetailsSession, SkyException>> mToken;
        Optional<ItineraryV3> mLatestResult;
        BookingDetailsSession mSession;
        long mStartTime;

        public BookingPollRecord() {
            mToken = Optional.absent();
            mLatestResult = Optional.absent();
        }

        public boolean isComplete() {
            return !mToken.isPresent();
        }
    }

    /**
     * Stands for a booking poll that waits for the price list session of its search.
     */
    private static class BookingRecordPlaceholder extends BookingPollRecord {
        /**
         * Set by the placeholder's price listener when it hands off to the real booking poll.
         */
        boolean mStarted;
    }
}
