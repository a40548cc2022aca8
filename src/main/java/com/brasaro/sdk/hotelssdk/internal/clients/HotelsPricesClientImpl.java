/*
 * Polls the hotel prices service for one PricesConfig until the response reports completion, the
 * poll timer times out, or the caller cancels. getPrices validates the config and creates a
 * per-call session and a Fibonacci poll timer, then starts the timer. Each timer start or poll
 * callback runs a request on the executor. The first response is converted in full; every later
 * request asks only for prices changed since the session's last-updated value, and those are
 * merged into the result kept in mPriceResults. Each response is posted as a partial or final
 * result. A COMPLETE status stops the timer, otherwise the timer is advanced.
 */
package com.brasaro.sdk.hotelssdk.internal.clients;

import android.util.Log;

import com.brasaro.sdk.common.clients.base.ClientImplBase;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.factory.PollTimerFactory;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.CancelListener;
import com.brasaro.sdk.common.polling.SimplePendingPollResult;
import com.brasaro.sdk.common.polling.SimplePendingPollResultImpl;
import com.brasaro.sdk.common.task.TaskRunner;
import com.brasaro.sdk.common.task.TaskRunnerFactory;
import com.brasaro.sdk.common.util.PollTimer;
import com.brasaro.sdk.common.util.PollTimerListener;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClient;
import com.brasaro.sdk.hotelssdk.config.PricesConfig;
import com.brasaro.sdk.hotelssdk.internal.factory.HotelsModelConverterFactory;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.PricesDto;
import com.brasaro.sdk.hotelssdk.internal.services.prices.HotelsPricesService;
import com.brasaro.sdk.hotelssdk.internal.session.HotelsPricesSession;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.prices.PricesConverter;
import com.brasaro.sdk.hotelssdk.model.prices.PricesResult;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

/**
 * The implementation for the HotelsPricesClient interface.<p>
 * It polls the prices service until the price execution status is complete or the poll timer times out.
 */
public class HotelsPricesClientImpl extends ClientImplBase<HotelsModelConverterFactory, HotelsServiceConfig> implements HotelsPricesClient {

    /**
     * Uses the fully qualified class name as the log tag.
     */
    private static final String TAG = HotelsPricesClientImpl.class.getName();

    private HotelsPricesService mHotelsPricesService;
    /**
     * Replaced on every valid getPrices call and read by all later conversions, including those of
     * polls already running.
     */
    private PricesConverter mPricesConverter;
    /**
     * Supplies a new poll timer for each getPrices call.
     */
    private PollTimerFactory mPollTimerFactory;
    private SimpleDateFormat mDateFormat;

    /**
     * Built from the first full response, then updated rather than rebuilt by each price-only
     * response. Each call's value is kept here, keyed by that call's session.
     */
    private final Map<HotelsPricesSession, PricesResult> mPriceResults =
            Collections.synchronizedMap(new WeakHashMap<HotelsPricesSession, PricesResult>());

    /**
     * Default constructor.
     * @param hotelsPricesService The service that will fetch the prices.
     * @param executorService The ExecutorService used to execute the async requests to prices service.
     * @param cultureSettings The culture settings used.
     * @param hotelsConfig The service configuration used by the hotels clients.
     * @param hotelsModelConverterFactory The converter factory used to get reference to the required converters needed to convert the model.
     * @param useHandler If the handler should be used.
     * @param pollTimerFactory A factory from which client gets a pollTimer needed to poll
     */
    public HotelsPricesClientImpl(HotelsPricesService hotelsPricesService,
                                  ExecutorService executorService,
                                  CultureSettings cultureSettings,
                                  HotelsServiceConfig hotelsConfig,
                                  HotelsModelConverterFactory hotelsModelConverterFactory,
                                  boolean useHandler,
                                  PollTimerFactory pollTimerFactory) {
        // Only the service and the poll timer factory are stored here; the remaining arguments go
        // to the base client.
        super(executorService, cultureSettings, hotelsConfig, hotelsModelConverterFactory, useHandler);
        mHotelsPricesService = hotelsPricesService;

        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        mDateFormat.setLenient(false);
        mPollTimerFactory = pollTimerFactory;
    }

