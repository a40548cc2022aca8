/*
 * Fetches indicative car hire prices for a place and pick-up date without blocking the caller. The
 * two-argument getIndicativePrices validates the input, then runs the service call and DTO
 * conversion as a task on the executor. It returns a PendingResult at once, and the outcome is
 * later posted through a TaskRunner back to that PendingResult. The listener overload is built on
 * top of it. validateInput checks dates against the strict format held in mDateFormat.
 */
package com.brasaro.sdk.carhiresdk.internal.clients;

import android.text.TextUtils;
import android.util.Log;

import com.brasaro.sdk.carhiresdk.CarHireServiceConfig;
import com.brasaro.sdk.carhiresdk.clients.CarHireIndicativePriceClient;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireModelConverterFactory;
import com.brasaro.sdk.carhiresdk.internal.services.indicative.CarHireIndicativePriceService;
import com.brasaro.sdk.carhiresdk.internal.services.model.indicative.IndicativePriceResultDto;
import com.brasaro.sdk.carhiresdk.internal.util.modelconverter.IndicativePriceConverter;
import com.brasaro.sdk.carhiresdk.model.IndicativePriceResult;
import com.brasaro.sdk.common.clients.base.ClientImplBase;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.common.polling.PendingResultImpl;
import com.brasaro.sdk.common.task.TaskRunner;
import com.brasaro.sdk.common.task.TaskRunnerFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

/**
 * the client implementation for IndicativePrice
 */
public class CarHireIndicativePriceClientImpl extends ClientImplBase<CarHireModelConverterFactory, CarHireServiceConfig> implements CarHireIndicativePriceClient {

    /**
     * Log tag for failures caught in the background task.
     */
    private static final String TAG = CarHireIndicativePriceClientImpl.class.getSimpleName();

    /**
     * Called only inside the task submitted to mExecutor, never on the thread that calls
     * getIndicativePrices.
     */
    CarHireIndicativePriceService mPriceService;

    SimpleDateFormat mDateFormat;

    public CarHireIndicativePriceClientImpl(final ExecutorService executor,
                                            final CultureSettings cultureSettings,
                                            final CarHireServiceConfig carHireConfig,
                                            final CarHireModelConverterFactory carHireModelConverterFactory,
                                            final boolean useHandler,
                                            final CarHireIndicativePriceService carHireIndicativePriceService) {
        super(executor, cultureSettings, carHireConfig, carHireModelConverterFactory, useHandler);
        mPriceService = carHireIndicativePriceService;
        // Only a day is expected, with no time part, so a value such as 2016-05-14 is the accepted
        // shape.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Strict parsing rejects out-of-range fields, so 2016-02-30 fails validation instead of
        // rolling over to 1 March.
        mDateFormat.setLenient(false);
    }

    /**
     * Listener form of the request: validation failures and service errors both arrive through
     * onError rather than as thrown exceptions.
     */
    @Override
    public void getIndicativePrices(final String placeId,
                                    final String checkInDate,
                                    final Listener<IndicativePriceResult, SkyException> resultListener) {

        // A null listener is rejected before any input is validated or any task is submitted.
        if (resultListener == null) {
            throw new IllegalArgumentException("The resultListener parameter cannot be null.");
        }

        final PendingResult<IndicativePriceResult, SkyException> pendingResult = getIndicativePrices(placeId, checkInDate);
        // Both outcomes are relayed to the caller's listener unchanged.
        pendingResult.setResultCallback(new Listener<IndicativePriceResult, SkyException>() {

            @Override
            public void onSuccess(final IndicativePriceResult result) {
                resultListener.onSuccess(result);
            }

            @Override
            public void onError(final SkyException error) {
                resultListener.onError(error);
            }
        });
    }

    /**
     * Returns before the request runs; the PendingResult is completed later by the task, or
     * already holds an error when the input fails validation.
     */
    @Override
    public PendingResult<IndicativePriceResult, SkyException> getIndicativePrices(final String cityId, final String pickUpDate) {
        final PendingResultImpl<IndicativePriceResult, SkyException> pendingResult = new PendingResultImpl<IndicativePriceResult, SkyException>();
        // A null return means every check passed.
        SkyException exception = validateInput(cityId, pickUpDate);
        if (exception != null) {
            // Invalid input never reaches the executor or the service.
            pendingResult.setError(exception);
        } else {
            // Created on the calling thread, outside the task, and used for every completion, so
            // results and errors go through mainHandler rather than being set directly inside the
            // task.
            final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);
            mExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Culture settings are read when the task runs, not at submission, so an
                        // updateCultureSettings call made in between still applies; the
                        // pendingResult itself is also handed to the service.
                        final IndicativePriceResultDto serviceResult = mPriceService.getIndicativePrices(cityId,
                                pickUpDate,
                                mCultureSettings.getMarket(),
                                mCultureSettings.getCurrency(),
                                mCultureSettings.getLocale(),
                                pendingResult);
                        // A fresh converter is created from the factory for each request.
                        IndicativePriceConverter converter = getConverterFactory().createIndicativeModelConverter();
                        final IndicativePriceResult result = converter.convertToIndicativePriceResult(serviceResult);
                        // Checked after the slow work: if the request was cancelled meanwhile, the
                        // CancellationException skips posting the result.
                        pendingResult.throwIfCancelled();

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setResult(result);
                            }
                        });
                    } catch (CancellationException e) {
                        // Cancellation is only logged; neither a result nor an error is posted to
                        // the PendingResult.
                        Log.e(TAG, e.toString(), e);
                    } catch (final SkyException se) {
                        // SkyExceptions from the service or converter keep their own error type
                        // and are passed on as they are.
                        Log.e(TAG, se.toString(), se);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(se);
                            }
                        });
                    } catch (final Exception e) {
                        // Any other failure, such as a runtime exception in conversion, is wrapped
                        // as UNKNOWN_ERROR with the cause attached; unlike the branches above, it
                        // is not logged.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                            }
                        });
                    }
                }
            });
        }
        return pendingResult;
    }

    /**
     * Runs the checks in order and returns the first failure as an INVALID_ARGUMENT SkyException,
     * or null when all pass. Example: ("12345", "2016-05-14") fails the digits check, and ("LOND",
     * "14-05-2016") fails the date check because 2016 is not a valid day.
     */
    private SkyException validateInput(String placeId, String checkInDate) {
        SkyException e;
        if (TextUtils.isEmpty(placeId)) {
            e = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The placeId parameter cannot be null or empty.");
        } else if (TextUtils.isDigitsOnly(placeId)) {
            e = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The placeId parameter contains invalid characters.");
        } else if (TextUtils.isEmpty(checkInDate)) {
            e = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkInDate parameter cannot be null or empty.");
        } else {
            try {
                // Only whether parsing succeeds matters; the parsed Date is discarded.
                mDateFormat.parse(checkInDate);
                e = null;
            } catch (ParseException e1) {
                e = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkInDate parameter format must be yyyy-MM-dd.");
            }
        }
        return e;
    }

}
