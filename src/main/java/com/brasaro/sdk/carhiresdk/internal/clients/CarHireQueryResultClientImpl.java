/*
 * Runs a polled car hire quote search. listQuotes checks and formats the search, then builds a
 * pending result and a poll timer. It wires the timer's start, poll and timeout callbacks to jobs
 * on the shared executor. Each poll job calls the quote service through pollListQuotes and
 * converts the response. It then posts the result or an error to the pending result through a
 * TaskRunner, stopping the timer when no provider is still in progress, on any error, or on
 * cancel, and advancing it otherwise.
 */
package com.brasaro.sdk.carhiresdk.internal.clients;

import android.util.Log;

import com.brasaro.sdk.carhiresdk.CarHireServiceConfig;
import com.brasaro.sdk.carhiresdk.clients.CarHireQuotesClient;
import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireModelConverterFactory;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.CarHireQueryResultDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.ProviderDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.ProvidersDto;
import com.brasaro.sdk.carhiresdk.internal.services.quotes.CarHireQueryResultService;
import com.brasaro.sdk.carhiresdk.internal.util.modelconverter.CarHireQuotesClientModelConverter;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;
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

import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

public class CarHireQueryResultClientImpl extends ClientImplBase<CarHireModelConverterFactory, CarHireServiceConfig>
        implements CarHireQuotesClient {

    private static final String TAG = CarHireQueryResultClientImpl.class.getSimpleName();

    private CarHireQueryResultService mCarHireQueryResultService;

    private PollTimerFactory mPollTimerFactory;

    /**
     * Assigned again on every listQuotes call before that call's timer starts, and read by
     * convertAndSignalResult on executor threads, so all running searches use the most recently
     * created converter.
     */
    private CarHireQuotesClientModelConverter mCarHireQuotesClientModelConverter;

    public CarHireQueryResultClientImpl(ExecutorService executor, CultureSettings culture, CarHireServiceConfig config,
                                        CarHireModelConverterFactory converterFactory, boolean useHandler, CarHireQueryResultService carHireQueryResultService,
                                        PollTimerFactory pollTimerFactory) {
        super(executor, culture, config, converterFactory, useHandler);

        mCarHireQueryResultService = carHireQueryResultService;
        mPollTimerFactory = pollTimerFactory;
    }

    @Override
    public SimplePendingPollResult<CarHireQueryResult, SkyException> listQuotes(CarHireSearchConfig carHireSearchConfig) {
        // Throws IllegalArgumentException before any timer or pending result exists, so bad input
        // fails at once on the caller's thread; driver age is not checked.
        checkIfParametersAreFilledOut(carHireSearchConfig);
        final String pickUpId = carHireSearchConfig.getPickUpPlaceId();
        final String dropOffId = carHireSearchConfig.getDropOffPlaceId();
        // Formatted once here with the static format from CarHireServiceConfig; the callbacks
        // capture these strings, so every poll of this search sends the same values.
        final String pickUpDateText = CarHireServiceConfig.sCarHireDateFormat.format(carHireSearchConfig.getPickUpDate());
        final String dropOffDateText = CarHireServiceConfig.sCarHireDateFormat.format(carHireSearchConfig.getDropOffDate());
        final String ageText = String.valueOf(carHireSearchConfig.getDriverAge());

        final SimplePendingPollResultImpl<CarHireQueryResult, SkyException> simplePendingPollResult =
                new SimplePendingPollResultImpl<>();

        // Every setResult and setError call below is posted through this runner rather than made
        // directly on the executor thread; mUseHandler selects which runner is created.
        final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);

        // Takes the overall timeout, the regular poll interval and a separate first interval from
        // the service config.
        final PollTimer pollTimer =
                mPollTimerFactory.createPollTimerWithInitial(
                        mConfig.getPollTimerTimeoutMs(),
                        mConfig.getPollTimerPollIntervalMs(),
                        mConfig.getPollTimerInitialPollIntervalMs());

        // Cancelling the pending result stops the timer, which ends the poll loop started below.
        simplePendingPollResult.addCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                pollTimer.stop();
            }
        });

        mCarHireQuotesClientModelConverter = getConverterFactory().createCarHireQuotesClientModelConverter(mConfig);

        pollTimer.setListener(new PollTimerListener() {
            @Override
            public void onStart() {
                // The first request is handed to the executor because the service call returns its
                // DTO synchronously, and the timer callback should not wait for it.
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        startPollListQuotes(pickUpId, dropOffId, pickUpDateText, dropOffDateText,
                                ageText, simplePendingPollResult, pollTimer, mainHandler);
                    }
                });
            }

            @Override
            public void onPoll() {
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        rePollListQuotes(pickUpId, dropOffId, pickUpDateText, dropOffDateText,
                                ageText, simplePendingPollResult, pollTimer, mainHandler);
                    }
                });
            }

            @Override
            public void onTimeout() {
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // The timeout error goes through the same runner as results and other
                        // errors, so the caller receives every outcome by one path.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                simplePendingPollResult.setError(new SkyException(SkyErrorType.POLL_TIMEOUT));
                            }
                        });
                    }
                });
            }
        });

        // Started last so the listener and the cancel hook are both in place before onStart can
        // fire.
        pollTimer.start();
        return simplePendingPollResult;
    }

    private void checkIfParametersAreFilledOut(CarHireSearchConfig carHireSearchConfig) {
        if (carHireSearchConfig.getPickUpPlaceId() == null) {
            throw new IllegalArgumentException("Pick Up Id cannot be null.");
        }
        if (carHireSearchConfig.getDropOffPlaceId() == null) {
            throw new IllegalArgumentException("Drop Off Id cannot be null.");
        }
        if (carHireSearchConfig.getPickUpDate() == null) {
            throw new IllegalArgumentException("Pick Up Date cannot be null.");
        }
        if (carHireSearchConfig.getDropOffDate() == null) {
            throw new IllegalArgumentException("Drop Off Date cannot be null.");
        }
    }

    /**
     * Entry point for the timer's onStart; it differs from rePollListQuotes only in the flag it
     * passes.
     */
    public void startPollListQuotes(String pickUpId, String dropOffId, String pickUpDate, String dropOffDate,
                                    String age, SimplePendingPollResultImpl<CarHireQueryResult, SkyException> pendingResult,
                                    PollTimer pollTimer, TaskRunner mainHandler) {
        pollListQuotes(pickUpId, dropOffId, pickUpDate, dropOffDate, age, pendingResult, pollTimer, mainHandler, true);
    }

    public void rePollListQuotes(String pickUpId, String dropOffId, String pickUpDate, String dropOffDate,
                                 String age, SimplePendingPollResultImpl<CarHireQueryResult, SkyException> pendingResult,
                                 PollTimer pollTimer, TaskRunner mainHandler) {
        pollListQuotes(pickUpId, dropOffId, pickUpDate, dropOffDate, age, pendingResult, pollTimer, mainHandler, false);
    }

    /**
     * Makes one service call and settles the timer's next step. On success
     * handleCarHireQuoteServiceResult stops or advances the timer, and every catch branch stops
     * it, so any failed poll ends the whole search. A cancellation is only logged and posts no
     * error, since the caller has already cancelled.
     */
    public void pollListQuotes(String pickUpId, String dropOffId, String pickUpDate, String dropOffDate,
                               String age, SimplePendingPollResultImpl<CarHireQueryResult, SkyException> pendingResult,
                               PollTimer pollTimer, TaskRunner mainHandler, boolean isStart) {
        try {
            CarHireQueryResultDto carHireQueryResultDto = mCarHireQueryResultService.pollQuotes(
                    mCultureSettings.getMarket(), mCultureSettings.getLocale(), mCultureSettings.getCurrency(),
                    pickUpId, dropOffId, pickUpDate, dropOffDate, age, mConfig.getChannelParamValue(), pendingResult);
            handleCarHireQuoteServiceResult(carHireQueryResultDto, pendingResult, mainHandler, pollTimer);
        } catch (CancellationException ignored) {
            Log.d(TAG, ignored.toString());
            pollTimer.stop();
        } catch (final SkyException e) {
            Log.d(TAG, e.toString());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(e);
                }
            });
            pollTimer.stop();
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                }
            });
            pollTimer.stop();
        }
    }

    private void handleCarHireQuoteServiceResult(CarHireQueryResultDto carHireQueryResultDto,
                                                 SimplePendingPollResultImpl<CarHireQueryResult, SkyException> pendingResult,
                                                 TaskRunner mainHandler, PollTimer pollTimer) throws SkyException {
        // Checked before converting, so a search cancelled while the request was in flight goes no
        // further.
        pendingResult.throwIfCancelled();

        final boolean isCompleted = convertAndSignalResult(carHireQueryResultDto, pendingResult, mainHandler);

        // A final answer ends the loop; otherwise advance lets the timer schedule the next onPoll.
        if (isCompleted) {
            Log.d(TAG, "List quotes is completed -> polltimer stop");
            pollTimer.stop();
        } else {
            Log.d(TAG, "List quotes is pending -> polltimer advance");
            pollTimer.advance();
        }
    }

    /**
     * Converts the DTO, posts it as a partial or final result, and returns whether it is final.
     * Partial results are posted too, so the caller sees quotes while other providers are still
     * working. A failure in conversion or in reading the providers, including a null provider map,
     * becomes INVALID_RESPONSE. CancellationException is rethrown unchanged, so pollListQuotes
     * treats it as a quiet cancel.
     */
    private boolean convertAndSignalResult(final CarHireQueryResultDto carHireQueryResultDto,
                                           final SimplePendingPollResultImpl<CarHireQueryResult, SkyException> pendingResult,
                                           TaskRunner mainHandler) {
        try {
            final CarHireQueryResult carHireQueryResult =
                    mCarHireQuotesClientModelConverter.convertToCarHireQueryResultModel(carHireQueryResultDto);
            final boolean isCompleted = isProviderListCompleted(carHireQueryResultDto.getProviders());

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setResult(carHireQueryResult, isCompleted);
                }
            });

            return isCompleted;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            throw new SkyException(SkyErrorType.INVALID_RESPONSE);
        }
    }

    /**
     * Returns true only when no provider is in progress, so an empty map counts as complete. For
     * example, providers {A: done, B: in progress} give false and the timer advances.
     */
    private boolean isProviderListCompleted(ProvidersDto providersDto) {
        boolean completed = true;

        for (Map.Entry<String, ProviderDto> providerDtoEntry : providersDto.getRoot().entrySet()) {
            if (providerDtoEntry.getValue().isInProgress()) {
                completed = false;
                break;
            }
        }

        return completed;
    }

}
