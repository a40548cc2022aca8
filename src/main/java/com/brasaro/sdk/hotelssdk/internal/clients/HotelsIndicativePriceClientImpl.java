/*
 * Fetches indicative hotel prices for one place, date range, guest count and room count, off the
 * calling thread. The listener overload at 62 is a thin adapter over the overload at 89, which
 * returns a pending result. That overload checks the arguments on the calling thread with
 * validateInput, and a failure settles the pending result at once without touching the executor.
 * Otherwise a task on the executor calls the price service, converts the response, and posts the
 * result or error through a per-call TaskRunner. A cancelled call is only logged and never settles
 * the pending result.
 */
package com.brasaro.sdk.hotelssdk.internal.clients;

import android.text.TextUtils;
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
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.clients.HotelsIndicativePriceClient;
import com.brasaro.sdk.hotelssdk.internal.factory.HotelsModelConverterFactory;
import com.brasaro.sdk.hotelssdk.internal.services.indicative.HotelsIndicativePriceService;
import com.brasaro.sdk.hotelssdk.internal.services.model.indicative.IndicativePriceDto;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.indicative.IndicativePriceConverter;
import com.brasaro.sdk.hotelssdk.model.indicative.HotelsIndicativePriceResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

/**
 * The implementation for the HotelsIndicativePriceClient interface.
 */
public class HotelsIndicativePriceClientImpl extends ClientImplBase<HotelsModelConverterFactory, HotelsServiceConfig> implements HotelsIndicativePriceClient {

    /**
     * Fixed tag for this client's log output; it appears only on the cancellation and
     * service-error paths.
     */
    private static final String TAG = "IndicativePriceClient";

    /**
     * Supplied once in the constructor and shared by every request made through this client.
     */
    private HotelsIndicativePriceService mPriceService;
    /**
     * Read only by validateInput to check the date strings; the parsed dates are never used.
     */
    SimpleDateFormat mDateFormat;

    /**
     * Default constructor.
     * @param hotelsIndicativePriceService The service used to fetch the prices for an area.
     * @param executor The ExecutorService used to execute the async requests to price service.
     * @param cultureSettings The culture settings used.
     * @param hotelsConfig The service configuration used by the hotels clients.
     * @param hotelsModelConverterFactory The converter factory used to get reference to the required converters needed to convert the model.
     * @param useHandler If the handler should be used.
     */
    public HotelsIndicativePriceClientImpl(final HotelsIndicativePriceService hotelsIndicativePriceService,
                                           ExecutorService executor,
                                           CultureSettings cultureSettings,
                                           HotelsServiceConfig hotelsConfig,
                                           HotelsModelConverterFactory hotelsModelConverterFactory,
                                           boolean useHandler) {
        super(executor, cultureSettings, hotelsConfig, hotelsModelConverterFactory, useHandler);
        mPriceService = hotelsIndicativePriceService;

        // Locale.ENGLISH keeps parsing independent of the device locale. Setting lenient to false
        // makes out-of-range fields such as month 13 or day 32 fail instead of rolling into the
        // next year or month.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        mDateFormat.setLenient(false);
    }

    @Override
    public void getIndicativePrices(final String placeId,
                                    final String checkInDate,
                                    final String checkOutDate,
                                    final int guestsNum,
                                    final int roomsNum,
                                    final Listener<HotelsIndicativePriceResult, SkyException> resultListener) {
        // A missing listener is rejected by throwing, because there would be nowhere to report to;
        // every other bad argument is reported through onError instead.
        if (resultListener == null) {
            throw new IllegalArgumentException("The resultListener parameter cannot be null.");
        }

        // The whole request runs through the pending-result overload; this method only attaches
        // the caller's listener to what it returns.
        PendingResult<HotelsIndicativePriceResult, SkyException> pendingResult =
                getIndicativePrices(placeId, checkInDate, checkOutDate, guestsNum, roomsNum);

        // Both outcomes are forwarded unchanged. A cancelled request reaches neither method,
        // because the worker only logs the cancellation.
        pendingResult.setResultCallback(new Listener<HotelsIndicativePriceResult, SkyException>() {
            @Override
            public void onSuccess(HotelsIndicativePriceResult result) {
                resultListener.onSuccess(result);
            }

            @Override
            public void onError(SkyException error) {
                resultListener.onError(error);
            }
        });
    }

