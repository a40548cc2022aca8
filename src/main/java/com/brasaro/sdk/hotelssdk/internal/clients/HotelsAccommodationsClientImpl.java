/*
 * Runs an accommodations search as a polling loop and returns a pending result that receives
 * partial results, then completion or an error. getAccommodations checks the config and starts a
 * Fibonacci poll timer. The timer's start and poll callbacks submit pollAccommodationsResult to
 * the executor. Each poll calls the service, converts the response, posts it through the
 * TaskRunner, and then stops or advances the timer depending on whether price updates are
 * complete. A per-search session carries the last-update value from one poll to the next, and
 * cancelling the pending result stops the timer.
 */
package com.brasaro.sdk.hotelssdk.internal.clients;

import android.text.TextUtils;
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
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClient;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.internal.factory.HotelsModelConverterFactory;
import com.brasaro.sdk.hotelssdk.internal.services.accomodations.HotelsAccommodationsService;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.AccommodationsDto;
import com.brasaro.sdk.hotelssdk.internal.session.HotelsGeneralSession;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.accomodation.AccommodationsConverter;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

public class HotelsAccommodationsClientImpl extends ClientImplBase<HotelsModelConverterFactory, HotelsServiceConfig> implements HotelsAccommodationsClient {
    private HotelsAccommodationsService mAccommodationsService;
    private SimpleDateFormat mDateFormat;
    private PollTimerFactory mPollTimerFactory;
    private static final String TAG = HotelsAccommodationsClientImpl.class.getName();

    /**
     * Constructor
     *
     * @param accommodationsService        The service to be injected
     * @param executor                     The ExecutorService to be injected
     * @param cultureSettings              The cultureSettings object to be injected
     * @param hotelsConfig                 The hotels service config
     * @param hotelsModelConverterFactory  The factory for the model converters
     * @param useHandler                   Whether results are posted through a handler
     * @param pollTimerFactory             the poll timer factory (see PollTimerFactory description)
     */
    public HotelsAccommodationsClientImpl(HotelsAccommodationsService accommodationsService,
                                          ExecutorService executor,
                                          CultureSettings cultureSettings,
                                          HotelsServiceConfig hotelsConfig,
                                          HotelsModelConverterFactory hotelsModelConverterFactory,
                                          boolean useHandler,
                                          PollTimerFactory pollTimerFactory) {
        super(executor, cultureSettings, hotelsConfig, hotelsModelConverterFactory, useHandler);
        this.mAccommodationsService = accommodationsService;
        this.mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        this.mDateFormat.setLenient(false);
        this.mPollTimerFactory = pollTimerFactory;
    }

