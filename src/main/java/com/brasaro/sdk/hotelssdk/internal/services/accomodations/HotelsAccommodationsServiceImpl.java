/*
 * Fetches one page of accommodation search results with a GET request and parses the JSON body
 * into an AccommodationsDto. Both public overloads delegate to getData, and the shorter one passes
 * Long.MIN_VALUE to mean no last-update milestone. Market, the fallback-adjusted locale, currency
 * and query id form the path, while query parameters carry paging, dates, occupancy, image
 * options, fixed service options and any sort and filter choices. Transport failures become
 * SkyException with a timeout or network type, a non-success status becomes a SERVICE SkyException
 * with status and body, and cancellation is checked after the request and again after parsing.
 */
package com.brasaro.sdk.hotelssdk.internal.services.accomodations;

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
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortAndFilterConfig;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.AccommodationsDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.enums.FilterType;
import com.brasaro.sdk.hotelssdk.internal.util.HeaderCreator;
import com.brasaro.sdk.hotelssdk.internal.util.HotelsUriBuilder;
import com.brasaro.sdk.hotelssdk.internal.util.ServicesUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CancellationException;

/**
 * The implementation of Accommodations Service layer
 */
public class HotelsAccommodationsServiceImpl extends ServiceBase<HotelsServiceConfig> implements HotelsAccommodationsService {

    public static final String TAG = HotelsAccommodationsServiceImpl.class.getName();
    public static final boolean LOG_ENABLED = false;

    /**
     * Formats check-in and check-out as four-digit year, two-digit month and two-digit day; the
     * fixed English locale keeps the text independent of the device's default locale.
     */
    SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public HotelsAccommodationsServiceImpl(String baseUrl, JsonParser jsonParser, HttpAdapter httpAdapter, HotelsServiceConfig config) {
        super(baseUrl, jsonParser, httpAdapter, config);
    }

    @Override
    public AccommodationsDto getAccommodations(AccommodationConfig accommodationConfig, CultureSettings cultureSettings, CancellationToken cancellationToken, int offset, int limit) throws SkyException, CancellationException {
        // Long.MIN_VALUE is the marker that getData checks to leave out the last_update parameter.
        return getData(accommodationConfig, cultureSettings, cancellationToken, Long.MIN_VALUE, offset,limit);
    }

    @Override
    public AccommodationsDto getAccommodations(AccommodationConfig accommodationConfig, CultureSettings cultureSettings, CancellationToken cancellationToken, long lastMileStone, int offset,int limit) throws SkyException, CancellationException {
        return getData(accommodationConfig, cultureSettings, cancellationToken, lastMileStone, offset,limit);
    }