    @Override
    public PendingResult<HotelsIndicativePriceResult, SkyException> getIndicativePrices(final String placeId,
                                                                                        final String checkInDate,
                                                                                        final String checkOutDate,
                                                                                        final int guestsNum,
                                                                                        final int roomsNum) {

        // Created before validation so that the valid path and the invalid path both return the
        // same kind of handle.
        final PendingResultImpl<HotelsIndicativePriceResult, SkyException> pendingResult =
                new PendingResultImpl<>();

        SkyException exception = validateInput(placeId, checkInDate, checkOutDate, guestsNum, roomsNum);

        if (exception == null) {
            // One runner per call. All outcomes from the worker, success or failure, are posted
            // through it rather than set directly from the executor thread.
            final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);
            mExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Besides the search arguments, the service receives the market, currency
                        // and locale from the culture settings, and the pending result itself.
                        IndicativePriceDto serviceResult = mPriceService.
                                getIndicativePrices(
                                        placeId,
                                        checkInDate,
                                        checkOutDate,
                                        guestsNum,
                                        roomsNum,
                                        mCultureSettings.getMarket(),
                                        mCultureSettings.getCurrency(),
                                        mCultureSettings.getLocale(),
                                        pendingResult);

                        // A fresh converter is taken from the factory on each request.
                        IndicativePriceConverter converter = getConverterFactory().createIndicativePriceConverter();
                        final HotelsIndicativePriceResult result = converter.convertToIndicativePriceResult(serviceResult);
                        // Placed after the service call and the conversion, so a request cancelled
                        // while either was running posts no result. The CancellationException it
                        // raises is caught below.
                        pendingResult.throwIfCancelled();

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setResult(result);
                            }
                        });
                    } catch (final CancellationException e) {
                        // Cancellation is logged and then dropped, leaving the pending result
                        // unsettled.
                        Log.e(TAG, e.toString(), e);
                    } catch (final SkyException se) {
                        // Errors raised by the service or the converter as this SDK's exception
                        // type reach the caller unchanged, after being logged.
                        Log.e(TAG, se.toString(), se);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(se);
                            }
                        });

                    } catch (final Exception e) {
                        // Any other failure is wrapped as an UNKNOWN_ERROR that keeps the original
                        // as its cause. Unlike the two paths above, this one is not logged.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                            }
                        });
                    }
                }
            });
        } else {
            // A validation error is set on the calling thread, without the TaskRunner, so the
            // handle is already settled when it is returned.
            pendingResult.setError(exception);
        }

        return pendingResult;
    }

    /**
     * Returns the first failing check, or null if all pass. The order is placeId, checkInDate,
     * checkOutDate, guestsNum, then roomsNum. For example, placeId "12a" with an empty checkInDate
     * reports only the invalid characters in placeId.
     */
    private SkyException validateInput(final String placeId,
                                       String checkInDate,
                                       String checkOutDate,
                                       int guestsNum,
                                       int roomsNum) {

        SkyException exception;
        if (TextUtils.isEmpty(placeId)) {
            exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The placeId parameter cannot be null or empty.");
        } else if (!TextUtils.isDigitsOnly(placeId)) {
            exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The placeId parameter contains invalid characters.");
        } else if (TextUtils.isEmpty(checkInDate)) {
            exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkInDate parameter cannot be null or empty.");
        } else {
            try {
                // Only the format is checked here; the two dates are not compared with each other.
                mDateFormat.parse(checkInDate);
            } catch (ParseException e) {
                // A format failure returns at once, skipping the checkOutDate and count checks.
                return new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkInDate parameter format must be yyyy-MM-dd.");
            }

            if (TextUtils.isEmpty(checkOutDate)) {
                exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkOutDate parameter cannot be null or empty.");
            } else {
                try {
                    mDateFormat.parse(checkOutDate);
                } catch (ParseException e) {
                    return new SkyException(SkyErrorType.INVALID_ARGUMENT, "The checkOutDate parameter format must be yyyy-MM-dd.");
                }

                // Both bounds are inclusive. guestsNum 10 passes and 11 fails; roomsNum 0 fails
                // and 9 passes.
                if (guestsNum < 1 || guestsNum > 10) {
                    exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The guestsNum parameter must be between 1-10.");
                } else if (roomsNum < 1 || roomsNum > 9) {
                    exception = new SkyException(SkyErrorType.INVALID_ARGUMENT, "The roomsNum parameter must be between 1-9.");
                } else {
                    exception = null;
                }
            }
        }
        return exception;
    }
}
