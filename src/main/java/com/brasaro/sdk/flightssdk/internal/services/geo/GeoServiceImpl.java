/*
 * Fetches geo data over HTTP and turns the JSON replies into result objects. It has two lookups:
 * places near a given id, and a single place by numeric id. Both follow the same steps: build a
 * GET URL from the inherited base URL, run it through the inherited HTTP adapter, check for
 * cancellation, reject a non-success status, parse the body, close the response, then check
 * cancellation again. Each failure is rethrown as a SkyException whose error type says where it
 * happened: socket timeout, network, service status or JSON parsing.
 */
package com.brasaro.sdk.flightssdk.internal.services.geo;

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
import com.brasaro.sdk.flightssdk.internal.services.model.geo.GeoPlaceResultDto;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.NearbyPlacesResultDto;
import com.brasaro.sdk.flightssdk.internal.util.UriBuilder;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class GeoServiceImpl extends ServiceBase<FlightsServiceConfig> implements GeoService {
    @SuppressWarnings("unused")
    private static final String TAG = "GeoService";

    /**
     * The three arguments go to ServiceBase, which supplies the mBaseUrl, mJsonParser and
     * mHttpAdapter fields that both lookups use.
     */
    public GeoServiceImpl(String pBaseUrl, JsonParser pJsonParser, HttpAdapter pHttpAdapter) {
        super(pBaseUrl, pJsonParser, pHttpAdapter);
    }

    @Override
    public NearbyPlacesResultDto getNearbyPlaces(String id, int pLimit, int pMaxDistance, String pType, String pLocale, CancellationToken pCancellationToken) {
        HttpResponse result;

        try {
            HttpRequest request = new HttpRequest(
                new UriBuilder().setBaseUri(mBaseUrl)
                    .addPathParameter("dataservices")
                    .addPathParameter(pLocale)
                    .addPathParameter("geo")
                    .addPathParameter("v1.1")
                    .addPathParameter("nearby")
                    .addPathParameter("code")
                    .addPathParameter("skyscanner")
                    .addPathParameter(id)
                    .addQueryParameter("type", pType)
                    .addQueryParameter("limit", String.valueOf(pLimit))
                    .addQueryParameter("maxDistancekm", String.valueOf(pMaxDistance))
                    .toString(),
                HttpMethod.GET);

            result = mHttpAdapter.execute(request, pCancellationToken);
        } catch (SocketTimeoutException ste) {
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        throwIfCancelled(pCancellationToken, result);

        // On a non-success status the body is read only to add detail to the exception. If that
        // read fails, bodyString stays null and the status is still reported. The response is
        // closed before the throw because the finally block below is not reached on this path.
        if (!result.isSuccess()) {
            String bodyString = null;
            try {
                bodyString = StreamHelper.readString(result.getBody());
            } catch (IOException e) {
                // We are not interested if previous statement fails
            }
            closeQuietly(result);
            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), bodyString);
        }

        NearbyPlacesResultDto nearbyPlacesDto;
        try {
            nearbyPlacesDto = mJsonParser.readValue(result.getBody(), NearbyPlacesResultDto.class);
        } catch (Exception e) {
            String body;
            try {
                body = StreamHelper.readString(result.getBody());
            } catch (Exception e1) {
                if (e instanceof SocketTimeoutException) {
                    throw new SkyException(SkyErrorType.JSON_DESERIALIZATION_TIMEOUT, e);
                } else {
                    throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
                }
            }
            throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e, body);
        } finally {
            try {
                result.close();
            } catch (Exception e) { }
        }

        // A second check, after parsing: a token cancelled while the body was being read causes a
        // throw instead of a returned result. A null token means no cancellation is possible.
        if (pCancellationToken != null) {
            pCancellationToken.throwIfCancelled();
        }

        return nearbyPlacesDto;
    }

    @Override
    public GeoPlaceResultDto getGeoPlace(long pRouteNodeId, String pLocale, CancellationToken pCancellationToken) {
        HttpResponse result;

        try {
            HttpRequest request = new HttpRequest(new UriBuilder().setBaseUri(mBaseUrl)
                .addPathParameter("dataservices")
                .addPathParameter("geo")
                .addPathParameter("v1.1")
                .addPathParameter(pLocale)
                .addPathParameter("lookup")
                .addPathParameter(pRouteNodeId + "")
                .addPathParameter("all")
                .toString(),
                HttpMethod.GET);

            result = mHttpAdapter.execute(request, pCancellationToken);
        } catch (SocketTimeoutException ste) {
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        throwIfCancelled(pCancellationToken, result);

        if (!result.isSuccess()) {
            String bodyString = null;
            try {
                bodyString = StreamHelper.readString(result.getBody());
            } catch (IOException e) {
                // We are not interested if previous statement fails
            }
            closeQuietly(result);
            throw new SkyException(SkyErrorType.SERVICE, result.getStatus(), bodyString);
        }

        GeoPlaceResultDto pGeoPlaceResultDto;
        try {
            pGeoPlaceResultDto = mJsonParser.readValue(result.getBody(), GeoPlaceResultDto.class);
        } catch (Exception e) {
            String body;
            try {
                body = StreamHelper.readString(result.getBody());
            } catch (Exception e1) {
                if (e instanceof SocketTimeoutException) {
                    throw new SkyException(SkyErrorType.JSON_DESERIALIZATION_TIMEOUT, e);
                } else {
                    throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
                }
            }
            throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e, body);
        } finally {
            try {
                result.close();
            } catch (Exception e) { }
        }

        if (pCancellationToken != null) {
            pCancellationToken.throwIfCancelled();
        }

        return pGeoPlaceResultDto;
    }
}