    @Override
    public SimplePendingPollResult<AccommodationsResult, SkyException> getAccommodations(final AccommodationConfig searchConfig) {

        // This check runs before validation, so an oversized limit throws straight to the caller
        // instead of arriving as an error on the pending result. A limit of 30 passes; 31 throws.
        if (searchConfig.getLimit() > 30) {
            throw new IllegalArgumentException("limit can not be bigger than 30");
        }

        final SimplePendingPollResult<AccommodationsResult, SkyException> pendingResult = new SimplePendingPollResultImpl<>();
        // One session per search call, shared by every poll of that search. It decides which
        // service overload is used and keeps the last-update value between polls.
        final HotelsGeneralSession session = new HotelsGeneralSession();
        SkyException validationError = validateInput(searchConfig);
        // A validation failure is set on the pending result before it is returned, and no timer or
        // executor work is created.
        if (validationError != null) {
            pendingResult.setError(validationError);
        } else {
            // Results and errors from background threads are delivered through this runner.
            // Whether it posts through a handler follows the useHandler flag given at
            // construction.
            final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);

            // The total polling time is limited by the configured timeout, after which onTimeout
            // fires.
            final PollTimer pollTimer = mPollTimerFactory.createFibonacciPollTimer(mConfig.getPollTimerTimeoutMs());

            // Stops the poll timer when the caller cancels, so the timer is not left scheduling
            // polls for an abandoned search.
            pendingResult.addCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    pollTimer.stop();
                }
            });

            pollTimer.setListener(new PollTimerListener() {
                @Override
                public void onStart() {
                    // Service calls run on the executor, not on the timer's callback thread.
                    // onStart and onPoll submit the same work, and the session decides which
                    // overload is called.
                    mExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            pollAccommodationsResult(searchConfig, pendingResult, mainHandler, pollTimer, searchConfig.getOffset(),
                                    searchConfig.getLimit(), session);
                        }
                    });
                }

                @Override
                public void onPoll() {
                    mExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            pollAccommodationsResult(searchConfig, pendingResult, mainHandler, pollTimer, searchConfig.getOffset(),
                                    searchConfig.getLimit(), session);

                        }
                    });
                }

                @Override
                public void onTimeout() {
                    // A timeout is delivered as a POLL_TIMEOUT error, posted through the
                    // TaskRunner like every other outcome.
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
            // The cancel hook and listener are attached before the timer starts, so the first
            // callback already finds them in place.
            pollTimer.start();
        }
        return pendingResult;
    }

    /**
     * Performs one poll with the config's own offset and limit. Errors are routed by type:
     * cancellation is only logged, a SkyException is posted as it is, and any other exception is
     * wrapped as UNKNOWN_ERROR and posted through mainHandler.
     */
    private void pollAccommodationsResult(final AccommodationConfig config,
                                          final SimplePendingPollResult<AccommodationsResult, SkyException> pendingResult,
                                          final TaskRunner mainHandler,
                                          final PollTimer pollTimer, int offset, int limit,
                                          final HotelsGeneralSession session) {
        try {
            AccommodationsDto result;
            // The first poll calls the overload without a last-update value. Later polls pass the
            // value that the previous successful conversion stored in the session.
            if (session.isFirstPoll()) {
                result = mAccommodationsService.getAccommodations(config, mCultureSettings, pendingResult, offset, limit);
            } else {
                result =
                        mAccommodationsService.getAccommodations(config, mCultureSettings, pendingResult, session.getLastUpdated(), offset, limit);
            }

            // Conversion failures arrive here as SkyException and go to the SkyException catch
            // below, so the timer is neither stopped nor advanced for that poll.
            handleAccommodationsServiceResult(result, mainHandler, pendingResult, pollTimer, session);
            pendingResult.throwIfCancelled();
        } catch (final CancellationException ce) {
            // Cancellation is only logged, and no error is posted to the pending result.
            Log.e(TAG, ce.toString(), ce);
        } catch (final SkyException se) {
            Log.e(TAG, se.toString(), se);
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            pendingResult.setError(se);
                        }
                    }
            );
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                }
            });
        }
    }

    /**
     * Returns the error for the first failing check in order, or null when all pass. The query id
     * must be non-empty and digits only, both dates must be non-null, guests must be 1 to 10 and
     * rooms 1 to 9. For example, 0 or 11 guests fail and 10 passes.
     */
    private SkyException validateInput(final AccommodationConfig searchConfig) {
        if (TextUtils.isEmpty(searchConfig.getQueryId())) {
            return new SkyException(SkyErrorType.INVALID_ARGUMENT, "The placeId parameter cannot be null or empty.");
        } else if (!TextUtils.isDigitsOnly(searchConfig.getQueryId())) {
            return new SkyException(SkyErrorType.INVALID_ARGUMENT, "The placeId parameter contains invalid characters.");
        } else if (searchConfig.getCheckIn() == null) {
            return new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkInDate parameter cannot be null or empty.");
        } else if (searchConfig.getCheckOut() == null) {
            return new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkOutDate parameter cannot be null or empty.");
        } else if (searchConfig.getGuestsNumber() < 1 || searchConfig.getGuestsNumber() > 10) {
            return new SkyException(SkyErrorType.INVALID_ARGUMENT, "The guestsNum parameter must be between 1-10.");
        } else if ((searchConfig.getRoomsNumber() < 1 || searchConfig.getRoomsNumber() > 9)) {
            return new SkyException(SkyErrorType.INVALID_ARGUMENT, "The roomsNum parameter must be between 1-9.");
        } else {
            return null;
        }
    }

    /**
     * Stops the timer once the response reports price updates complete. Otherwise it advances the
     * timer so the next poll is scheduled.
     */
    private void handleAccommodationsServiceResult(AccommodationsDto resultDto, TaskRunner mainHandler, SimplePendingPollResult<AccommodationsResult, SkyException> pendingResult,
                                                   PollTimer pollTimer, final HotelsGeneralSession session) throws SkyException {
        boolean isComplete = convertAndSignalResult(resultDto, mainHandler, pendingResult, session);
        if (isComplete) {
            Log.d(TAG, "accommodations call completed -> poll timer stop");
            pollTimer.stop();
        } else {
            Log.d(TAG, "accommodations call pending -> poll timer advance");
            pollTimer.advance();
        }
    }

    /**
     * Converts the DTO, stores its last_update in the session, and posts the result with its
     * completion flag, which is also returned. Any failure other than cancellation becomes
     * INVALID_RESPONSE, including a null result or a null status.
     */
    private boolean convertAndSignalResult(AccommodationsDto resultsDto, TaskRunner mainHandler, SimplePendingPollResult<AccommodationsResult, SkyException> pendingResult, HotelsGeneralSession session) {
        try {
            final AccommodationsConverter converter = getConverterFactory().createAccommodationsConverter();
            final AccommodationsResult result = converter.convertToAccommodationsResult(resultsDto);
            // A response counts as complete only when the status equals exactly "COMPLETE". Any
            // other value keeps polling.
            final boolean isCompleted = resultsDto.getResult().getPriceUpdateExecutionStatus().equals("COMPLETE");
            long lastUpdate = resultsDto.getResult().getLast_update();
            // The session is updated before the post, so the next poll reads the new value even if
            // the posted runnable has not run yet.
            session.setLastUpdated(lastUpdate);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setResult(result, isCompleted);

                }
            });

            return isCompleted;
        } catch (final CancellationException ce) {
            throw ce;
        } catch (final Exception e) {
            throw new SkyException(SkyErrorType.INVALID_RESPONSE, e);
        }
    }
}