    @Override
    public SimplePendingPollResult<PricesResult, SkyException> getPrices(final PricesConfig config) {

        final SimplePendingPollResult<PricesResult, SkyException> pendingResult =
                new SimplePendingPollResultImpl<>();

        // One session per call. It carries the price-only flag and the last-updated value from one
        // poll to the next, and it is this call's key in mPriceResults.
        final HotelsPricesSession session = new HotelsPricesSession();
        SkyException exception = validateInput(config);

        if (exception == null) {
            final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);
            // The timeout comes from the service configuration; onTimeout fires when it runs out.
            final PollTimer pollTimer = mPollTimerFactory.createFibonacciPollTimer(mConfig.getPollTimerTimeoutMs());
            mPricesConverter = getConverterFactory().createPricesConverter(this.getConfig());

            // Cancelling stops the timer, so no further polls are scheduled. A poll already
            // running finishes on its own.
            pendingResult.addCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    pollTimer.stop();
                }
            });

            // onStart and onPoll do the same work. Each submits one poll to the executor, so
            // requests never run on the timer's own callback thread.
            pollTimer.setListener(new PollTimerListener() {
                @Override
                public void onStart() {
                    mExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            poll(config, pendingResult, mainHandler, pollTimer, session);
                        }
                    });
                }

                @Override
                public void onPoll() {
                    mExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            poll(config, pendingResult, mainHandler, pollTimer, session);
                        }
                    });
                }

                // The timeout error carries no cause. It is posted even if partial results were
                // already delivered for this call.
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
            });

            // Starting the timer begins the cycle. The first request comes from the listener's
            // onStart, not from this thread.
            pollTimer.start();
        } else {
            // On invalid input no timer is created; the error is set on the calling thread before
            // the handle is returned.
            pendingResult.setError(exception);
        }

        return pendingResult;
    }

    /**
     * Runs one request and response cycle on an executor thread. Failures are reported to the
     * pending result instead of being thrown to the executor.
     */
    private void poll(PricesConfig config, SimplePendingPollResult<PricesResult, SkyException> pendingResult, TaskRunner mainHandler, PollTimer pollTimer, HotelsPricesSession session) {
        try {
            PricesDto serviceResult;
            // After the first response only the prices updated since the last update are requested.
            if (session.isPriceOnly()) {
                serviceResult = mHotelsPricesService.getPricesPriceOnly(config, mCultureSettings, pendingResult, session.getLastUpdated());
            } else {
                serviceResult = mHotelsPricesService.getPrices(config, mCultureSettings, pendingResult);
            }

            // By the time the cancellation check runs, the result has already been posted and the
            // timer stopped or advanced. A cancellation caught at this point is therefore only
            // logged.
            handlePricesServiceResult(serviceResult, mainHandler, pendingResult, pollTimer, session);
            pendingResult.throwIfCancelled();
        } catch (final CancellationException e) {
            // Cancellation is only logged; no error reaches the caller.
            Log.e(TAG, e.toString(), e);
        } catch (final SkyException se) {
            Log.e(TAG, se.toString(), se);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(se);
                }
            });

        } catch (final Exception e) {
            // Other failures become UNKNOWN_ERROR with the original exception as the cause, and
            // are not logged.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                }
            });
        }
    }

    /**
     * Decides whether polling goes on. If the conversion throws, control never reaches the timer
     * calls, so the timer is neither stopped nor advanced.
     */
    private void handlePricesServiceResult(PricesDto serviceResult,
                                           TaskRunner mainHandler,
                                           final SimplePendingPollResult<PricesResult, SkyException> pendingResult,
                                           final PollTimer pollTimer,
                                           HotelsPricesSession session) {
        boolean isCompleted = convertAndSignalResult(serviceResult, mainHandler, pendingResult, session);

        if (isCompleted) {
            Log.d(TAG, "accommodations call completed -> poll timer stop");
            pollTimer.stop();
        } else {
            Log.d(TAG, "accommodations call pending -> poll timer advance");
            pollTimer.advance();
        }
    }

    /**
     * Returns true only when the response's execution status is COMPLETE. Any failure other than
     * cancellation is rethrown as INVALID_RESPONSE.
     */
    private boolean convertAndSignalResult(final PricesDto resultsDto,
                                           TaskRunner mainHandler,
                                           final SimplePendingPollResult<PricesResult, SkyException> pendingResult,
                                           HotelsPricesSession session) {
        try {

            final PricesResult priceResult;
            // Later responses are merged into this session's stored result, not converted from
            // scratch.
            if (session.isPriceOnly())
                priceResult = mPricesConverter.updatePricesResultWithRoomOffers(mPriceResults.get(session), resultsDto);
            else {
                // The first response flips the session to price-only, so every following poll
                // sends a price-only request with the last-updated value.
                session.setPriceOnly(true);
                priceResult = mPricesConverter.convertToPricesResult(resultsDto);
            }
            // Stored so that the next price-only response has a base to update.
            mPriceResults.put(session, priceResult);
            // The comparison is exact and case-sensitive, so any other status produces a partial
            // result and another poll. A missing result or status throws here and is reported as
            // INVALID_RESPONSE.
            final boolean isCompleted = resultsDto.getResult().getPriceExecutionStatus().equals("COMPLETE");
            long lastUpdate = resultsDto.getResult().getLastUpdate();
            // Saved for the next price-only request, which asks only for prices newer than this
            // value.
            session.setLastUpdated(lastUpdate);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The flag tells the pending result whether this is an intermediate update or
                    // the final one.
                    pendingResult.setResult(priceResult, isCompleted);
                }
            });
            return isCompleted;

        } catch (final CancellationException e) {
            // Rethrown as is so it is not wrapped into INVALID_RESPONSE, and poll only logs it.
            throw e;
        } catch (Exception e) {
            throw new SkyException(SkyErrorType.INVALID_RESPONSE, e);
        }
    }

    /**
     * Checks only that both dates are present, that guests are between 1 and 10, and that rooms
     * are between 1 and 9, all inclusive. The first failure is returned, or null when all pass.
     */
    private SkyException validateInput(final PricesConfig searchConfig
                                       ) {

        SkyException exception =null;
        if (searchConfig.getCheckIn()==null) {
            exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkInDate parameter cannot be null or empty.");

        } else {

            if (searchConfig.getCheckOut()==null) {
                exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkOutDate parameter cannot be null or empty.");
            } else {

                if (searchConfig.getGuestsNumber() < 1 || searchConfig.getGuestsNumber() > 10) {
                    exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The guestsNum parameter must be between 1-10.");
                } else if (searchConfig.getRoomsNumber() < 1 || searchConfig.getRoomsNumber() > 9) {
                    exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The roomsNum parameter must be between 1-9.");
                } else {
                    exception = null;
                }
            }
        }
        return exception;
    }
}
