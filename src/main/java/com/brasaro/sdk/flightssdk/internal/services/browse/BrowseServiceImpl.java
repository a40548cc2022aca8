/*
 * Fetches cheapest-route and calendar price data from the browse API with GET requests and maps
 * each JSON reply onto a DTO. All three methods follow the same path. Each builds a URI from the
 * base URL, fixed segments, the channel given at construction and the caller's route values. It
 * runs that URI through the inherited HTTP adapter and checks the cancellation token. It then
 * parses a successful body or throws a SERVICE SkyException carrying the status and body. Network
 * and parse failures become SkyExceptions of matching types, and the response stream is closed on
 * both the success and error branches.
 */
package com.brasaro.sdk.flightssdk.internal.services.browse;

import android.util.Log;

import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.HttpMethod;
import com.brasaro.sdk.common.network.HttpRequest;
import com.brasaro.sdk.common.network.HttpResponse;
import com.brasaro.sdk.common.parser.JsonParser;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.common.services.ServiceBase;
import com.brasaro.sdk.common.util.StreamHelper;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByDateDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByPlaceDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates.CalendarEstimatesDto;
import com.brasaro.sdk.flightssdk.internal.util.UriBuilder;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

public class BrowseServiceImpl extends ServiceBase<FlightsServiceConfig>
        implements BrowseService {

    public static final String TAG = "BrowseServiceImpl";
    public static final boolean LOG_ENABLED = false;
    /**
     * Placed as the path segment right after v3 in every URI; BrowseService declares prod and test
     * values for it.
     */
    private String mChannel;

    public BrowseServiceImpl(String baseUrl, JsonParser jsonParser, HttpAdapter httpAdapter, String channel) {
        super(baseUrl, jsonParser, httpAdapter);
        mChannel = channel;
    }

    /**
     * The segment after locale is browseDirection as given, where the other two methods use a
     * fixed word. This method also lacks their outer catch, so a runtime exception raised while
     * building the URI is not turned into UNKNOWN_ERROR here.
     */
    @Override
    public BrowseByPlaceDto listCheapestRoutesForPlaces(
            String market,
            String currency,
            String locale,
            String originPlace,
            String destinationPlace,
            String outboundDate,
            String inboundDate,
            boolean directOnly,
            String browseDirection,
            CancellationToken cancellationToken) throws SkyException, CancellationException {

        BrowseByPlaceDto ret;
        HttpResponse result;
        try {
            // Example: with channel prod, market UK, currency GBP, locale en-GB, direction
            // destinations, origin LOND and destination, outbound and inbound values X, Y and Z,
            // the path becomes
            // base/dataservices/browse/v3/prod/UK/GBP/en-GB/destinations/LOND/X/Y/Z with
            // includemetadata=true always in the query.
            UriBuilder uriBuilder = new UriBuilder()
                    .setBaseUri(mBaseUrl)
                    .addPathParameter("dataservices")
                    .addPathParameter("browse")
                    .addPathParameter("v3")
                    .addPathParameter(mChannel)
                    .addPathParameter(market)
                    .addPathParameter(currency)
                    .addPathParameter(locale)
                    .addPathParameter(browseDirection)
                    .addPathParameter(originPlace)
                    .addPathParameter(destinationPlace)
                    .addPathParameter(outboundDate)
                    .addPathParameter(inboundDate)
                    .addQueryParameter("includemetadata", Boolean.TRUE.toString().toLowerCase());

            // directonly=true is added only when directOnly is set; false is expressed by leaving
            // the parameter out, not by sending false.
            if (directOnly) {
                uriBuilder.addQueryParameter("directonly", Boolean.TRUE.toString().toLowerCase());
            }

            HttpRequest httpRequest = new HttpRequest(uriBuilder.toString(), HttpMethod.GET);
            // SocketTimeoutException is caught before IOException because it is a subclass; both
            // are logged at debug level and wrapped.
            result = this.mHttpAdapter.execute(httpRequest, cancellationToken);
        } catch (SocketTimeoutException ste) {
            Log.d(TAG, ste.toString());
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            Log.d(TAG, e.toString());
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        if (cancellationToken != null) {
            // Checked as soon as the response arrives, so a cancel made during the request wins
            // over any result.
            cancellationToken.throwIfCancelled();
        }

        if (result.isSuccess()) {
            try {
                ret = this.mJsonParser.readValue(result.getBody(), BrowseByPlaceDto.class);
            } catch (Exception e) {
                Log.d(TAG, e.toString());
                String bodyString;
                try{
                    // After a parse failure the body is read again so that the thrown error can
                    // carry it as text.
                    bodyString = StreamHelper.readString(result.getBody());
                } catch(Exception e2) {
                    // The error type is chosen from the original parse exception only if that
                    // re-read also fails. A SocketTimeoutException while parsing gives
                    // JSON_DESERIALIZATION_TIMEOUT, and anything else gives JSON_DESERIALIZATION
                    // without a body.
                    if (e instanceof SocketTimeoutException) {
                        throw new SkyException(SkyErrorType.JSON_DESERIALIZATION_TIMEOUT, e);
                    }

                    throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
                }
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e, bodyString);

            } finally {
                try {
                    // Closed in finally so the stream is released on both the parse-success and
                    // parse-failure paths; close errors are dropped so they cannot replace the
                    // exception in flight.
                    result.close();
                } catch (Exception e) {
                    // Explicitly ignored on purpose
                }
            }

            if (cancellationToken != null) {
                // A second check covers a cancel that came in during parsing.
                cancellationToken.throwIfCancelled();
            }

            return ret;
        }

        // Every non-success status ends here; the body is read for the error and stays null if
        // that read fails.
        String response = null;
        try {
            response = StreamHelper.readString(result.getBody());
        } catch (IOException e) {
            // Explicitly ignored on purpose
        } finally {
            try {
                result.close();
            } catch (Exception e) {
                // Explicitly ignored on purpose
            }
        }
        // Every failed status, 4xx or 5xx alike, is reported as SERVICE together with the status
        // code and body.
        throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), response);
    }

    @Override
    public BrowseByDateDto listCheapestRoutesForDates(
            String market,
            String currency,
            String locale,
            String originPlace,
            String destinationPlace,
            String outboundDate,
            String inboundDate,
            boolean directOnly, CancellationToken cancellationToken) throws SkyException, CancellationException {

        // The outer try passes CancellationException and SkyException through unchanged and wraps
        // any other exception as UNKNOWN_ERROR.
        try {

            BrowseByDateDto ret;
            HttpResponse result;
            try {
                // Same layout as the places method, with the fixed segment calendar in place of
                // the browse direction.
                UriBuilder uriBuilder = new UriBuilder()
                        .setBaseUri(mBaseUrl)
                        .addPathParameter("dataservices")
                        .addPathParameter("browse")
                        .addPathParameter("v3")
                        .addPathParameter(mChannel)
                        .addPathParameter(market)
                        .addPathParameter(currency)
                        .addPathParameter(locale)
                        .addPathParameter("calendar")
                        .addPathParameter(originPlace)
                        .addPathParameter(destinationPlace)
                        .addPathParameter(outboundDate)
                        .addPathParameter(inboundDate)
                        .addQueryParameter("includemetadata", Boolean.TRUE.toString().toLowerCase());

                if (directOnly) {
                    uriBuilder.addQueryParameter("directonly", Boolean.TRUE.toString().toLowerCase());
                }

                HttpRequest httpRequest = new HttpRequest(uriBuilder.toString(), HttpMethod.GET);
                result = this.mHttpAdapter.execute(httpRequest, cancellationToken);
            } catch (SocketTimeoutException ste) {
                Log.d(TAG, ste.toString());
                throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
            } catch (IOException e) {
                Log.d(TAG, e.toString());
                throw new SkyException(SkyErrorType.NETWORK, e);
            }

            if (cancellationToken != null) {
                cancellationToken.throwIfCancelled();
            }

            if (result.isSuccess()) {
                try {
                    ret = this.mJsonParser.readValue(result.getBody(), BrowseByDateDto.class);
                } catch (Exception e) {

                    String bodyString;
                    try{
                        bodyString = StreamHelper.readString(result.getBody());
                    } catch(Exception e2) {

                        if (e instanceof SocketTimeoutException) {
                            throw new SkyException(SkyErrorType.JSON_DESERIALIZATION_TIMEOUT, e);
                        }

                        throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
                    }
                    throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e, bodyString);

                } finally {
                    try {
                        result.close();
                    } catch (Exception e) {
                        // Explicitly ignored on purpose
                    }
                }

                if (cancellationToken != null) {
                    cancellationToken.throwIfCancelled();
                }

                return ret;
            }

            String response = null;
            try {
                response = StreamHelper.readString(result.getBody());
            } catch (IOException e) {
                // Explicitly ignored on purpose
            } finally {
                try {
                    result.close();
                } catch (Exception e) {
                    // Explicitly ignored on purpose
                }
            }
            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), response);

        } catch (CancellationException ce) {
            // CancellationException is unchecked, so without this rethrow the final catch would
            // wrap it as UNKNOWN_ERROR.
            throw ce;
        } catch (SkyException e) {
            // SkyExceptions built in the steps above are passed on without being wrapped again.
            throw e;
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            // Logged at debug level first; the original exception is kept as the cause.
            throw new SkyException(SkyErrorType.UNKNOWN_ERROR, e);
        }

    }

    @Override
    public CalendarEstimatesDto listCalendarEstimates(
            String market,
            String currency,
            String locale,
            String originPlace,
            String destinationPlace,
            String outboundDate,
            String inboundDate,
            boolean directOnly,
            CancellationToken cancellationToken) throws SkyException, CancellationException {

        // Uses the same outer wrapping as listCheapestRoutesForDates, so only
        // CancellationException and SkyException leave this method unwrapped.
        try {
            CalendarEstimatesDto ret;
            HttpResponse result;
            try {
                // Uses the fixed segment calendarestimates after locale; the rest of the path and
                // query match the other two methods.
                UriBuilder uriBuilder = new UriBuilder()
                        .setBaseUri(mBaseUrl)
                        .addPathParameter("dataservices")
                        .addPathParameter("browse")
                        .addPathParameter("v3")
                        .addPathParameter(mChannel)
                        .addPathParameter(market)
                        .addPathParameter(currency)
                        .addPathParameter(locale)
                        .addPathParameter("calendarestimates")
                        .addPathParameter(originPlace)
                        .addPathParameter(destinationPlace)
                        .addPathParameter(outboundDate)
                        .addPathParameter(inboundDate)
                        .addQueryParameter("includemetadata", Boolean.TRUE.toString().toLowerCase());

                if (directOnly) {
                    uriBuilder.addQueryParameter("directonly", Boolean.TRUE.toString().toLowerCase());
                }

                HttpRequest httpRequest = new HttpRequest(uriBuilder.toString(), HttpMethod.GET);
                // Unlike the other two methods, this call passes an extra true argument to
                // execute.
                result = this.mHttpAdapter.execute(httpRequest, cancellationToken, true);
            } catch (SocketTimeoutException ste) {
                Log.d(TAG, ste.toString());
                throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
            } catch (IOException e) {
                Log.d(TAG, e.toString());
                throw new SkyException(SkyErrorType.NETWORK, e);
            }

            if (cancellationToken != null) {
                cancellationToken.throwIfCancelled();
            }

            if (result.isSuccess()) {
                try {
                    ret = this.mJsonParser.readValue(result.getBody(), CalendarEstimatesDto.class);
                } catch (Exception e) {
                    Log.d(TAG, e.toString());
                    String bodyString;
                    try{
                        bodyString = StreamHelper.readString(result.getBody());
                    } catch(Exception e2) {

                        // As in the other methods, a timeout type is chosen only when the body
                        // re-read also fails and the parse exception was a SocketTimeoutException.
                        if (e instanceof SocketTimeoutException) {
                            throw new SkyException(SkyErrorType.JSON_DESERIALIZATION_TIMEOUT, e);
                        }

                        throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
                    }
                    throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e, bodyString);

                } finally {
                    try {
                        result.close();
                    } catch (Exception e) {
                        // Explicitly ignored on purpose
                    }
                }

                if (cancellationToken != null) {
                    cancellationToken.throwIfCancelled();
                }

                return ret;
            }

            String response = null;
            try {
                response = StreamHelper.readString(result.getBody());
            } catch (IOException e) {
                // Explicitly ignored on purpose
            } finally {
                try {
                    result.close();
                } catch (Exception e) {
                    // Explicitly ignored on purpose
                }
            }
            // As elsewhere in this class, any unsuccessful status becomes SERVICE whatever its
            // code.
            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), response);

        } catch (CancellationException ce) {
            throw ce;
        } catch (SkyException e) {
            throw e;
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            throw new SkyException(SkyErrorType.UNKNOWN_ERROR, e);
        }

    }

}
