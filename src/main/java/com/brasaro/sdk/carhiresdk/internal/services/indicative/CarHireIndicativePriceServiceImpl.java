/*
 * Fetches indicative car hire prices over HTTP. It builds a GET URL from the base URL and the
 * query values, runs it through the inherited HTTP adapter, and parses a successful body into an
 * IndicativePriceResultDto with the inherited JSON parser. Timeout, network, parse and non-success
 * outcomes are each mapped to a SkyException with its own error type. The token is passed to
 * throwIfCancelled after the request and checked again directly after parsing.
 */
package com.brasaro.sdk.carhiresdk.internal.services.indicative;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.brasaro.sdk.carhiresdk.internal.services.model.indicative.IndicativePriceResultDto;
import com.brasaro.sdk.carhiresdk.internal.util.UriBuilder;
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

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

public class CarHireIndicativePriceServiceImpl extends ServiceBase implements CarHireIndicativePriceService {

    public static final String TAG = CarHireIndicativePriceServiceImpl.class.getSimpleName();
    public static final boolean LOG_ENABLED = false;

    public CarHireIndicativePriceServiceImpl(
        String baseUrl,
        JsonParser jsonParser,
        HttpAdapter httpAdapter) {
        super(baseUrl, jsonParser, httpAdapter);
    }

    @Override
    public IndicativePriceResultDto getIndicativePrices(final String cityId,
                                                   final String pickupDate,
                                                   final String market,
                                                   final String currency,
                                                   final String locale,
                                                   CancellationToken cancellationToken) throws SkyException, CancellationException {
        // Declared outside the try so the response is usable after the network catch blocks, which
        // all throw, leaving it definitely assigned below.
        final HttpResponse result;
        try {
            // Fixed segments come first, then market, locale, currency, cityId and pickupDate. For
            // example, market UK, locale en-GB and currency GBP give the segments v2.0, UK, en-GB,
            // GBP, the city id and the pickup date, followed by the empty final segment.
            final UriBuilder uriBuilder = new UriBuilder()
                .setBaseUri(mBaseUrl)
                .addPathParameter("carscanner-api")
                .addPathParameter("carhire")
                .addPathParameter("indicative_pricing")
                .addPathParameter("v2.0")
                .addPathParameter(market)
                .addPathParameter(locale)
                .addPathParameter(currency)
                .addPathParameter(cityId)
                .addPathParameter(pickupDate)
                .addPathParameter("");
            HttpRequest request = new HttpRequest(uriBuilder.toString(), HttpMethod.GET);
            result = mHttpAdapter.execute(request, cancellationToken);
        } catch (SocketTimeoutException ste) {
            Log.e(TAG, ste.toString(), ste);
            throw new SkyException(SkyErrorType.POLL_TIMEOUT, ste);
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            throw new SkyException(SkyErrorType.NETWORK, e);
        }
        // Placed before the status check, so cancellation handling comes ahead of both parsing and
        // error reporting.
        throwIfCancelled(cancellationToken, result);
        if (result.isSuccess()) {
            IndicativePriceResultDto indicativePriceDto = null;
            try {
                indicativePriceDto = mJsonParser.readValue(result.getBody(), IndicativePriceResultDto.class);
                result.close();
            } catch (JsonMappingException jme) {
                Log.e(TAG, jme.toString(), jme);
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, jme);
            } catch (IOException e) {
                e.printStackTrace();
                throw new SkyException(SkyErrorType.SERVICE, e);
            } catch (Exception e) {
                e.printStackTrace();
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
            }
            // A null token skips this check. Otherwise the token gets one more check after
            // parsing, before the result is returned.
            if (cancellationToken != null) {
                cancellationToken.throwIfCancelled();
            }
            return indicativePriceDto;
        } else {
            // For a non-success response the body is read as the error message. If reading fails,
            // the message stays null and the exception still carries the HTTP status.
            String errorMessage = null;
            try {
                errorMessage = StreamHelper.readString(result.getBody());
            } catch (IOException ignored) {
            }
            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), errorMessage);
        }
    }
}