    private AccommodationsDto getData(AccommodationConfig accommodationConfig, CultureSettings cultureSettings, CancellationToken cancellationToken, long lastMileStone, int offset,int limit) throws SkyException, CancellationException {
        HttpResponse result;

        // The locale used in the path may differ from the one in cultureSettings when ServicesUtil
        // substitutes a fallback.
        String revisedLocale = ServicesUtil.getFallbackLocaleIfNeeded(cultureSettings.getLocale());
        try {
            // The resulting path is
            // base/dataservices/hotels/accommodations/v4.1/market/locale/currency/queryId, with
            // offset and limit paging the result list.
            HotelsUriBuilder uriBuilder = new HotelsUriBuilder()
                    .setBaseUri(mBaseUrl)
                    .addPathParameter("dataservices")
                    .addPathParameter("hotels")
                    .addPathParameter("accommodations")
                    .addPathParameter("v4.1")
                    .addPathParameter(cultureSettings.getMarket())
                    .addPathParameter(revisedLocale)
                    .addPathParameter(cultureSettings.getCurrency())
                    .addPathParameter(accommodationConfig.getQueryId())
                    .addQueryParameter("offset", String.valueOf(offset))
                    .addQueryParameter("limit", String.valueOf(limit))
                    //o_{queryId}
                    .addQueryParameter("q", "o_" + accommodationConfig.getQueryId())
                    .addQueryParameter("sd", mFormatter.format(accommodationConfig.getCheckIn()))
                    .addQueryParameter("ed", mFormatter.format(accommodationConfig.getCheckOut()))
                    .addQueryParameter("na", String.valueOf(accommodationConfig.getGuestsNumber()))
                    .addQueryParameter("nr", String.valueOf(accommodationConfig.getRoomsNumber()))
                    .addQueryParameter("image_limit", String.valueOf(accommodationConfig.getImageNumber()))
                    .addQueryParameter("image_sizes", accommodationConfig.isHighRes() ? "retina":"default")
                    .addQueryParameter("execution_mode", "partial")
                    .addQueryParameter("partner_sorting_mode", "performance")
                    .addQueryParameter("filter", "[\"price\", \"category\", \"mealplan\", \"cancellation_policy\", \"district\", \"city\", " +
                            "\"amenities\", \"accomodationtype\", \"accomodationchain\"]")
                    .addQueryParameter("ofi", "on")
                    .addQueryParameter("reviews_provider", "1");
            // Only the marker value is skipped, so a milestone of 0 still sends last_update=0.
            if (lastMileStone != Long.MIN_VALUE) {
                uriBuilder.addQueryParameter("last_update", String.valueOf(lastMileStone));
            }

            SortAndFilterConfig sortAndFilterConfig = accommodationConfig.getSortAndFilterConfig();
            // Every filter id becomes its own repeated parameter: a type whose getValue() is v
            // with ids a and b adds f_v=a and f_v=b. getSortConfig() is dereferenced without a
            // null check, so any sort-and-filter config must also carry a sort config.
            if (sortAndFilterConfig != null) {
                for (FilterType filterType : sortAndFilterConfig.getFilterTypes()) {
                    for (String filterId : sortAndFilterConfig.getFiltersForType(filterType)) {
                        uriBuilder.addQueryParameter("f_" + filterType.getValue(), filterId);
                    }
                }

                //sort by and sort order
                uriBuilder.addQueryParameter("sort_column", String.valueOf(sortAndFilterConfig.getSortConfig().getValue().first));
                uriBuilder.addQueryParameter("sort_order", String.valueOf(sortAndFilterConfig.getSortConfig().getValue().second));
            }

            HttpRequest request = new HttpRequest(uriBuilder.toString(), HttpMethod.GET);

            // Headers are built from the service config's user id, login state and tablet flag.
            request.setHeaders(HeaderCreator.createBaseHttpHeaders(mConfig.getUserId(), mConfig.isUserLoggedIn(), mConfig.isTablet()));

            result = mHttpAdapter.execute(request, cancellationToken);

        } catch (SocketTimeoutException ste) {
            // SocketTimeoutException is a subtype of IOException, so this earlier catch gives
            // timeouts SOCKET_TIMEOUT while other I/O failures fall through to NETWORK.
            Log.e(TAG, ste.toString(), ste);
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        // The base class check runs before the status is inspected, so a cancelled request ends
        // here whatever the response.
        throwIfCancelled(cancellationToken, result);

        if (result.isSuccess()) {
            AccommodationsDto accommodationsDto = null;
            try {
                accommodationsDto = mJsonParser.readValue(result.getBody(), AccommodationsDto.class);
                // The response is closed only once parsing succeeds.
                result.close();
            } catch(JsonMappingException e){
                Log.e(TAG, e.toString(), e);
                // A mapping failure is logged and null is returned instead of an exception, since
                // the assignment above never completed.
                return accommodationsDto;
            }
            catch (IOException e) {
                e.printStackTrace();
                // Other I/O errors while reading the body are reported as SERVICE, and any other
                // exception as JSON_DESERIALIZATION.
                throw new SkyException(SkyErrorType.SERVICE, e);
            } catch (Exception e) {
                e.printStackTrace();
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
            }

            if (cancellationToken != null) {
                // A second check catches cancellation that happened during parsing, so cancelled
                // work throws instead of returning data.
                cancellationToken.throwIfCancelled();
            }

            return accommodationsDto;
        } else {
            String bodyString = null;
            try {
                // The error body is read only for the exception message; if reading fails,
                // bodyString stays null and the exception still carries the status.
                bodyString = StreamHelper.readString(result.getBody());
            } catch (IOException e) {
                //Ignore
            }
            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), bodyString);
        }
    }
}
