/*
 * Calls the autosuggest endpoint and turns its JSON into AutoSuggestItemDto arrays. searchLocation
 * builds the URL from the base URL, fixed path segments and the caller's market, locale and
 * currency. performRequest then sends it through the HTTP adapter, checks the cancellation token
 * and decodes the body. Timeouts, other network failures, parse failures and non-success responses
 * each become a SkyException with its own error type.
 */
package net.brasaro.autosuggestsdk.internal.services.autosuggest;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

import net.brasaro.autosuggestsdk.common.CancellationToken;
import net.brasaro.autosuggestsdk.error.SkyErrorType;
import net.brasaro.autosuggestsdk.error.SkyException;
import net.brasaro.autosuggestsdk.internal.services.ServiceBase;
import net.brasaro.autosuggestsdk.internal.services.model.autosuggest.AutoSuggestItemDto;
import net.brasaro.autosuggestsdk.internal.services.model.autosuggest.AutosuggestItemDtoWrapperForCarHire;
import net.brasaro.autosuggestsdk.internal.services.network.HttpAdapter;
import net.brasaro.autosuggestsdk.internal.services.network.HttpMethod;
import net.brasaro.autosuggestsdk.internal.services.network.HttpRequest;
import net.brasaro.autosuggestsdk.internal.services.network.HttpResponse;
import net.brasaro.autosuggestsdk.internal.services.parser.JsonParser;
import net.brasaro.autosuggestsdk.internal.services.util.StreamHelper;
import net.brasaro.autosuggestsdk.internal.services.util.UriBuilder;
import net.brasaro.autosuggestsdk.model.enums.Vertical;

public class AutoSuggestServiceImpl extends ServiceBase
        implements AutoSuggestService {

    private static final String QUERY_PARAM_VERSION = "v4.1";

    private static final String QUERY_TYPE_AUTOCOMPLETE = "suggestions";

    private static final String QUERY_KEY_QUERY = "q";

    private static final String QUERY_KEY_AUTOSUGGEST_CURSOR = "p";

    private static final String QUERY_KEY_PROGRAMME = "programme";

    private static final String CONSTANT_CURSOR_VALUE = "0";

    private static final String CONSTANT_AUTO_SUGGEST_KEY = "t";

    private static final String CONSTANT_AUTO_SUGGEST_VALUE = "sa";

    public static final String TAG = "AutoSuggestServiceImpl";

    private static final String CONSTANT_CARHIRE_VERTICAL  = "carhire";

    private static final String CONSTANT_HOTELS_VERTICAL = "hotels";

    public AutoSuggestServiceImpl(String baseUrl, JsonParser jsonParser, HttpAdapter httpAdapter) {
        super(baseUrl, jsonParser, httpAdapter);
    }

    @Override
    public AutoSuggestItemDto[] searchLocation(String market, String locale, String currency, Vertical vertical, String query, CancellationToken cancellationToken)
    throws SkyException,CancellationException{
        // The path always contains the hotels segment; the vertical only picks the programme
        // value, hotels for HOTELS and carhire for any other value. With market UK, locale en-GB
        // and currency GBP, the path segments are dataservices, hotels, suggestions, v4.1, UK,
        // en-GB, GBP in that order, followed by the q, p, t and programme parameters.
        HttpRequest request = new HttpRequest(
                new UriBuilder()
                .setBaseUri(mBaseUrl)
                .addPathParameter("dataservices")
                .addPathParameter(CONSTANT_HOTELS_VERTICAL)
                .addPathParameter(QUERY_TYPE_AUTOCOMPLETE)
                .addPathParameter(QUERY_PARAM_VERSION)
                .addPathParameter(market)
                .addPathParameter(locale)
                .addPathParameter(currency)
                .addQueryParameter(QUERY_KEY_QUERY, query)
                .addQueryParameter(QUERY_KEY_AUTOSUGGEST_CURSOR, CONSTANT_CURSOR_VALUE)
                .addQueryParameter(CONSTANT_AUTO_SUGGEST_KEY, CONSTANT_AUTO_SUGGEST_VALUE)
                .addQueryParameter(QUERY_KEY_PROGRAMME, vertical == Vertical.HOTELS ? CONSTANT_HOTELS_VERTICAL : CONSTANT_CARHIRE_VERTICAL)
                .toString(),
                HttpMethod.GET);
       return performRequest(request , cancellationToken, vertical);
    }


    private AutoSuggestItemDto[] performRequest(HttpRequest request, CancellationToken cancellationToken, Vertical vertical) {
        HttpResponse result;
        AutoSuggestItemDto[] autoSuggestDto;

        // SocketTimeoutException is caught before IOException because it is a subclass of it; in
        // the other order, timeouts would be reported as NETWORK.
        try {
            result = mHttpAdapter.execute(request, cancellationToken);

        } catch (SocketTimeoutException ste) {
            throw new SkyException(SkyErrorType.TIMEOUT, ste);
        } catch (IOException e) {
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        // The token is checked again once the call returns. If it was cancelled in the meantime,
        // the response is closed before the exception is rethrown. A null token skips every
        // cancellation check in this method.
        if (cancellationToken != null) {
            try {
                cancellationToken.throwIfCancelled();
            } catch (RuntimeException ce) {
                closeQuietly(result);
                throw ce;
            }
        }

        if (result.isSuccess()) {

            try {
                // Hotel responses are a bare JSON array. Any other vertical gets an object that
                // wraps the array, which is unwrapped through getAutosuggestItemDtos.
                if(vertical == Vertical.HOTELS) {
                    autoSuggestDto = mJsonParser.readValue(result.getBody(), AutoSuggestItemDto[].class);
                } else {
                    autoSuggestDto = mJsonParser.readValue(result.getBody(), AutosuggestItemDtoWrapperForCarHire.class).getAutosuggestItemDtos();
                }
                // This close runs inside the try, so a failure while closing is also reported as
                // JSONDESERIALIZATION.
                result.close();
            } catch (Exception e) {
                throw new SkyException(SkyErrorType.JSONDESERIALIZATION, e);
            }


            // If cancellation happened during parsing, the decoded items are discarded and the
            // exception is thrown instead.
            if (cancellationToken != null) {
                cancellationToken.throwIfCancelled();
            }
            return autoSuggestDto;
        } else {


            // The error body is read on a best-effort basis: if reading fails, bodyString stays
            // null and the SERVICE error carries only the status.
            String bodyString = null;
            try {
                bodyString = StreamHelper.readString(result.getBody());
            } catch (IOException e) {
                // Ignore this
            }
            closeQuietly(result);
            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), bodyString);
        }
}

    /**
     * Used on paths that are already throwing, so a failure to close is swallowed rather than
     * replacing the exception in flight.
     */
    private static void closeQuietly(HttpResponse response) {
        try {
            response.close();
        } catch (Exception ignored) {
            // Ignore this
        }
    }



}
