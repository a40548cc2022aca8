/*
 * Fetches place suggestions over HTTP from geo autosuggest endpoints and parses the JSON body into
 * PlaceDto arrays. Both methods follow the same steps. They build a GET URL from mBaseUrl with
 * UriBuilder, run it through mHttpAdapter with the caller's cancellation token and check for
 * cancellation. They then turn failures into SkyException, parse the body with mJsonParser and
 * close the response. They check for cancellation once more before returning. Socket timeouts map
 * to SOCKET_TIMEOUT, other IO errors to NETWORK, and an unsuccessful status to SERVICE with that
 * status and the body text.
 */
package com.brasaro.sdk.flightssdk.internal.services.autosuggest;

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
import com.brasaro.sdk.flightssdk.internal.services.model.autosuggest.PlaceDto;
import com.brasaro.sdk.flightssdk.internal.util.UriBuilder;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

public class AutoSuggestServiceImpl extends ServiceBase implements AutoSuggestService {


    public static final String TAG = "AutoSuggestServiceImpl";

    public AutoSuggestServiceImpl(String baseUrl, JsonParser jsonParser, HttpAdapter httpAdapter) {
        super(baseUrl, jsonParser, httpAdapter);
    }

    @Override
    public PlaceDto[] searchLocation(String market, String locale, String currency, String query, boolean isDestination, CancellationToken cancellationToken) throws SkyException, CancellationException {
        final HttpResponse result;
        try {
            // Segments go in this order. For market UK, locale en-GB, query Lon, currency GBP and
            // isDestination true, the path ends autosuggest/UK/en-GB/Lon with query parameters
            // ccy=GBP and isDestination=true.
            final HttpRequest request = new HttpRequest(new UriBuilder()
                    .setBaseUri(mBaseUrl)
                    .addPathParameter("dataservices")
                    .addPathParameter("geo")
                    .addPathParameter("v2.0")
                    .addPathParameter("autosuggest")
                    .addPathParameter(market)
                    .addPathParameter(locale)
                    .addPathParameter(query)
                    .addQueryParameter("ccy", currency)
                    .addQueryParameter("isDestination", isDestination ? "true" : "false")
                    .toString(), HttpMethod.GET);

            // SocketTimeoutException is caught before IOException because it is a subclass, so
            // timeouts keep their own error type.
            result = mHttpAdapter.execute(request, cancellationToken);

        } catch (SocketTimeoutException ste) {
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        // The base-class cancellation check gets the response before the status or body is read.
        throwIfCancelled(cancellationToken, result);


        // The body is read as text for the error, and a failed read leaves it null. The response
        // is closed before throwing.
        if (!result.isSuccess()) {
            String bodyString = null;
            try {
                bodyString = StreamHelper.readString(result.getBody());
            } catch (IOException e1) {
                // Safe to ignore
            }
            closeQuietly(result);

            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), bodyString);
        }

        PlaceDto[] autoSuggestDto;
        try {
            // Parses the whole body as a JSON array of PlaceDto.
            autoSuggestDto = mJsonParser.readValue(result.getBody(), PlaceDto[].class);
        } catch (Exception e) {
            try {
                String bodyString = StreamHelper.readString(result.getBody());
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e, bodyString);
            } catch (Exception ex) {
                // Safe to ignore
            }
            // A timeout while the body streams during parsing is reported as a deserialization
            // timeout rather than a socket timeout.
            if (e instanceof SocketTimeoutException) {
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION_TIMEOUT, e);
            }
            throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
        } finally {
            try {
                // Runs on success and on every parse failure, so the response is closed once
                // parsing ends either way.
                result.close();
            } catch (Exception ex) {
                // Safe to ignore
            }
        }

        // A second check catches cancellation that happens while parsing, so a cancelled call
        // throws instead of returning results.
        if (cancellationToken != null) {
            cancellationToken.throwIfCancelled();
        }

        return autoSuggestDto;
    }

    /**
     * Synchronously fetches and returns information regarding a place with the given id.
     *
     * @throws com.brasaro.sdk.common.error.SkyException
     */
    @Override
    public PlaceDto[] getLocation(String market, String locale, String id, CancellationToken cancellationToken) throws SkyException, CancellationException {
        // Lookup by id uses the v1.1 path, while text search uses v2.0.
        String v11 = "v1.1";

        final HttpResponse result;
        try {

            // The text segment is the fixed x, and the place id goes in the PlaceId query
            // parameter. For market UK, locale en-GB and id LOND, the path ends
            // autosuggest/UK/en-GB/x with PlaceId=LOND.
            final HttpRequest request = new HttpRequest(new UriBuilder()
                    .setBaseUri(mBaseUrl)
                    .addPathParameter("dataservices")
                    .addPathParameter("geo")
                    .addPathParameter(v11)
                    .addPathParameter("autosuggest")
                    .addPathParameter(market)
                    .addPathParameter(locale)
                    .addPathParameter("x")
                    .addQueryParameter("PlaceId", id).toString(), HttpMethod.GET);


            // Error mapping, cancellation checks and closing from here on match searchLocation
            // step for step.
            result = mHttpAdapter.execute(request, cancellationToken);

        } catch (SocketTimeoutException ste) {
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        throwIfCancelled(cancellationToken, result);

        if (!result.isSuccess()) {
            String bodyString = null;
            try {
                bodyString = StreamHelper.readString(result.getBody());
            } catch (IOException e1) {
                // Safe to ignore
            }
            closeQuietly(result);

            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), bodyString);
        }

        PlaceDto[] autoSuggestDto;
        try {
            autoSuggestDto = mJsonParser.readValue(result.getBody(), PlaceDto[].class);
        } catch (Exception e) {
            try {
                String bodyString = StreamHelper.readString(result.getBody());
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e, bodyString);
            } catch (Exception e1) {
                // Safe to ignore
            }

            if (e instanceof SocketTimeoutException) {
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION_TIMEOUT, e);
            }
            throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
        } finally {
            try {
                result.close();
            } catch (Exception e) {
                // Safe to ignore
            }
        }

        if (cancellationToken != null) {
            cancellationToken.throwIfCancelled();
        }

        // The array comes straight from the parser, so any number of places can be returned.
        return autoSuggestDto;
    }

}
