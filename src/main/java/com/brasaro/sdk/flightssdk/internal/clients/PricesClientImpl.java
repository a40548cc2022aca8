/*
 * Runs flight price searches and booking-detail lookups as polled requests against
 * PricesServiceV3, delivering partial and final results through a PendingPollResultImpl. Each
 * request gets its own session object, poll timer and TaskRunner. The timer's listener submits
 * each poll to the executor. A poll calls the service with the session key and cookies learned
 * from earlier responses, converts the returned DTO, and merges the new session data into the
 * session. It then posts the result to the TaskRunner. If no quote request is still pending, the
 * timer is stopped; otherwise it is advanced. Booking details are built on a PriceListSession
 * taken from a price search. Cancelling a pending result stops its timer. Failures reach the
 * caller as SkyException errors on the same pending result.
 */
package com.brasaro.sdk.flightssdk.internal.clients;

import android.text.TextUtils;
import android.util.Log;

import com.brasaro.sdk.common.clients.base.ClientImplBase;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.factory.PollTimerFactory;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.CancelListener;
import com.brasaro.sdk.common.polling.PendingPollResult;
import com.brasaro.sdk.common.polling.PendingPollResultImpl;
import com.brasaro.sdk.common.polling.PollingListener;
import com.brasaro.sdk.common.task.TaskRunner;
import com.brasaro.sdk.common.task.TaskRunnerFactory;
import com.brasaro.sdk.common.util.PollTimer;
import com.brasaro.sdk.common.util.PollTimerListener;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.clients.PricesClient;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsModelConverterFactory;
import com.brasaro.sdk.flightssdk.internal.model.BookingDetailsSessionImpl;
import com.brasaro.sdk.flightssdk.internal.model.PriceListSessionImpl;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.PriceListResultV3Dto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.QuoteRequestDto;
import com.brasaro.sdk.flightssdk.internal.services.prices.v3.ListPricesServiceResultV3;
import com.brasaro.sdk.flightssdk.internal.services.prices.v3.PricesServiceV3;
import com.brasaro.sdk.flightssdk.internal.util.PricingModelV3Converter;
import com.brasaro.sdk.flightssdk.model.BookingDetailsSession;
import com.brasaro.sdk.flightssdk.model.Leg;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

