/*
 * Fetches hotel prices over HTTP: both public methods delegate to getData, which builds a GET URL
 * from the culture settings and the PricesConfig search fields, attaches traveller and agent
 * headers, sends it through the inherited HTTP adapter and parses a successful body into a
 * PricesDto with the inherited JSON parser. Network failures and non-success statuses become
 * SkyException with distinct error types. Cancellation is checked once the response arrives and
 * again after parsing.
 */
package com.brasaro.sdk.hotelssdk.internal.services.prices;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.HttpMethod;
import com.brasaro.sdk.common.network.HttpRequest;
import com.brasaro.sdk.common.network.HttpResponse;
import com.brasaro.sdk.common.parser.JsonParser;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.common.services.ServiceBase;
import com.brasaro.sdk.common.util.StreamHelper;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.config.PricesConfig;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.PricesDto;
import com.brasaro.sdk.hotelssdk.internal.util.HeaderCreator;
import com.brasaro.sdk.hotelssdk.internal.util.HotelsUriBuilder;
import com.brasaro.sdk.hotelssdk.internal.util.ServicesUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CancellationException;

/**
 * Skyscanner Flights Hotels Prices Service
 */
public class HotelsPricesServiceImpl extends ServiceBase<HotelsServiceConfig> implements HotelsPricesService {
    public final static boolean LOG_ENABLED = false;
    public final static String TAG = HotelsPricesServiceImpl.class.getName();

    public HotelsPricesServiceImpl(String baseUrl, JsonParser jsonParser, HttpAdapter httpAdapter, HotelsServiceConfig hotelsConfig) {
        super(baseUrl, jsonParser, httpAdapter, hotelsConfig);
    }

    /**
     * The English locale keeps formatted dates in ASCII digits whatever the device locale; this
     * pattern produces the sd and ed query values.
     */
    SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    public PricesDto getPrices(PricesConfig pricesConfig, CultureSettings cultureSettings, CancellationToken cancellationToken) throws SkyException, CancellationException {
        // Long.MIN_VALUE is the sentinel getData reads as no last update, so a full request sends
        // neither a response nor a last_update parameter.
        return getData(pricesConfig, cultureSettings, cancellationToken, false, Long.MIN_VALUE);
    }

    @Override
    public PricesDto getPricesPriceOnly(PricesConfig pricesConfig, CultureSettings cultureSettings, CancellationToken cancellationToken, long lastUpdated) throws SkyException, CancellationException {
        // Price-only requests always add response=price_only; last_update is added unless the
        // caller passes Long.MIN_VALUE.
        return getData(pricesConfig, cultureSettings, cancellationToken, true, lastUpdated);
    }

    private PricesDto getData(PricesConfig pricesConfig, CultureSettings cultureSettings, CancellationToken cancellationToken, boolean priceOnly, long lastUpdated) throws SkyException, CancellationException {
        HttpResponse result;
        // Listed locales are replaced before use in the path, so bg-BG becomes en-GB while fr-FR
        // passes through unchanged.
        String revisedLocale = ServicesUtil.getFallbackLocaleIfNeeded(cultureSettings.getLocale());

        try {
            // Path segment order is fixed: dataservices, hotels, prices, v4.0, then market,
            // revised locale and currency. The builder drops a null segment, which would shift the
            // later ones, and drops any query parameter whose value is null.
            HotelsUriBuilder hotelsUriBuilder = new HotelsUriBuilder()
                    .setBaseUri(mBaseUrl)
                    .addPathParameter("dataservices")
                    .addPathParameter("hotels")
                    .addPathParameter("prices")
                    .addPathParameter("v4.0")
                    .addPathParameter(cultureSettings.getMarket())
                    .addPathParameter(revisedLocale)
                    .addPathParameter(cultureSettings.getCurrency())
                    .addQueryParameter("hotel_ids", String.valueOf(pricesConfig.getHotelId()))
                    .addQueryParameter("reviews_provider", String.valueOf(1))
                    .addQueryParameter("sd", mFormatter.format(pricesConfig.getCheckIn()))
                    .addQueryParameter("ed", mFormatter.format(pricesConfig.getCheckOut()))
                    .addQueryParameter("na", String.valueOf(pricesConfig.getGuestsNumber()))
                    .addQueryParameter("nr", String.valueOf(pricesConfig.getRoomsNumber()))
                    .addQueryParameter("image_sizes", pricesConfig.isHighRes() ? "retina" : "default")
                    .addQueryParameter("execution_mode", "partial")
                    .addQueryParameter("partner_sorting_mode", "performance");

            if(priceOnly){
                hotelsUriBuilder.addQueryParameter("response", "price_only");
            }

            // Any other value is sent as is, so -1 would go out as last_update=-1.
            if(lastUpdated != Long.MIN_VALUE){
                hotelsUriBuilder.addQueryParameter("last_update", String.valueOf(lastUpdated));
            }

            HttpRequest request = new HttpRequest(hotelsUriBuilder.toString(), HttpMethod.GET);

            // Adding required headers
            HashMap<String, String> hotelsHttpHeaders = HeaderCreator.createBaseHttpHeaders(mConfig.getUserId(),
                    mConfig.isUserLoggedIn(),
                    mConfig.isTablet());
            request.setHeaders(hotelsHttpHeaders);

            result = mHttpAdapter.execute(request, cancellationToken);

        } catch (SocketTimeoutException ste) {
            // Timeouts are caught ahead of the general IOException, of which
            // SocketTimeoutException is a subclass, so they map to SOCKET_TIMEOUT instead of
            // NETWORK.
            Log.e(TAG, ste.toString(), ste);
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        // Runs before the status check, so any cancellation it detects stops the call before the
        // body is read.
        throwIfCancelled(cancellationToken, result);

        if (result.isSuccess()) {
            PricesDto pricesDto = null;
            try {
                pricesDto = mJsonParser.readValue(result.getBody(), PricesDto.class);
                result.close();
            } catch (JsonMappingException e) {
                Log.e(TAG, e.toString(), e);
                return pricesDto;
            } catch (IOException e) {
                // JsonMappingException is an IOException too, so its catch must stay first; other
                // read failures map to SERVICE and non-IO exceptions to JSON_DESERIALIZATION.
                e.printStackTrace();
                throw new SkyException(SkyErrorType.SERVICE, e);
            } catch (Exception e) {
                e.printStackTrace();
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
            }

            // A second check discards a result parsed after the caller cancelled; a null token
            // skips it.
            if (cancellationToken != null) {
                cancellationToken.throwIfCancelled();
            }

            return pricesDto;
        } else {
            // The error body only enriches the exception; if it cannot be read the message stays
            // null and the status code is still reported.
            String errorMessage = null;
            try {
                errorMessage = StreamHelper.readString(result.getBody());
            } catch (IOException e) {}

            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), errorMessage);
        }
    }
}
