/*
 * Fetches baggage fees off the calling thread and reports the outcome through a PendingResult. The
 * PendingResult overload validates its input synchronously, then submits a task that converts the
 * input and calls BaggageFeeService. The task checks the response message, converts the DTO back,
 * and posts either the result or a SkyException through a TaskRunner chosen by mUseHandler. The
 * listener overload starts the same request and forwards both outcomes. Cancellation ends the task
 * without any callback.
 */
package com.brasaro.sdk.flightssdk.internal.clients;

import android.util.Log;

import com.brasaro.sdk.common.clients.base.ClientImplBase;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.common.polling.PendingResultImpl;
import com.brasaro.sdk.common.task.TaskRunner;
import com.brasaro.sdk.common.task.TaskRunnerFactory;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.clients.BaggageFeeClient;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsModelConverterFactory;
import com.brasaro.sdk.flightssdk.internal.services.baggagefee.BaggageFeeService;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.BaggageFeeResultDto;
import com.brasaro.sdk.flightssdk.internal.util.BaggageFeeModelConverter;
import com.brasaro.sdk.flightssdk.model.baggagefee.input.BaggageFeeInput;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageFeeResult;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

public class BaggageFeeClientImpl extends ClientImplBase<FlightsModelConverterFactory, FlightsServiceConfig>
        implements BaggageFeeClient {
    private static final String TAG = BaggageFeeClientImpl.class.getSimpleName();

    private BaggageFeeService mService;

    public BaggageFeeClientImpl(BaggageFeeService service, ExecutorService executor,
                                CultureSettings cultureSettings, FlightsServiceConfig flightsConfig,
                                FlightsModelConverterFactory flightsModelConverterFactory,
                                boolean useHandler) {
        super(executor, cultureSettings, flightsConfig, flightsModelConverterFactory, useHandler);
        mService = service;
    }

    @Override
    public void getBaggageFee(final BaggageFeeInput baggageFeeInput, final Listener<BaggageFeeResult,
            SkyException> resultListener) {
        // The listener is checked before the request starts, so a null listener never triggers a
        // service call.
        if (resultListener == null) {
            throw new IllegalArgumentException("The resultListener parameter cannot be null.");
        }
        PendingResult<BaggageFeeResult, SkyException> pendingResult = getBaggageFee(baggageFeeInput);
        // Both outcomes are forwarded unchanged; validation errors from the inner call are thrown
        // to this caller before any callback is registered.
        pendingResult.setResultCallback(new Listener<BaggageFeeResult, SkyException>() {
            @Override
            public void onSuccess(BaggageFeeResult result) {
                resultListener.onSuccess(result);
            }

            @Override
            public void onError(SkyException error) {
                resultListener.onError(error);
            }
        });
    }

    @Override
    public PendingResult<BaggageFeeResult, SkyException> getBaggageFee(final BaggageFeeInput baggageFeeInput) {
        // Input checks run on the calling thread and throw IllegalArgumentException synchronously;
        // a null itinerary list and an empty one are both rejected before any work is queued.
        if (baggageFeeInput == null) {
            throw new IllegalArgumentException("The input parameter cannot be null.");
        }

        if (baggageFeeInput.getItineraries() == null || baggageFeeInput.getItineraries().isEmpty()) {
            throw new IllegalArgumentException("Invalid input itineraries.");
        }

        final PendingResultImpl<BaggageFeeResult, SkyException> pendingResult = new PendingResultImpl<>();
        // The runner is created on the calling thread before submit, and every outcome is
        // delivered through it rather than set directly from the executor thread.
        final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final BaggageFeeModelConverter baggageFeeModelConverter =
                            getConverterFactory().createBaggageFeeModelConverter(mCultureSettings,
                                    mConfig.getPricesChannelName());
                    final BaggageFeeResultDto serviceResult = mService.getBaggageFee(baggageFeeModelConverter
                            .createInputForService(baggageFeeInput), pendingResult);

                    // Any message other than Success, ignoring case, becomes a SERVICE error. This
                    // throw sits outside the inner try, so the outer SkyException handler delivers
                    // it unchanged. A null service result instead fails on getMessage and arrives
                    // as UNKNOWN_ERROR.
                    if (!"Success".equalsIgnoreCase(serviceResult.getMessage())) {
                        throw new SkyException(SkyErrorType.SERVICE, "Not successful baggage api response message");
                    }

                    try {
                        final BaggageFeeResult baggageFeeResult =
                                baggageFeeModelConverter.convertToClientSideModel(serviceResult);
                        // A null conversion is thrown here but caught by the inner generic
                        // handler, so the caller sees INVALID_RESPONSE wrapping this exception.
                        if (baggageFeeResult == null) {
                            throw new SkyException(SkyErrorType.INVALID_RESPONSE);
                        }
                        // Cancellation is checked after conversion and before posting, so a
                        // request cancelled while the service call or conversion ran delivers
                        // neither result nor error.
                        pendingResult.throwIfCancelled();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setResult(baggageFeeResult);
                            }
                        });
                    } catch (final CancellationException ce) {
                        // CancellationException must be caught before the generic Exception
                        // handler below, or a cancelled request would be reported as
                        // INVALID_RESPONSE; here it is only logged.
                        Log.d(TAG, ce.toString());
                    } catch (final Exception e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(new SkyException(SkyErrorType.INVALID_RESPONSE, e));
                            }
                        });
                    }
                } catch (final CancellationException e) {
                    Log.d(TAG, e.toString());
                } catch (final SkyException se) {
                    Log.d(TAG, se.toString());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingResult.setError(se);
                        }
                    });
                } catch (final Exception e) {
                    // Any other failure outside conversion, for example a runtime exception from
                    // the service call, is wrapped as UNKNOWN_ERROR.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                        }
                    });
                }
            }
        });

        // Returned immediately while the submitted task may still be running; its outcome arrives
        // later through setResult or setError.
        return pendingResult;
    }
}
