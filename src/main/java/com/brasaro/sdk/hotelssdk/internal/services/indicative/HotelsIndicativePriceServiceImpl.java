/*
 * Fetches indicative hotel prices for one place and stay with a single GET request and parses the
 * JSON body into an IndicativePriceDto. Market, locale and currency are used in the path exactly
 * as given, with no locale fallback, and the check-in and check-out strings are sent unchanged, so
 * callers must format them. Error handling follows the accommodations service, except that a JSON
 * mapping failure is thrown as JSON_DESERIALIZATION rather than returning null. Cancellation is
 * checked once after the request and again after parsing.
 */
package com.brasaro.sdk.hotelssdk.internal.services.indicative;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonMappingException;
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
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.internal.services.model.indicative.IndicativePriceDto;
import com.brasaro.sdk.hotelssdk.internal.util.HeaderCreator;
import com.brasaro.sdk.hotelssdk.internal.util.HotelsUriBuilder;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

/**
 * The implementation of IndicativePrice Service layer
 */
public class HotelsIndicativePriceServiceImpl extends ServiceBase<HotelsServiceConfig> implements HotelsIndicativePriceService {

    /**
     * Fixed tag used for every log entry from this service.
     */
    public static final String TAG = "IndicativePriceService";
    public static final boolean LOG_ENABLED = false;

    public HotelsIndicativePriceServiceImpl(String baseUrl, JsonParser jsonParser, HttpAdapter httpAdapter, HotelsServiceConfig config) {
        super(baseUrl, jsonParser, httpAdapter, config);
    }

    @Override
    public IndicativePriceDto getIndicativePrices(String placeId, String checkInDate, String checkOutDate, int guestsNumber,
                                                  int roomsNumber, String market, String currency, String locale, CancellationToken cancellationToken) throws SkyException, CancellationException {
        HttpResponse result;

        try {
            // The resulting path is
            // base/dataservices/hotels/indicative_pricing/v4.0/market/locale/currency/placeId, and
            // the stay details go in the query string.
            HotelsUriBuilder uriBuilder = new HotelsUriBuilder()
                    .setBaseUri(mBaseUrl)
                    .addPathParameter("dataservices")
                    .addPathParameter("hotels")
                    .addPathParameter("indicative_pricing")
                    .addPathParameter("v4.0")
                    .addPathParameter(market)
                    .addPathParameter(locale)
                    .addPathParameter(currency)
                    .addPathParameter(placeId)
                    //check-in
                    .addQueryParameter("check_in_date", checkInDate)
                    //check-out
                    .addQueryParameter("check_out_date", checkOutDate)
                    //guests
                    .addQueryParameter("num_guests", String.valueOf(guestsNumber))
                    //rooms
                    .addQueryParameter("num_rooms", String.valueOf(roomsNumber));

            HttpRequest request = new HttpRequest(uriBuilder.toString(), HttpMethod.GET);

            // Uses the same base headers as the other hotels services, taken from the user id,
            // login state and tablet flag in the config.
            request.setHeaders(HeaderCreator.createBaseHttpHeaders(mConfig.getUserId(), mConfig.isUserLoggedIn(), mConfig.isTablet()));

            result = mHttpAdapter.execute(request, cancellationToken);

        } catch (SocketTimeoutException ste) {
            // Because SocketTimeoutException is an IOException, catching it first gives timeouts
            // SOCKET_TIMEOUT while other transport failures become NETWORK.
            Log.e(TAG, ste.toString(), ste);
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        // The base class cancellation check runs before the status is inspected.
        throwIfCancelled(cancellationToken, result);

        if (result.isSuccess()) {
            IndicativePriceDto indicativePriceDto = null;
            try {
                indicativePriceDto = mJsonParser.readValue(result.getBody(), IndicativePriceDto.class);
                // The response is closed only after a successful parse.
                result.close();
            } catch(JsonMappingException e){
                // JsonMappingException is an IOException subtype, so it must be caught first.
                Log.e(TAG, e.toString(), e);
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
            }
            catch (IOException e) {
                e.printStackTrace();
                // Other I/O errors while reading the body are reported as SERVICE, and any other
                // failure as JSON_DESERIALIZATION.
                throw new SkyException(SkyErrorType.SERVICE, e);
            } catch (Exception e) {
                e.printStackTrace();
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
            }

            if (cancellationToken != null) {
                // Checks again so that a cancellation during parsing throws instead of returning
                // prices.
                cancellationToken.throwIfCancelled();
            }

            return indicativePriceDto;
        } else {
            String bodyString = null;
            try {
                // The error body only enriches the exception; if it cannot be read, bodyString
                // stays null and the SERVICE exception still carries the HTTP status.
                bodyString = StreamHelper.readString(result.getBody());
            } catch (IOException e) {
                //Ignore
            }
            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), bodyString);
        }
    }
}