public class PricesClientImpl
        extends ClientImplBase<FlightsModelConverterFactory, FlightsServiceConfig>
        implements PricesClient {

    /**
     * Inclusive upper bounds: 0 to 8 adults or children are accepted, while 9 makes listPrices
     * report an INVALID_ARGUMENT error through the pending result instead of throwing.
     */
    public static final int MAX_ADULT_NUMBER = 8;
    public static final int MAX_CHILDREN_NUMBER = 8;

    private static final String TAG = "PricesClientImpl";

    /**
     * Every poll of both kinds goes through this service; it receives the pending result along
     * with the request data.
     */
    private PricesServiceV3 mPricesServiceV3;
    /**
     * A fresh PollTimer is made for each request, so concurrent searches never share timing state.
     */
    private final PollTimerFactory mPollTimerFactory;

    public PricesClientImpl(PricesServiceV3 pricesServiceV3, ExecutorService executor,
                            CultureSettings cultureSettings,
                            FlightsServiceConfig flightsConfig,
                            PollTimerFactory pollTimerFactory,
                            FlightsModelConverterFactory flightsModelConverterFactory,
                            boolean useHandler) {

        super(executor, cultureSettings, flightsConfig, flightsModelConverterFactory, useHandler);

        mPricesServiceV3 = pricesServiceV3;
        mPollTimerFactory = pollTimerFactory;
    }

    /**
     * Listener variant: a null listener is rejected before anything starts, then the call
     * delegates to the returning variant and forwards both callbacks unchanged.
     */
    @Override
    public void listPrices(
            final List<Leg> legs,
            final int numberOfAdults,
            final int numberOfChildren,
            final int numberOfInfants,
            final CabinClass cabinClass,
            final String requestId,
            final PollingListener<PriceListResultV3, PriceListSession, SkyException> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null.");
        }
        PendingPollResult<PriceListResultV3, PriceListSession, SkyException> pendingPollResult
                = listPrices(legs, numberOfAdults, numberOfChildren, numberOfInfants, cabinClass, requestId);
        pendingPollResult.setResultCallback(new PollingListener<PriceListResultV3, PriceListSession, SkyException>() {
            @Override
            public void onPollResult(PriceListResultV3 result, PriceListSession session, boolean complete) {
                listener.onPollResult(result, session, complete);
            }

            @Override
            public void onError(SkyException error) {
                listener.onError(error);
            }
        });
    }

    /**
     * Structural problems with the legs throw IllegalArgumentException at once, while bad
     * passenger counts are reported asynchronously as an error on the returned result. A returned
     * result is therefore not proof that a search started.
     */
    @Override
    public PendingPollResult<PriceListResultV3, PriceListSession, SkyException> listPrices(
            final List<Leg> legs,
            final int numberOfAdults,
            final int numberOfChildren,
            final int numberOfInfants,
            final CabinClass cabinClass,
            final String requestId) {

        if (legs == null) {
            throw new IllegalArgumentException("Legs cannot be null");
        }
        if (legs.size() == 0) {
            throw new IllegalArgumentException("Legs cannot be empty");
        }
        // Every leg needs an origin, destination and date; the first missing one in list order
        // decides the exception message.
        for (Leg leg : legs) {
            if (leg == null) {
                throw new IllegalArgumentException("Legs cannot contain null leg");
            }
            if (leg.getOrigin() == null) {
                throw new IllegalArgumentException("A leg cannot contain null origin");
            }
            if (leg.getDestination() == null) {
                throw new IllegalArgumentException("A leg cannot contain null destination");
            }
            if (leg.getDate() == null) {
                throw new IllegalArgumentException("A leg cannot contain null date");
            }
        }

        final PendingPollResultImpl<PriceListResultV3, PriceListSession, SkyException> pendingResult
                = new PendingPollResultImpl<>();

        // The session starts empty; its key, authentication string and cookie map are filled in
        // from responses by updateSkySessionFromListPricesSessionResult.
        final PriceListSessionImpl priceListSession
                = new PriceListSessionImpl();
        pendingResult.setSession(priceListSession);

        // Checks run in this order and only the first failure is reported. For example, 2 adults
        // with 3 infants passes the adult, child and negative-infant checks and fails the last one
        // with "Adults: 2, Infants: 3". Infants have no fixed cap, only the adult count.
        // Locale.ENGLISH keeps the digits in a fixed format.
        if (!(numberOfAdults >= 0 && numberOfAdults <= MAX_ADULT_NUMBER)) {
            pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT,
                    String.format(Locale.ENGLISH, "Adults: %d", numberOfAdults)));
        } else if (!(numberOfChildren >= 0 && numberOfChildren <= MAX_CHILDREN_NUMBER)) {
            pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT,
                    String.format(Locale.ENGLISH, "Children: %d", numberOfChildren)));
        } else if (numberOfInfants < 0) {
            pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT,
                    String.format(Locale.ENGLISH, "Infants: %d", numberOfInfants)));
        } else if (numberOfInfants > numberOfAdults) {
            pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT,
                    String.format(Locale.ENGLISH, "Adults: %d, Infants: %d", numberOfAdults, numberOfInfants)));
        } else {
            // Start poll timer
            final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);
            // Unlike booking details, price lists use a timer that also takes a separate initial
            // poll interval from the config, alongside the timeout and the regular interval.
            final PollTimer pollTimer = mPollTimerFactory.createPollTimerWithInitial(
                    mConfig.getPollTimerTimeoutMs(),
                    mConfig.getPollTimerPollIntervalMs(),
                    mConfig.getPollTimerInitialPollIntervalMs());

            // Converted once here and reused by every poll of this search.
            final String cabinClassString = toString(cabinClass);
            // Stopping the timer on cancel prevents further polls from being scheduled; a poll
            // already in flight finds out through throwIfCancelled and ends with a
            // CancellationException.
            pendingResult.addCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    pollTimer.stop();
                }
            });
            pollTimer.setListener(getPollTimerListenerV3(
                    legs, numberOfAdults, numberOfChildren, numberOfInfants,
                    pendingResult, priceListSession, mainHandler, pollTimer, cabinClassString, requestId));
            // Started only after the listener is attached, so onStart always reaches the poll
            // code.
            pollTimer.start();
        }
        // On a validation failure, the error is already set and no timer was created.
        return pendingResult;
    }

    /**
     * Maps the enum to the lowercase string sent to the service; for example, PREMIUMECONOMY
     * becomes "premium_economy". A null class gives null, and a constant not listed here throws.
     */
    private String toString(CabinClass cabinClass) {
        String cabinClassName = null;
        if (cabinClass != null) {
            switch (cabinClass) {
                case ECONOMY:
                    cabinClassName = "economy";
                    break;
                case PREMIUMECONOMY:
                    cabinClassName = "premium_economy";
                    break;
                case BUSINESS:
                    cabinClassName = "business";
                    break;
                case FIRST:
                    cabinClassName = "first";
                    break;
                case UNKNOWN:
                    cabinClassName = "unknown";
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Invalid CabinClass argument: %s", cabinClass));
            }
        }
        return cabinClassName;
    }

    @Override
    public void getBookingDetails(final PriceListSession session, final List<String> legIds,
                                  final PollingListener<ItineraryV3, BookingDetailsSession, SkyException> listener) {
        // This variant checks only for null; an empty list passes here and is then rejected by the
        // returning getBookingDetails.
        if (legIds == null) {
            throw new IllegalArgumentException("Legs cannot be null.");
        }

        if (listener == null) {
            throw new IllegalArgumentException("The listener parameter cannot be null.");
        }
        PendingPollResult<ItineraryV3, BookingDetailsSession, SkyException> pendingPollResult
                = getBookingDetails(session, legIds);
        pendingPollResult.setResultCallback(new PollingListener<ItineraryV3, BookingDetailsSession, SkyException>() {
            @Override
            public void onPollResult(ItineraryV3 result, BookingDetailsSession session, boolean complete) {
                listener.onPollResult(result, session, complete);
            }

            @Override
            public void onError(SkyException error) {
                listener.onError(error);
            }
        });
    }

    /**
     * The session must come from this client's listPrices: the cast throws ClassCastException for
     * any PriceListSession that is not a PriceListSessionImpl.
     */
    @Override
    public PendingPollResult<ItineraryV3, BookingDetailsSession, SkyException> getBookingDetails(
            PriceListSession priceListSession, final List<String> legIds) {
        if (priceListSession == null) {
            throw new IllegalArgumentException("Price list session cannot be null.");
        }
        if (legIds == null || legIds.isEmpty()) {
            throw new IllegalArgumentException("LegIds cannot be null or empty.");
        }

        // The booking session is built from the price list session, and its session key and cookie
        // map are what each booking poll sends.
        final BookingDetailsSessionImpl bookingDetailsSession = new BookingDetailsSessionImpl(
                (PriceListSessionImpl ) priceListSession);

        final PendingPollResultImpl<ItineraryV3, BookingDetailsSession, SkyException> pendingResult =
                new PendingPollResultImpl<>();
        pendingResult.setSession(bookingDetailsSession);

        // Start poll timer
        final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);
        // Uses the plain timer with only a timeout and an interval, with no separate initial
        // interval.
        final PollTimer pollTimer = mPollTimerFactory.createPollTimer(mConfig.getPollTimerTimeoutMs(), mConfig.getPollTimerPollIntervalMs());
        pendingResult.addCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                pollTimer.stop();
            }
        });
        pollTimer.setListener(getBookingPollTimerListenerV3(legIds, bookingDetailsSession, pendingResult, mainHandler, pollTimer));
        pollTimer.start();
        return pendingResult;
    }

    /**
     * Runs on an executor thread for one price-list poll. Errors are routed by type. A
     * cancellation stops the timer and reports nothing. A SkyException is posted as it is, and any
     * other exception is wrapped as UNKNOWN_ERROR. Errors are set through mainHandler, so they
     * reach the listener on the same runner as results, and the timer is stopped after posting.
     */
    void pollListPricesV3(final List<Leg> legs,
                          final int numberOfAdults,
                          final int numberOfChildren,
                          final int numberOfInfants,
                          final String cabinClass,
                          final PendingPollResultImpl<PriceListResultV3, PriceListSession, SkyException> pendingResult,
                          final PriceListSessionImpl priceListSession,
                          final PollTimer pollTimer,
                          final TaskRunner mainHandler,
                          final String requestId,
                          final boolean isFirstPoll) {
        try {
            // On the first poll, the session is fresh, so the key and cookie map sent may be null;
            // later polls send whatever earlier responses stored. isFirstPoll is true only when
            // called from onStart.
            ListPricesServiceResultV3 serviceResult = mPricesServiceV3.pollListPrices(mConfig.getPricesChannelName(),
                    mCultureSettings.getMarket(),
                    mCultureSettings.getCurrency(),
                    mCultureSettings.getLocale(),
                    legs,
                    numberOfAdults,
                    numberOfChildren,
                    numberOfInfants,
                    cabinClass,
                    pendingResult,
                    priceListSession.getSessionKey(),
                    priceListSession.getListPricesSessionState().getCookieMap(),
                    mConfig.getUserId(),
                    mConfig.isUserLoggedIn(),
                    requestId,
                    isFirstPoll);

            handlePriceListResultV3(serviceResult, pendingResult, mainHandler, pollTimer, priceListSession);
        } catch (CancellationException e) {
            Log.d(TAG, e.toString());
            pollTimer.stop();
        } catch (SkyException e) {
            Log.d(TAG, e.toString());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(e);
                }
            });
            pollTimer.stop();
        } catch (Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                }
            });
            pollTimer.stop();
        }
    }

    /**
     * Merge rule for each field: a non-null value from the response replaces the stored one, and a
     * null replaces it only when nothing is stored yet. So with "abc" stored and no session_id in
     * the response, "abc" is kept. The key update is skipped entirely when the DTO or its context
     * is missing.
     */
    private void updateSkySessionFromListPricesSessionResult(PriceListSessionImpl session, ListPricesServiceResultV3 serviceResult) {
        PriceListResultV3Dto priceListResultDto = serviceResult.getPriceListResultV3Dto();
        if (priceListResultDto != null && priceListResultDto.getContext() != null) {
            String sessionKey = priceListResultDto.getContext().getSession_id();
            if (session.getSessionKey() == null || sessionKey != null) {
                session.setSessionKey(sessionKey);
            }
        }

        String authenticationHeaderString = serviceResult.getAuthenticationKeyString();
        if (session.getListPricesSessionState().getAuthenticationKeyString() == null
                || authenticationHeaderString != null) {
            session.getListPricesSessionState().setAuthenticationKeyString(authenticationHeaderString);
        }

        Map<String, String> cookieMap = serviceResult.getCookieMap();
        if (session.getListPricesSessionState().getCookieMap() == null
                || cookieMap != null) {
            session.getListPricesSessionState().setCookieMap(cookieMap);
        }
    }

    /**
     * Cancellation is checked before any conversion work; the resulting CancellationException
     * propagates to pollListPricesV3, which only stops the timer.
     */
    void handlePriceListResultV3(
            final ListPricesServiceResultV3 serviceResult,
            final PendingPollResultImpl<PriceListResultV3, PriceListSession, SkyException> pendingResult,
            final TaskRunner mainHandler,
            PollTimer pollTimer,
            final PriceListSessionImpl session) {
        pendingResult.throwIfCancelled();
        final boolean isCompleted = convertAndSignalResult(serviceResult, pendingResult, mainHandler, session);
        // A finished search stops the timer; otherwise the timer is advanced for another round, so
        // it keeps polling until completion, cancellation, an error or its timeout.
        if (isCompleted) {
            Log.d(TAG, "List prices is completed -> polltimer stop");
            pollTimer.stop();
        } else {
            Log.d(TAG, "List prices is pending -> polltimer advance");
            pollTimer.advance();
        }
    }

    /**
     * Converts one response and posts it with its completion flag, then returns that flag to drive
     * the timer. The session is merged only after conversion succeeds, so a failed conversion
     * leaves it untouched. Any failure other than cancellation is rethrown as an INVALID_RESPONSE
     * SkyException, which pollListPricesV3 then posts as the error.
     */
    public boolean convertAndSignalResult(
            ListPricesServiceResultV3 serviceResult,
            final PendingPollResultImpl<PriceListResultV3, PriceListSession, SkyException> pendingResult,
            final TaskRunner mainHandler,
            final PriceListSessionImpl session) {
        try {
            // A converter is created on every call, using the current culture settings and the
            // image base URLs from the config.
            PricingModelV3Converter modelConverter = getConverterFactory().createPricingModelV3Converter(mCultureSettings,
                    mConfig.getAgentImageUrlBaseV3(),
                    mConfig.getCarrierImageUrlBaseV3());
            PriceListResultV3Dto priceListResultV3Dto = serviceResult.getPriceListResultV3Dto();
            final PriceListResultV3 result
                    = modelConverter.convertToPriceListResultModel(priceListResultV3Dto, mConfig.getDeeplinkBaseUrl());
            updateSkySessionFromListPricesSessionResult(session, serviceResult);
            // Checked again after conversion and session update, so a request cancelled during
            // that work never gets this result posted.
            pendingResult.throwIfCancelled();
            final boolean isCompleted = isPriceListCompleted(priceListResultV3Dto);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setResult(result, session, isCompleted);
                }
            });
            return isCompleted;
        } catch (CancellationException e) {
            //catch the CancellationException to avoid wrapping it in SkyException
            throw e;
        } catch (Exception e) {
            throw new SkyException(SkyErrorType.INVALID_RESPONSE, e);
        }
    }

    /**
     * Complete only when the DTO has a quote request list and none of its entries is pending. A
     * null DTO or null list counts as incomplete and keeps polling, and an empty list counts as
     * complete. For example, statuses "current" and "pending" give false.
     */
    public boolean isPriceListCompleted(PriceListResultV3Dto priceListResultDto) {
        boolean isCompleted = false;
        if (priceListResultDto != null && priceListResultDto.getQuote_requests() != null) {
            isCompleted = true;

            for (QuoteRequestDto quoteRequestDto : priceListResultDto.getQuote_requests()) {

                if (isQuoteRequestPending(quoteRequestDto)) {
                    isCompleted = false;
                    break;
                }
            }
        }
        return isCompleted;
    }

    /**
     * Null entries count as not pending, and the match is exact and case-sensitive. A null update
     * status throws NullPointerException, which the poll methods report as an error.
     */
    private boolean isQuoteRequestPending(QuoteRequestDto quoteRequestDto) {
        return quoteRequestDto != null
                && quoteRequestDto.getUpdate_status().equals("pending");
    }

    /**
     * Each callback moves its work onto the executor, so the blocking service call never runs on
     * the timer's own callback thread. onStart marks the first poll, and onPoll marks the later
     * ones.
     */
    private PollTimerListener getPollTimerListenerV3(final List<Leg> legs,
                                                     final int numberOfAdults,
                                                     final int numberOfChildren,
                                                     final int numberOfInfants,
                                                     final PendingPollResultImpl<PriceListResultV3, PriceListSession, SkyException> pendingResult,
                                                     final PriceListSessionImpl priceListSession,
                                                     final TaskRunner mainHandler,
                                                     final PollTimer pollTimer,
                                                     final String cabinClassString,
                                                     final String requestId) {

        return new PollTimerListener() {
            @Override
            public void onStart() {
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        pollListPricesV3(legs, numberOfAdults, numberOfChildren, numberOfInfants,
                                cabinClassString, pendingResult, priceListSession, pollTimer, mainHandler, requestId, true);
                    }
                });
            }

            @Override
            public void onPoll() {
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        pollListPricesV3(legs, numberOfAdults, numberOfChildren, numberOfInfants,
                                cabinClassString, pendingResult, priceListSession, pollTimer, mainHandler, requestId, false);
                    }
                });
            }

            // The timeout posts POLL_TIMEOUT through mainHandler like any other error; the timer
            // is not stopped here.
            @Override
            public void onTimeout() {
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(new SkyException(SkyErrorType.POLL_TIMEOUT));
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * Same structure as the price-list listener, but each callback runs pollBookingV3 with the
     * booking session and leg ids.
     */
    private PollTimerListener getBookingPollTimerListenerV3(final List<String> legIds, final BookingDetailsSessionImpl bookingDetailsSession,
                                                            final PendingPollResultImpl<ItineraryV3, BookingDetailsSession, SkyException> pendingResult,
                                                            final TaskRunner mainHandler, final PollTimer pollTimer) {

        return new PollTimerListener() {

            @Override
            public void onStart() {
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        pollBookingV3(bookingDetailsSession, legIds, pendingResult, pollTimer, mainHandler, true);
                    }
                });
            }

            @Override
            public void onPoll() {
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        pollBookingV3(bookingDetailsSession, legIds, pendingResult, pollTimer, mainHandler, false);
                    }
                });
            }

            @Override
            public void onTimeout() {
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(new SkyException(SkyErrorType.POLL_TIMEOUT));
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * Polls booking details once on an executor thread, with the same error routing as
     * pollListPricesV3. Here a conversion failure arrives as a plain exception and is therefore
     * reported as UNKNOWN_ERROR.
     */
    private void pollBookingV3(final BookingDetailsSessionImpl bookingDetailsSession,
                               final List<String> legIds,
                               final PendingPollResultImpl<ItineraryV3, BookingDetailsSession, SkyException> pendingResult,
                               final PollTimer pollTimer,
                               final TaskRunner mainHandler,
                               final boolean isFirstPoll) {
        try {
            PricingModelV3Converter modelConverter = getConverterFactory().createPricingModelV3Converter(mCultureSettings, mConfig.getAgentImageUrlBaseV3(), mConfig.getCarrierImageUrlBaseV3());

            // The leg ids are sent as one string joined by "|"; for example, "a" and "b" become
            // "a|b".
            ListPricesServiceResultV3 serviceResult = mPricesServiceV3.pollBookingDetails(mConfig.getPricesChannelName(),
                    bookingDetailsSession.getSessionKey(),
                    TextUtils.join("|", legIds),
                    pendingResult,
                    bookingDetailsSession.getCookieMap(),
                    mConfig.getUserId(),
                    mConfig.isUserLoggedIn(),
                    isFirstPoll);

            handleBookingResultV3(bookingDetailsSession, pendingResult, pollTimer, mainHandler, modelConverter, serviceResult);
        } catch (CancellationException e) {
            Log.d(TAG, e.toString());
            pollTimer.stop();
        } catch (SkyException e) {
            Log.d(TAG, e.toString());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(e);
                }
            });
            pollTimer.stop();
        } catch (Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                }
            });
            pollTimer.stop();
        }
    }

    /**
     * Unlike the price-list path, the timer is stopped or advanced before the result is posted,
     * and no value is returned. Only the first converted itinerary is delivered.
     */
    private void handleBookingResultV3(final BookingDetailsSessionImpl bookingDetailsSession,
                                       final PendingPollResultImpl<ItineraryV3, BookingDetailsSession, SkyException> pendingResult,
                                       PollTimer pollTimer,
                                       final TaskRunner mainHandler,
                                       PricingModelV3Converter modelConverter,
                                       ListPricesServiceResultV3 serviceResult) {
        pendingResult.throwIfCancelled();
        final PriceListResultV3 result = modelConverter.convertToPriceListResultModel(serviceResult.getPriceListResultV3Dto(), mConfig.getDeeplinkBaseUrl());

        final ItineraryV3 itineraryV3;
        // A missing or empty itinerary list still posts a result, with a null itinerary, so the
        // caller sees progress and the completion flag.
        if (result != null && result.getItineraries() != null && result.getItineraries().size() > 0) {
            itineraryV3 = result.getItineraries().get(0);
        } else {
            itineraryV3 = null;
        }

        updateSkySessionFromListPricesSessionResult(bookingDetailsSession, serviceResult);

        // Completion uses the same quote-request rule as price lists, applied to the raw DTO.
        final boolean isCompleted = isPriceListCompleted(serviceResult.getPriceListResultV3Dto());
        if (isCompleted) {
            pollTimer.stop();
        } else {
            pollTimer.advance();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pendingResult.setResult(itineraryV3, bookingDetailsSession, isCompleted);
            }
        });
    }

    /**
     * Booking-session overload of the same merge rule; it updates only the session key and the
     * authentication string, and the cookie map is left as it was set when the session was built.
     */
    private void updateSkySessionFromListPricesSessionResult(BookingDetailsSessionImpl session,
                                                             ListPricesServiceResultV3 serviceResult) {
        PriceListResultV3Dto priceListResultDto = serviceResult.getPriceListResultV3Dto();
        if (priceListResultDto != null && priceListResultDto.getContext() != null) {
            String sessionKey = priceListResultDto.getContext().getSession_id();
            if (session.getSessionKey() == null || sessionKey != null) {
                session.setSessionKey(sessionKey);
            }
        }

        String authenticationHeaderString = serviceResult.getAuthenticationKeyString();
        if (session.getBookingDetailsSessionState().getAuthenticationKeyString() == null
                || authenticationHeaderString != null) {
            session.getBookingDetailsSessionState().setAuthenticationKeyString(authenticationHeaderString);
        }
    }
}
