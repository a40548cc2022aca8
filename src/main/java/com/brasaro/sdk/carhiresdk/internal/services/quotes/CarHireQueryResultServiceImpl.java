package com.brasaro.sdk.carhiresdk.internal.services.quotes;

import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.CarHireQueryResultDto;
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

/**
 * Default implmentation of the {@link CarHireQueryResultService }.
 */
public class CarHireQueryResultServiceImpl extends ServiceBase
        implements CarHireQueryResultService {

    public static final String TAG = CarHireQueryResultServiceImpl.class.getSimpleName();

    /**
     * Constructor for {@link CarHireQueryResultServiceImpl}.
     * Base URL, JsonParser and HttpAdapter should be provided.
     */
    public CarHireQueryResultServiceImpl(final String baseUrl, final JsonParser jsonParser, final HttpAdapter httpAdapter) {
        super(baseUrl, jsonParser, httpAdapter);
    }

    /**
     * Implementation of Polling endpoint of Car Hire Back-end service. Will
     * call the endpoint and will return the results in a form of CarHireQueryResultDto object.
     *
     * @param market      Market country
     * @param locale      locale of carhire client
     * @param currency    currency code
     * @param pickUpId    human readable identifier pick up location
     * @param dropOffId   human readable identifier drop off loction
     * @param pickUpDate  pick up date in yyyy-MM-dd date format
     * @param dropOffDate drop off date in yyyy-MM-dd date format
     * @param age         age
     * @param channel     client application identifier
     * @return the desired quotes in a form of object graph.
     * @throws SkyException          This error represents an error
     *                               while executing Json deserialization or
     *                               network or service error
     *                               occurs.
     * @throws CancellationException Throws exception if cancellation was requested.
     */
    @Override
    public CarHireQueryResultDto pollQuotes(final String market, final String locale, final String currency,
                                           final String pickUpId, final String dropOffId, final String pickUpDate,
                                           final String dropOffDate, final String age, final String channel,
                                           CancellationToken cancellationToken)
            throws SkyException, CancellationException {
        // Always assigned below, because both catch blocks rethrow.
        HttpResponse httpResponse;
        try {
            // The empty last path segment keeps a trailing slash before the query string, e.g.
            // ".../2016-05-02/?channel=x" rather than ".../2016-05-02?channel=x".
            String uri = new UriBuilder()
                    .setBaseUri(mBaseUrl)
                    .addPathParameter("carscanner-api")
                    .addPathParameter("carhire")
                    .addPathParameter("v3")
                    .addPathParameter("quotes")
                    .addPathParameter(correctMarket(market))
                    .addPathParameter(locale)
                    .addPathParameter(currency)
                    .addPathParameter(age)
                    .addPathParameter(pickUpId)
                    .addPathParameter(dropOffId)
                    .addPathParameter(pickUpDate)
                    .addPathParameter(dropOffDate)
                    .addPathParameter("")
                    .addQueryParameter("channel", channel)
                    .addQueryParameter("group", "true")
                    .addQueryParameter("sipp_map", "true").toString();

            HttpRequest httpRequest = new HttpRequest(uri, HttpMethod.GET);

            httpResponse = mHttpAdapter.execute(httpRequest, cancellationToken);
        } catch (SocketTimeoutException ste) {
            throw new SkyException(SkyErrorType.POLL_TIMEOUT, ste);
        } catch (IOException re) {
            throw new SkyException(SkyErrorType.NETWORK, re);
        }

        if (httpResponse.isSuccess()) {
            CarHireQueryResultDto carHireQueryResultDto;
            try {
                // Any failure here, including from close(), is reported as JSON_DESERIALIZATION.
                carHireQueryResultDto = mJsonParser.readValue(httpResponse.getBody(), CarHireQueryResultDto.class);
                httpResponse.close();
            } catch (Exception e) {
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
            }
            // Checked after parsing, so a cancellation requested during the request or the parse
            // discards the result. A null token means the call cannot be cancelled.
            if (cancellationToken != null) {
                cancellationToken.throwIfCancelled();
            }
            return carHireQueryResultDto;
        } else {
            String errorMessage;
            // try to find out the error message
            try {
                // The error body is read only for the message; if reading fails the SkyException
                // still carries the HTTP status, with a null message.
                errorMessage = StreamHelper.readString(httpResponse.getBody());
            } catch (IOException ignored) {
                errorMessage = null;
            }
            throw new SkyException(SkyErrorType.SERVICE, httpResponse.getStatus(), errorMessage);
        }
    }

    /**
     * Replaces the "UK" market code with "GB". In case of other countries,
     * the provided market variable is used as is.
     *
     * @param market the market code of the UI client
     * @return the custom code of the market if it is not UK, otherwise the "GB"
     */
    private String correctMarket(String market) {
        return "UK".equals(market) ? "GB" : market;
    }
}
