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
import com.brasaro.sdk.flightssdk.clients.BrowseClient;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsModelConverterFactory;
import com.brasaro.sdk.flightssdk.internal.services.browse.BrowseService;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByDateDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByPlaceDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates.CalendarEstimatesDto;
import com.brasaro.sdk.flightssdk.internal.util.BrowseClientModelConverter;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForDatesResult;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForPlacesResult;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.browse.BrowseCalendarEstimatesResult;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

/**
 * A client for accessing price quote browsing information about flights.
 */
public class BrowseClientImpl extends ClientImplBase<FlightsModelConverterFactory, FlightsServiceConfig>
        implements BrowseClient {

    private final static String TAG = "BrowseClientImpl";

    private BrowseService mBrowseService;

    public BrowseClientImpl(BrowseService browseService,
                            ExecutorService executor,
                            CultureSettings cultureSettings,
                            FlightsServiceConfig flightsConfig,
                            FlightsModelConverterFactory flightsModelConverterFactory,
                            boolean useHandler) {
        // The base class keeps the executor, culture settings, config, converter factory and the
        // handler flag. Every query reads the market, currency and locale from mCultureSettings
        // when its task runs, not when it is submitted.
        super(executor, cultureSettings, flightsConfig, flightsModelConverterFactory, useHandler);
        mBrowseService = browseService;
    }

    /**
     * Gets a list of cheapest flights for a given origin & destination. <p> This method can be also
     * by {@link #listCheapestRoutesForPlaces(Place, Place, SkyDate, SkyDate, boolean,
     * Listener)}.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param inboundDate      the inbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @return the results of the browse query wrapped in a {@link PendingResult} object.
     * @see CheapestRoutesForPlacesResult
     */
    @Override
    public PendingResult<CheapestRoutesForPlacesResult, SkyException> listCheapestRoutesForPlaces(
            Place originPlace,
            final Place destinationPlace,
            SkyDate outboundDate,
            SkyDate inboundDate,
            final boolean directOnly) {
        // A null origin, destination or outbound date is thrown synchronously to the caller rather
        // than reported through the pending result. A null inbound date is allowed and means
        // one-way.
        if (originPlace == null) {
            throw new IllegalArgumentException("Origin place cannot be null.");
        }
        if (destinationPlace == null) {
            throw new IllegalArgumentException("Destination place cannot be null.");
        }
        if (outboundDate == null) {
            throw new IllegalArgumentException("Outbound date cannot be null.");
        }

        // The pending result is created before the type checks. Invalid place or date combinations
        // are then reported as an INVALID_ARGUMENT error on it rather than thrown, while null
        // arguments are thrown above.
        final PendingResultImpl<CheapestRoutesForPlacesResult, SkyException> pendingResult =
                new PendingResultImpl<>();

        final String originPlaceId = originPlace.getId();
        final PlaceType originPlaceType = originPlace.getType();

        // An ANYWHERE origin is never queried. The error is set on the returned pending result
        // before any background work starts.
        if (originPlaceType == PlaceType.ANYWHERE) {
            pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
        } else {
            final String destinationPlaceId = destinationPlace.getId();
            final PlaceType destinationPlaceType = destinationPlace.getType();

            // Exactly eight origin and destination pairs are accepted. Any of country, city or
            // airport may go to anywhere or to a country, and a country may go to a city or an
            // airport. Every other pair, such as city to city or airport to airport, falls to the
            // INVALID_ARGUMENT branch below without any request being made. Pairs like those are
            // what listCheapestRoutesForDates accepts.
            if (((originPlaceType == PlaceType.COUNTRY
                    && destinationPlaceType == PlaceType.ANYWHERE)
                    || (originPlaceType == PlaceType.CITY
                    && destinationPlaceType == PlaceType.ANYWHERE)
                    || (originPlaceType == PlaceType.AIRPORT
                    && destinationPlaceType == PlaceType.ANYWHERE)
                    || (originPlaceType == PlaceType.COUNTRY
                    && destinationPlaceType == PlaceType.COUNTRY)
                    || (originPlaceType == PlaceType.CITY
                    && destinationPlaceType == PlaceType.COUNTRY)
                    || (originPlaceType == PlaceType.AIRPORT
                    && destinationPlaceType == PlaceType.COUNTRY)
                    || (originPlaceType == PlaceType.COUNTRY
                    && destinationPlaceType == PlaceType.CITY)
                    || (originPlaceType == PlaceType.COUNTRY
                    && destinationPlaceType == PlaceType.AIRPORT))) {

                // A missing inbound date means a one-way query and skips this check. When it is
                // present, both dates must have the same SkyDateType. A mismatch returns early
                // with INVALID_ARGUMENT and nothing is submitted to the executor.
                if (inboundDate != null) {
                    SkyDateType outboundDateType = outboundDate.getType();
                    SkyDateType inboundDateType = inboundDate.getType();

                    if (inboundDateType != outboundDateType) {
                        pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
                        return pendingResult;
                    }
                }

                // The dates are turned into strings on the calling thread, and only these strings
                // are captured by the background task. A null inbound date stays null in the
                // request.
                final String outboundDateString = outboundDate.toString();
                final String inboundDateString =
                        (inboundDate != null) ? inboundDate.toString() : null;

                // The runner is created here, on the calling thread, before the task is submitted.
                // Every result and error from the task goes through it, and mUseHandler decides
                // which runner is built.
                final TaskRunner taskRunner = TaskRunnerFactory.newInstance(mUseHandler);

                // Execute the query in the background.
                mExecutor.submit(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An ANYWHERE destination is sent as the literal path value
                                    // "anywhere", not as its place id. Any other type sends its id
                                    // unchanged.
                                    String destinationPlaceIdString =
                                            destinationPlaceType != PlaceType.ANYWHERE ?
                                                    destinationPlaceId : "anywhere";

                                    // The pending result is handed to the service along with the
                                    // query. A CancellationException thrown from this call is
                                    // treated as a user cancel by the outer catch and delivers
                                    // nothing.
                                    BrowseByPlaceDto result =
                                            mBrowseService.listCheapestRoutesForPlaces(
                                                    mCultureSettings.getMarket(),
                                                    mCultureSettings.getCurrency(),
                                                    mCultureSettings.getLocale(),
                                                    originPlaceId,
                                                    destinationPlaceIdString,
                                                    outboundDateString,
                                                    inboundDateString,
                                                    directOnly,
                                                    "destinations",
                                                    pendingResult);
                                    // The nested try separates a failed request from a bad
                                    // response. Anything thrown while converting the DTO,
                                    // including a SkyException, is reported as INVALID_RESPONSE.
                                    // Failures from the service call itself reach the outer
                                    // catches instead.
                                    try {
                                        final BrowseClientModelConverter browseClientModelConverter =
                                                getConverterFactory().createBrowseClientModelConverter(
                                                        mCultureSettings);

                                        // Conversion runs on the executor thread, so a slow or
                                        // failing parse never blocks the caller.
                                        final CheapestRoutesForPlacesResult queryResult =
                                                browseClientModelConverter
                                                        .convertToCheapestRoutesForPlacesResult(
                                                                result);

                                        // The operation could have been cancelled while we
                                        // were receiving/parsing the response.
                                        pendingResult.throwIfCancelled();

                                        // Invoke the callback in the UI thread.
                                        taskRunner.post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pendingResult.setResult(queryResult);
                                                    }
                                                });
                                    } catch (CancellationException ce) {
                                        // Cancellation raised during conversion or by the check
                                        // above is only logged. The pending result receives
                                        // neither a result nor an error.
                                        Log.d(TAG, ce.toString());
                                    } catch (Exception ex) {
                                        Log.d(TAG, ex.toString());
                                        taskRunner.post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pendingResult.setError(new SkyException(
                                                                SkyErrorType.INVALID_RESPONSE,
                                                                ex));
                                                    }
                                                });
                                    }
                                } catch (CancellationException ce) {
                                    // The operation was cancelled by the user, no need to handle
                                    // the error.
                                    Log.d(TAG, ce.toString());
                                } catch (final SkyException se) {
                                    // A SkyException from the service call is forwarded unchanged,
                                    // keeping the error type the service chose.
                                    Log.d(TAG, se.toString());
                                    taskRunner.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    pendingResult.setError(se);
                                                }
                                            });
                                } catch (final Exception e) {
                                    // Any other failure from the service call is wrapped as
                                    // UNKNOWN_ERROR with the original as the cause.
                                    taskRunner.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    pendingResult.setError(new SkyException(
                                                            SkyErrorType.UNKNOWN_ERROR, e));
                                                }
                                            });
                                }
                            }
                        });
            } else {
                // The origin was not ANYWHERE, but the pair is not one of the eight accepted
                // above.
                pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
            }
        }

        // This returns at once. The pending result may already hold an INVALID_ARGUMENT error, or
        // it is filled later from the background task through the task runner.
        return pendingResult;
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination, reporting the result on
     * the listener specified in the call.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param inboundDate      the inbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @param listener         the listener to notify when the query is complete.
     */
    @Override
    public void listCheapestRoutesForPlaces(
            Place originPlace,
            Place destinationPlace,
            SkyDate outboundDate,
            SkyDate inboundDate,
            boolean directOnly,
            Listener<CheapestRoutesForPlacesResult, SkyException> listener) {
        final Listener<CheapestRoutesForPlacesResult, SkyException> callback = listener;

        // A null listener is rejected before any validation or request, so no work is started
        // without somewhere to report it.
        if (callback == null) {
            throw new IllegalArgumentException("The listener parameter cannot be null.");
        }

        final PendingResult<CheapestRoutesForPlacesResult, SkyException> pendingResult =
                listCheapestRoutesForPlaces(originPlace, destinationPlace, outboundDate, inboundDate,
                        directOnly);

        // The callback is attached only after the query call returns. Validation errors set
        // synchronously are therefore already on the pending result when it is attached.
        pendingResult.setResultCallback(callback);
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination. <p> This method can be
     * also by {@link #listCheapestRoutesForPlaces(Place, Place, SkyDate, SkyDate, boolean,
     * Listener)}.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @return the results of the browse query wrapped in a {@link PendingResult} object.
     * @see CheapestRoutesForPlacesResult
     */
    @Override
    public PendingResult<CheapestRoutesForPlacesResult, SkyException> listCheapestRoutesForPlaces(
            Place originPlace,
            Place destinationPlace,
            SkyDate outboundDate,
            boolean directOnly) {
        // This is the one-way form, with a null inbound date and all validation done by the
        // five-argument method.
        return listCheapestRoutesForPlaces(originPlace, destinationPlace, outboundDate,
                (SkyDate) null, directOnly);
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination, reporting the result on
     * the listener specified in the call.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @param listener         the listener to notify when the query is complete.
     */
    @Override
    public void listCheapestRoutesForPlaces(Place originPlace,
                                            Place destinationPlace,
                                            SkyDate outboundDate,
                                            boolean directOnly,
                                            Listener<CheapestRoutesForPlacesResult, SkyException> listener) {
        // This is the one-way listener form, with a null inbound date and the listener checked by
        // the six-argument method.
        listCheapestRoutesForPlaces(originPlace, destinationPlace, outboundDate, (SkyDate) null, directOnly, listener);
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination. <p> This method can be
     * also by {@link #listCheapestRoutesForCountryPlaces(Place, Place, SkyDate, SkyDate, boolean,
     * Listener)}.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param inboundDate      the inbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @return the results of the browse query wrapped in a {@link PendingResult} object.
     * @see CheapestRoutesForPlacesResult
     */
    @Override
    public PendingResult<CheapestRoutesForPlacesResult, SkyException>
    listCheapestRoutesForCountryPlaces(
            Place originPlace,
            final Place destinationPlace,
            SkyDate outboundDate,
            SkyDate inboundDate,
            final boolean directOnly) {
        // A null origin, destination or outbound date is thrown synchronously to the caller rather
        // than reported through the pending result. A null inbound date is allowed and means
        // one-way.
        if (originPlace == null) {
            throw new IllegalArgumentException("Origin place cannot be null.");
        }
        if (destinationPlace == null) {
            throw new IllegalArgumentException("Destination place cannot be null.");
        }
        if (outboundDate == null) {
            throw new IllegalArgumentException("Outbound date cannot be null.");
        }

        // The pending result is created before the type checks. Invalid place or date combinations
        // are then reported as an INVALID_ARGUMENT error on it rather than thrown, while null
        // arguments are thrown above.
        final PendingResultImpl<CheapestRoutesForPlacesResult, SkyException> pendingResult =
                new PendingResultImpl<>();

        final String originPlaceId = originPlace.getId();
        final PlaceType originPlaceType = originPlace.getType();

        // An ANYWHERE origin is never queried. The error is set on the returned pending result
        // before any background work starts.
        if (originPlaceType == PlaceType.ANYWHERE) {
            pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
        } else {
            final String destinationPlaceId = destinationPlace.getId();
            final PlaceType destinationPlaceType = destinationPlace.getType();

            // These are the same eight accepted pairs as in listCheapestRoutesForPlaces. The two
            // lists must be kept in step with the browseDirection choice below, which assumes a
            // destination that is not COUNTRY or ANYWHERE means a country origin.
            if (((originPlaceType == PlaceType.COUNTRY
                    && destinationPlaceType == PlaceType.ANYWHERE)
                    || (originPlaceType == PlaceType.CITY
                    && destinationPlaceType == PlaceType.ANYWHERE)
                    || (originPlaceType == PlaceType.AIRPORT
                    && destinationPlaceType == PlaceType.ANYWHERE)
                    || (originPlaceType == PlaceType.COUNTRY
                    && destinationPlaceType == PlaceType.COUNTRY)
                    || (originPlaceType == PlaceType.CITY
                    && destinationPlaceType == PlaceType.COUNTRY)
                    || (originPlaceType == PlaceType.AIRPORT
                    && destinationPlaceType == PlaceType.COUNTRY)
                    || (originPlaceType == PlaceType.COUNTRY
                    && destinationPlaceType == PlaceType.CITY)
                    || (originPlaceType == PlaceType.COUNTRY
                    && destinationPlaceType == PlaceType.AIRPORT))) {

                // A missing inbound date means a one-way query and skips this check. When it is
                // present, both dates must have the same SkyDateType. A mismatch returns early
                // with INVALID_ARGUMENT and nothing is submitted to the executor.
                if (inboundDate != null) {
                    SkyDateType outboundDateType = outboundDate.getType();
                    SkyDateType inboundDateType = inboundDate.getType();

                    if (inboundDateType != outboundDateType) {
                        pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
                        return pendingResult;
                    }
                }

                final String outboundDateString = outboundDate.toString();
                final String inboundDateString =
                        (inboundDate != null) ? inboundDate.toString() : null;

                final TaskRunner taskRunner = TaskRunnerFactory.newInstance(mUseHandler);

                // Execute the query in the background.
                mExecutor.submit(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An ANYWHERE destination is sent as the literal path value
                                    // "anywhere", not as its place id. Any other type sends its id
                                    // unchanged.
                                    String destinationPlaceIdString =
                                            destinationPlaceType != PlaceType.ANYWHERE ?
                                                    destinationPlaceId : "anywhere";

                                    // This is the only difference from
                                    // listCheapestRoutesForPlaces. When the destination is a
                                    // country or anywhere, the service browses "destinations";
                                    // when a country origin is paired with a city or airport
                                    // destination, it browses "origins". For example, CITY to
                                    // COUNTRY sends "destinations", and COUNTRY to AIRPORT sends
                                    // "origins".
                                    String browseDirection =
                                            destinationPlaceType == PlaceType.COUNTRY
                                                    || destinationPlaceType == PlaceType.ANYWHERE ?
                                                    "destinations" : "origins";

                                    BrowseByPlaceDto result =
                                            mBrowseService.listCheapestRoutesForPlaces(
                                                    mCultureSettings.getMarket(),
                                                    mCultureSettings.getCurrency(),
                                                    mCultureSettings.getLocale(),
                                                    originPlaceId,
                                                    destinationPlaceIdString,
                                                    outboundDateString,
                                                    inboundDateString,
                                                    directOnly,
                                                    browseDirection,
                                                    pendingResult);
                                    // The nested try separates a failed request from a bad
                                    // response. Anything thrown while converting the DTO,
                                    // including a SkyException, is reported as INVALID_RESPONSE.
                                    // Failures from the service call itself reach the outer
                                    // catches instead.
                                    try {
                                        final BrowseClientModelConverter browseClientModelConverter =
                                                getConverterFactory().createBrowseClientModelConverter(
                                                        mCultureSettings);

                                        final CheapestRoutesForPlacesResult queryResult =
                                                browseClientModelConverter
                                                        .convertToCheapestRoutesForPlacesResult(
                                                                result);

                                        // The operation could have been cancelled while we
                                        // were receiving/parsing the response.
                                        pendingResult.throwIfCancelled();

                                        // Invoke the callback in the UI thread.
                                        taskRunner.post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pendingResult.setResult(queryResult);
                                                    }
                                                });
                                    } catch (CancellationException ce) {
                                        Log.d(TAG, ce.toString());
                                    } catch (Exception ex) {
                                        Log.d(TAG, ex.toString());
                                        taskRunner.post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pendingResult.setError(new SkyException(
                                                                SkyErrorType.INVALID_RESPONSE,
                                                                ex));
                                                    }
                                                });
                                    }
                                } catch (CancellationException ce) {
                                    // The operation was cancelled by the user, no need to handle
                                    // the error.
                                    Log.d(TAG, ce.toString());
                                } catch (final SkyException se) {
                                    Log.d(TAG, se.toString());
                                    taskRunner.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    pendingResult.setError(se);
                                                }
                                            });
                                } catch (final Exception e) {
                                    taskRunner.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    pendingResult.setError(new SkyException(
                                                            SkyErrorType.UNKNOWN_ERROR, e));
                                                }
                                            });
                                }
                            }
                        });
            } else {
                // The origin was not ANYWHERE, but the pair is not one of the eight accepted
                // above.
                pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
            }
        }

        // This returns at once. The pending result may already hold an INVALID_ARGUMENT error, or
        // it is filled later from the background task through the task runner.
        return pendingResult;
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination, reporting the result on
     * the listener specified in the call.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param inboundDate      the inbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @param listener         the listener to notify when the query is complete.
     */
    @Override
    public void listCheapestRoutesForCountryPlaces(
            Place originPlace,
            Place destinationPlace,
            SkyDate outboundDate,
            SkyDate inboundDate,
            boolean directOnly,
            Listener<CheapestRoutesForPlacesResult, SkyException> listener) {
        final Listener<CheapestRoutesForPlacesResult, SkyException> callback = listener;

        // A null listener is rejected before any validation or request, so no work is started
        // without somewhere to report it.
        if (callback == null) {
            throw new IllegalArgumentException("The listener parameter cannot be null.");
        }

        final PendingResult<CheapestRoutesForPlacesResult, SkyException> pendingResult =
                listCheapestRoutesForCountryPlaces(originPlace,
                        destinationPlace,
                        outboundDate,
                        inboundDate,
                        directOnly);

        // The callback is attached only after the query call returns. Validation errors set
        // synchronously are therefore already on the pending result when it is attached.
        pendingResult.setResultCallback(callback);
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination, reporting the result on
     * the listener specified in the call.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @param listener         the listener to notify when the query is complete.
     */
    @Override
    public void listCheapestRoutesForCountryPlaces(Place originPlace,
                                                   Place destinationPlace,
                                                   SkyDate outboundDate,
                                                   boolean directOnly,
                                                   Listener<CheapestRoutesForPlacesResult, SkyException> listener) {
        // This is the one-way listener form, with a null inbound date and the listener checked by
        // the six-argument method.
        listCheapestRoutesForCountryPlaces(originPlace, destinationPlace, outboundDate, (SkyDate) null, directOnly, listener);
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination. <p> This method can be
     * also by {@link #listCheapestRoutesForCountryPlaces(Place, Place, SkyDate, SkyDate, boolean,
     * Listener)}.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @return the results of the browse query wrapped in a {@link PendingResult} object.
     * @see CheapestRoutesForPlacesResult
     */
    @Override
    public PendingResult<CheapestRoutesForPlacesResult, SkyException>
    listCheapestRoutesForCountryPlaces(Place originPlace,
                                       Place destinationPlace,
                                       SkyDate outboundDate,
                                       boolean directOnly) {
        // This is the one-way form, with a null inbound date and all validation done by the
        // five-argument method.
        return listCheapestRoutesForCountryPlaces(originPlace, destinationPlace, outboundDate,
                null, directOnly);
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param inboundDate      the inbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @return the results of the browse query wrapped in a {@link PendingResult} object.
     * @see CheapestRoutesForDatesResult
     */
    @Override
    public PendingResult<CheapestRoutesForDatesResult, SkyException> listCheapestRoutesForDates(
            Place originPlace,
            final Place destinationPlace,
            SkyDate outboundDate,
            SkyDate inboundDate,
            final boolean directOnly) {
        // A null origin, destination or outbound date is thrown synchronously to the caller rather
        // than reported through the pending result. A null inbound date is allowed and means
        // one-way.
        if (originPlace == null) {
            throw new IllegalArgumentException("Origin place cannot be null.");
        }
        if (destinationPlace == null) {
            throw new IllegalArgumentException("Destination place cannot be null.");
        }
        if (outboundDate == null) {
            throw new IllegalArgumentException("Outbound date cannot be null.");
        }

        final PendingResultImpl<CheapestRoutesForDatesResult, SkyException> pendingResult =
                new PendingResultImpl<>();

        final PlaceType originPlaceType = originPlace.getType();
        final String originPlaceId = originPlace.getId();

        // Date browsing requires a concrete origin, so only AIRPORT or CITY origins are accepted.
        // COUNTRY and ANYWHERE origins get INVALID_ARGUMENT on the pending result.
        if (!(originPlaceType == PlaceType.AIRPORT || originPlaceType == PlaceType.CITY)) {
            pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
        } else {
            final PlaceType destinationPlaceType = destinationPlace.getType();
            final String destinationPlaceId = destinationPlace.getId();

            // The destination must also be an AIRPORT or CITY. Because ANYWHERE cannot reach the
            // request, the id is sent as is, with no "anywhere" substitution.
            if ((destinationPlaceType == PlaceType.AIRPORT
                    || destinationPlaceType == PlaceType.CITY)) {
                // The same date-type rule as the place queries applies here. A null inbound date
                // passes as one-way, and mismatched types are reported without submitting a task.
                if (inboundDate != null && inboundDate.getType() != outboundDate.getType()) {
                    pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
                } else {
                    final String outboundDateString = outboundDate.toString();
                    final String inboundDateString =
                            (inboundDate != null) ? inboundDate.toString() : null;

                    final TaskRunner taskRunner = TaskRunnerFactory.newInstance(mUseHandler);

                    // Execute the query in the background.
                    mExecutor.submit(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Unlike the place queries, no browse direction is sent
                                        // here.
                                        BrowseByDateDto result =
                                                mBrowseService.listCheapestRoutesForDates(
                                                        mCultureSettings.getMarket(),
                                                        mCultureSettings.getCurrency(),
                                                        mCultureSettings.getLocale(),
                                                        originPlaceId,
                                                        destinationPlaceId,
                                                        outboundDateString,
                                                        inboundDateString,
                                                        directOnly,
                                                        pendingResult);
                                        // The nested try separates a failed request from a bad
                                        // response. Anything thrown while converting the DTO,
                                        // including a SkyException, is reported as
                                        // INVALID_RESPONSE. Failures from the service call itself
                                        // reach the outer catches instead.
                                        try {
                                            final BrowseClientModelConverter browseClientModelConverter =
                                                    getConverterFactory().createBrowseClientModelConverter(
                                                            mCultureSettings);

                                            final CheapestRoutesForDatesResult queryResult =
                                                    browseClientModelConverter
                                                            .convertToCheapestRoutesForDatesResult(
                                                                    result);

                                            // The operation could have been cancelled while we
                                            // were receiving/parsing the response.
                                            pendingResult.throwIfCancelled();

                                            // Invoke the callback in the UI thread.
                                            taskRunner.post(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            pendingResult.setResult(queryResult);
                                                        }
                                                    });
                                        } catch (CancellationException ce) {
                                            Log.d(TAG, ce.toString());
                                        } catch (Exception ex) {
                                            Log.d(TAG, ex.toString());
                                            taskRunner.post(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            pendingResult.setError(new SkyException(
                                                                    SkyErrorType.INVALID_RESPONSE,
                                                                    ex));
                                                        }
                                                    });
                                        }
                                    } catch (CancellationException ce) {
                                        // The operation was cancelled by the user, no need to
                                        // handle the error.
                                        Log.d(TAG, ce.toString());
                                    } catch (final SkyException se) {
                                        Log.d(TAG, se.toString());
                                        taskRunner.post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pendingResult.setError(se);
                                                    }
                                                });
                                    } catch (final Exception e) {
                                        taskRunner.post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pendingResult.setError(new SkyException(
                                                                SkyErrorType.UNKNOWN_ERROR, e));
                                                    }
                                                });
                                    }
                                }
                            });
                }
            } else {
                pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
            }
        }

        // This returns at once. The pending result may already hold an INVALID_ARGUMENT error, or
        // it is filled later from the background task through the task runner.
        return pendingResult;
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination, reporting the result on
     * the listener specified in the call.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param inboundDate      the inbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @param listener         the listener to notify when the query is complete.
     */
    @Override
    public void listCheapestRoutesForDates(
            Place originPlace,
            Place destinationPlace,
            SkyDate outboundDate,
            SkyDate inboundDate,
            boolean directOnly,
            Listener<CheapestRoutesForDatesResult, SkyException> listener) {
        final Listener<CheapestRoutesForDatesResult, SkyException> callback = listener;

        // A null listener is rejected before any validation or request, so no work is started
        // without somewhere to report it.
        if (callback == null) {
            throw new IllegalArgumentException("The listener parameter cannot be null.");
        }

        final PendingResult<CheapestRoutesForDatesResult, SkyException> pendingResult =
                listCheapestRoutesForDates(
                        originPlace, destinationPlace, outboundDate, inboundDate, directOnly);

        // The callback is attached only after the query call returns. Validation errors set
        // synchronously are therefore already on the pending result when it is attached.
        pendingResult.setResultCallback(callback);
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination, reporting the result on
     * the listener specified in the call.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @param listener         the listener to notify when the query is complete.
     */
    @Override
    public void listCheapestRoutesForDates(Place originPlace,
                                           Place destinationPlace,
                                           SkyDate outboundDate,
                                           boolean directOnly,
                                           final Listener<CheapestRoutesForDatesResult, SkyException> listener) {
        // This is the one-way listener form, with a null inbound date and the listener checked by
        // the six-argument method.
        listCheapestRoutesForDates(originPlace, destinationPlace, outboundDate, null, directOnly, listener);
    }

    /**
     * Gets a list of cheapest flights for a given origin &amp; destination.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @return the results of the browse query wrapped in a {@link PendingResult} object.
     * @see CheapestRoutesForDatesResult
     */
    @Override
    public PendingResult<CheapestRoutesForDatesResult, SkyException>
    listCheapestRoutesForDates(Place originPlace,
                               Place destinationPlace,
                               SkyDate outboundDate,
                               boolean directOnly) {
        // This is the one-way form, with a null inbound date and all validation done by the
        // five-argument method.
        return listCheapestRoutesForDates(originPlace, destinationPlace, outboundDate, (SkyDate) null, directOnly);
    }

    /**
     * Gets a list of calendar estimates for a given range of dates on an origin &amp; destination,
     * reporting the result on the listener specified in the call.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param inboundDate      the inbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @param listener         the listener to notify when the query is complete.
     */
    @Override
    public void listCalendarEstimates(
            Place originPlace,
            Place destinationPlace,
            SkyDate outboundDate,
            SkyDate inboundDate,
            boolean directOnly,
            Listener<BrowseCalendarEstimatesResult, SkyException> listener) {
        final Listener<BrowseCalendarEstimatesResult, SkyException> callback = listener;

        // A null listener is rejected before any validation or request, so no work is started
        // without somewhere to report it.
        if (callback == null) {
            throw new IllegalArgumentException("The listener parameter cannot be null.");
        }

        final PendingResult<BrowseCalendarEstimatesResult, SkyException> pendingResult =
                listCalendarEstimates(
                        originPlace, destinationPlace, outboundDate, inboundDate, directOnly);

        // The callback is attached only after the query call returns. Validation errors set
        // synchronously are therefore already on the pending result when it is attached.
        pendingResult.setResultCallback(callback);
    }

    /**
     * Gets a list of calendar estimates for a given range of dates on an origin &amp; destination.
     *
     * @param originPlace      the origin place for the browse query.
     * @param destinationPlace the destination place for the browse query.
     * @param outboundDate     the outbound date for the browse query.
     * @param inboundDate      the inbound date for the browse query.
     * @param directOnly       whether to retrieve the results for the direct flights only.
     * @return the results of the browse query wrapped in a {@link PendingResult} object.
     * @see BrowseCalendarEstimatesResult
     */
    @Override
    public PendingResult<BrowseCalendarEstimatesResult, SkyException> listCalendarEstimates(
            Place originPlace,
            final Place destinationPlace,
            SkyDate outboundDate,
            SkyDate inboundDate,
            final boolean directOnly) {
        // A null origin, destination or outbound date is thrown synchronously to the caller rather
        // than reported through the pending result. A null inbound date is allowed and means
        // one-way.
        if (originPlace == null) {
            throw new IllegalArgumentException("Origin place cannot be null.");
        }
        if (destinationPlace == null) {
            throw new IllegalArgumentException("Destination place cannot be null.");
        }
        if (outboundDate == null) {
            throw new IllegalArgumentException("Outbound date cannot be null.");
        }

        final PendingResultImpl<BrowseCalendarEstimatesResult, SkyException> pendingResult =
                new PendingResultImpl<>();

        final PlaceType originPlaceType = originPlace.getType();
        final String originPlaceId = originPlace.getId();

        // Calendar estimates require a concrete origin, so only AIRPORT or CITY origins are
        // accepted. Any other type gets INVALID_ARGUMENT on the pending result.
        if (!(originPlaceType == PlaceType.AIRPORT || originPlaceType == PlaceType.CITY)) {
            pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
        } else {
            final PlaceType destinationPlaceType = destinationPlace.getType();
            final String destinationPlaceId = destinationPlace.getId();

            // The destination must also be an AIRPORT or CITY. Because ANYWHERE cannot reach the
            // request, the id is sent as is, with no "anywhere" substitution.
            if (!(destinationPlaceType == PlaceType.AIRPORT
                    || destinationPlaceType == PlaceType.CITY)) {
                pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
            } else if (inboundDate != null && inboundDate.getType() != outboundDate.getType()) {
                pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
            } else {
                final String outboundDateString = outboundDate.toString();
                final String inboundDateString =
                        (inboundDate != null) ? inboundDate.toString() : null;

                final TaskRunner taskRunner = TaskRunnerFactory.newInstance(mUseHandler);

                // Execute the query in the background.
                mExecutor.submit(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CalendarEstimatesDto result =
                                            mBrowseService.listCalendarEstimates(
                                                    mCultureSettings.getMarket(),
                                                    mCultureSettings.getCurrency(),
                                                    mCultureSettings.getLocale(),
                                                    originPlaceId,
                                                    destinationPlaceId,
                                                    outboundDateString,
                                                    inboundDateString,
                                                    directOnly,
                                                    pendingResult);
                                    // The nested try separates a failed request from a bad
                                    // response. Anything thrown while converting the DTO,
                                    // including a SkyException, is reported as INVALID_RESPONSE.
                                    // Failures from the service call itself reach the outer
                                    // catches instead.
                                    try {
                                        final BrowseClientModelConverter browseClientModelConverter =
                                                getConverterFactory().createBrowseClientModelConverter(
                                                        mCultureSettings);
                                        final BrowseCalendarEstimatesResult queryResult =
                                                browseClientModelConverter
                                                        .convertToBrowseCalendarEstimatesResult(
                                                                result);

                                        // The operation could have been cancelled while we
                                        // were receiving/parsing the response.
                                        pendingResult.throwIfCancelled();

                                        // Invoke the callback in the UI thread.
                                        taskRunner.post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pendingResult.setResult(queryResult);
                                                    }
                                                });
                                    } catch (CancellationException ce) {
                                        Log.d(TAG, ce.toString());
                                    } catch (Exception ex) {
                                        Log.d(TAG, ex.toString());
                                        taskRunner.post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pendingResult.setError(
                                                                new SkyException(
                                                                        SkyErrorType.INVALID_RESPONSE,
                                                                        ex));
                                                    }
                                                });
                                    }
                                } catch (CancellationException ce) {
                                    // The operation was cancelled by the user, no need to handle
                                    // the error.
                                    Log.d(TAG, ce.toString());
                                } catch (final SkyException se) {
                                    Log.d(TAG, se.toString());
                                    taskRunner.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    pendingResult.setError(se);
                                                }
                                            });
                                } catch (final Exception e) {
                                    taskRunner.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    pendingResult.setError(
                                                            new SkyException(
                                                                    SkyErrorType.UNKNOWN_ERROR, e));
                                                }
                                            });
                                }
                            }
                        });
            }
        }

        // This returns at once. The pending result may already hold an INVALID_ARGUMENT error, or
        // it is filled later from the background task through the task runner.
        return pendingResult;
    }
}
