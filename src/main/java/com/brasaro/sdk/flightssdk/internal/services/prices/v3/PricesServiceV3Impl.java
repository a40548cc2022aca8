/*
 * Runs the v3 flight pricing search and booking-details polls over HTTP. Each public method builds
 * a URI under dataservices/flights/pricing/v3.0/search, adds the session key and fixed query
 * parameters, and assembles shared headers plus a Cookie header from the caller's map. It then
 * hands off to one private sender, which POSTs on the first poll and GETs after that. The response
 * becomes a ListPricesServiceResultV3, or a SkyException typed by status code, and Set-Cookie
 * values are merged into the caller's cookie map so the next poll can send them back.
 */
package com.brasaro.sdk.flightssdk.internal.services.prices.v3;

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
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.PriceListResultV3Dto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.PriceRequestParametersDto;
import com.brasaro.sdk.flightssdk.internal.util.ProductionKeyConstructor;
import com.brasaro.sdk.flightssdk.internal.util.UriBuilder;
import com.brasaro.sdk.flightssdk.model.Leg;
import com.brasaro.sdk.flightssdk.model.RetourLeg;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Uses the inherited mBaseUrl, mJsonParser and mHttpAdapter. It keeps no per-search state, because
 * the session key and cookies travel in with each call.
 */
public class PricesServiceV3Impl extends ServiceBase<FlightsServiceConfig> implements PricesServiceV3 {
    /**
     * Used only as an input to the X-SSAT header value on price-list polls.
     */
    private String mSecretKey;
    /**
     * Sent as a header on every request when non-null; see createBaseHttpHeaders.
     */
    private String mMixpanelID;

    /**
     * baseUrl, jsonParser and httpAdapter go to ServiceBase, and the secret key and ID are kept
     * for the headers.
     */
    public PricesServiceV3Impl(String secretKey, String baseUrl, JsonParser jsonParser, HttpAdapter httpAdapter, String mixpanelId) {
        super(baseUrl, jsonParser, httpAdapter);
        this.mSecretKey = secretKey;
        this.mMixpanelID = mixpanelId;
    }

    @Override
    public ListPricesServiceResultV3 pollListPrices(String channelName, String market, String currency, String locale,
                                                    List<Leg> legs, int numberOfAdults, int numberOfChildren,
                                                    int numberOfInfants, String cabinClass, CancellationToken cancellationToken,
                                                    String sessionKey, Map<String, String> cookieMap, String userId,
                                                    boolean isUserLoggedIn, String requestId, boolean isFirstPoll) throws SkyException, CancellationException {
        // Stays null on later polls, which then go out as GET requests with no body.
        String body = null;
        if (isFirstPoll) {
            try {
                final PriceRequestParametersDto requestDto = new PriceRequestParametersDto();
                requestDto.setMarket(market);
                requestDto.setCurrency(currency);
                requestDto.setLocale(locale);

                // A two-leg trip whose second leg exactly reverses the first is sent as one
                // RetourLeg. For example, A→B on d1 followed by B→A on d2 becomes RetourLeg(A, B,
                // d1, d2), and any other leg list is sent unchanged.
                if (legs.size() == 2 && legs.get(0).getDestination().equals(legs.get(1).getOrigin())
                        && legs.get(1).getDestination().equals(legs.get(0).getOrigin())) {
                    List<Leg> legList = Collections.singletonList(new RetourLeg(legs.get(0).getOrigin(),
                            legs.get(0).getDestination(), legs.get(0).getDate(), legs.get(1).getDate()));
                    requestDto.setLegs(legList);
                } else {
                    requestDto.setLegs(legs);
                }

                requestDto.setAdults(Integer.toString(numberOfAdults));
                requestDto.setChildren(Integer.toString(numberOfChildren));
                requestDto.setInfants(Integer.toString(numberOfInfants));
                requestDto.setCabin_class(cabinClass);
                body = mJsonParser.writeValue(requestDto);
            } catch (final Exception e) {
                throw new SkyException(SkyErrorType.INVALID_ARGUMENT, "Creating session failed");
            }
        }
       UriBuilder uriBuilder = new UriBuilder()
                .setBaseUri(mBaseUrl)
                .addPathParameter("dataservices")
                .addPathParameter("flights")
                .addPathParameter("pricing")
                .addPathParameter("v3.0")
                .addPathParameter("search");

        // The session segment and query parameters must all be in place before the URI string is
        // taken, because that string is also an input to the X-SSAT value below.
        if (sessionKey != null) {
            uriBuilder.addPathParameter(sessionKey);
        }
      addExtraQueryParams(uriBuilder);

        String uri = uriBuilder.toString();
        Map<String, String> httpHeaders = createBaseHttpHeaders(userId, isUserLoggedIn, channelName);

        // The view id header is optional and is only sent on price-list polls.
        if (requestId != null) {
            httpHeaders.put("X-Skyscanner-ViewId", requestId);
        }

        if (cookieMap != null) {
            addCookies(cookieMap, httpHeaders);
        }

        // The key is computed from the final URI and the search parameters, using the caller's
        // original legs list rather than the collapsed round-trip list placed in the body.
        final ProductionKeyConstructor productionKeyConstructor = new ProductionKeyConstructor();
        String authenticationKeyString = productionKeyConstructor.getAuthenticationHeaderStringV3(
                mSecretKey,
                uri,
                legs,
                numberOfAdults,
                numberOfChildren,
                numberOfInfants,
                cabinClass,
                currency,
                locale,
                market);

        httpHeaders.put("X-SSAT", authenticationKeyString);

        // isFirstPoll doubles as the POST flag, so the body built above is sent only on the first
        // poll.
        return pollListPricesToGetServiceResultV3(uri, httpHeaders, cookieMap, body, cancellationToken, isFirstPoll);
    }

    @Override
    public ListPricesServiceResultV3 pollBookingDetails(String channelName, String sessionKey, String itineraryId, CancellationToken cancellationToken,
                                                        Map<String, String> cookieMap, String userId, boolean isUserLoggedIn, boolean firstPoll) throws SkyException, CancellationException {
        // Booking polls carry the base headers and cookies but no X-SSAT or view-id header.
        Map<String, String> httpHeaders = createBaseHttpHeaders(userId, isUserLoggedIn, channelName);

        if (cookieMap != null) {
            addCookies(cookieMap, httpHeaders);
        }

        UriBuilder uriBuilder = new UriBuilder()
                .setBaseUri(mBaseUrl)
                .addPathParameter("dataservices")
                .addPathParameter("flights")
                .addPathParameter("pricing")
                .addPathParameter("v3.0")
                .addPathParameter("search");

        if (sessionKey != null) {
            uriBuilder.addPathParameter(sessionKey);
        }

        uriBuilder.addPathParameter("booking");

        // The first poll POSTs {"itinerary_id":"..."} to .../search/{sessionKey}/booking, and
        // later polls GET .../booking/{itineraryId}. In both branches the query parameters are
        // added after the last path segment.
        if (firstPoll) {
            String body = String.format("{" + "\"itinerary_id\":" + "\"%s\"" + "}", itineraryId);
            addExtraQueryParams(uriBuilder);

            String uri = uriBuilder.toString();

            return pollListPricesToGetServiceResultV3(uri, httpHeaders, cookieMap, body, cancellationToken, true);
        } else {
            uriBuilder.addPathParameter(itineraryId);
            addExtraQueryParams(uriBuilder);

            String uri = uriBuilder.toString();

            return pollListPricesToGetServiceResultV3(uri, httpHeaders, cookieMap, null, cancellationToken, false);
        }
    }

    /**
     * Shared sender for both public methods. It picks POST or GET from isPost, executes the
     * request with the cancellation token, turns I/O failures into SkyException, and delegates
     * status and body handling to processPricingResultV3.
     */
    private ListPricesServiceResultV3 pollListPricesToGetServiceResultV3(String url, Map<String, String> httpHeaders, Map<String, String> currentCookieMap, String body, CancellationToken cancellationToken, boolean isPost) {
        HttpResponse result;

        try {
            HttpRequest request = new HttpRequest(url, isPost ? HttpMethod.POST : HttpMethod.GET , httpHeaders, body, "application/json");
            result = mHttpAdapter.execute(request, cancellationToken, true);
        } catch (SocketTimeoutException ste) {
            Log.d(TAG, ste.toString());
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            Log.d(TAG, e.toString());
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        return processPricingResultV3(currentCookieMap, cancellationToken, result);
    }

    /**
     * On a success status it parses the body into a new result, together with the merged cookies.
     * On any other status it throws a SkyException whose type is chosen from the status code, with
     * the error body attached when it can be read.
     */
    private ListPricesServiceResultV3 processPricingResultV3(Map<String, String> currentCookieMap, CancellationToken cancellationToken, HttpResponse result) {
        PriceListResultV3Dto priceListResultDto;
        String errorBody = null;
        if (result.isSuccess()) {
            throwIfCancelled(cancellationToken, result);

            // A 204 or 304 reaching this point yields no parsed body, so each is raised as its own
            // SkyException type that the caller can tell apart from a failure.
            if (result.getStatus() == 204) {
                throw new SkyException(SkyErrorType.SESSION_STILL_BEING_CREATED, result.getStatus());
            } else if (result.getStatus() == 304) {
                throw new SkyException(SkyErrorType.RESULTS_NOT_MODIFIED, result.getStatus());
            }

            try {
                priceListResultDto = mJsonParser.readValue(result.getBody(), PriceListResultV3Dto.class);
            } catch (final Exception e) {
                // If reading the body or constructing the exception fails, the parse error e alone
                // decides the outcome. A SocketTimeoutException becomes
                // JSON_DESERIALIZATION_TIMEOUT, and anything else becomes JSON_DESERIALIZATION.
                try {
                    throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e, StreamHelper.readString(result.getBody()));
                } catch (final Exception e1) {
                    if (e instanceof SocketTimeoutException) {
                        throw new SkyException(SkyErrorType.JSON_DESERIALIZATION_TIMEOUT, e);
                    }
                    throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, e);
                }
            } finally {
                try {
                    result.close();
                } catch (Exception e) {
                    // ignore any exception thrown during closing
                }
            }

            // Same-named cookies from the response overwrite the caller's values. The caller's map
            // is changed in place when it is non-null.
            Map<String, String> updatedCookieMap = updateCookieMap(currentCookieMap, result);

            ListPricesServiceResultV3 sessionResult = new ListPricesServiceResultV3();
            sessionResult.setCookieMap(updatedCookieMap);
            sessionResult.setPriceListResultV3Dto(priceListResultDto);

            // Checked again after parsing, so a cancellation that arrived during the read throws
            // instead of returning the result.
            if (cancellationToken != null) {
                cancellationToken.throwIfCancelled();
            }
            return sessionResult;
        } else {
            // errorBody stays null if the body cannot be read, and the exception is still thrown
            // with the status.
            try {
                // Try read error content as string.
                errorBody = StreamHelper.readString(result.getBody());
            } catch (IOException ioe) {
                // Do nothing.
            }
            // Specific codes are matched before the 4xx and 5xx ranges. For example, 418 falls
            // through to UNKNOWN_CLIENT_ERROR, 503 to UNKNOWN_SERVER_ERROR, and any status outside
            // 400–599 to UNKNOWN_ERROR.
            if (result.getStatus() == 400) {
                throw new SkyException(SkyErrorType.BAD_REQUEST, result.getStatus(), errorBody);
            } else if (result.getStatus() == 401) {
                throw new SkyException(SkyErrorType.UNAUTHORIZED_SESSION, result.getStatus(), errorBody);
            } else if (result.getStatus() == 403) {
                throw new SkyException(SkyErrorType.AUTHORISATION_REFUSED, result.getStatus(), errorBody);
            } else if (result.getStatus() == 404) {
                // 404 means Session was not found.
                throw new SkyException(SkyErrorType.SESSION_NOT_FOUND, result.getStatus(), errorBody);
            } else if (result.getStatus() == 410) {
                throw new SkyException(SkyErrorType.SESSION_EXPIRED, result.getStatus(), errorBody);
            } else if (result.getStatus() == 429) {
                throw new SkyException(SkyErrorType.TOO_MANY_REQUESTS, result.getStatus(), errorBody);
            } else if (result.getStatus() >= 400 && result.getStatus() < 500) {
                throw new SkyException(SkyErrorType.UNKNOWN_CLIENT_ERROR, result.getStatus(), errorBody);
            } else if (result.getStatus() >= 500 && result.getStatus() < 600) {
                throw new SkyException(SkyErrorType.UNKNOWN_SERVER_ERROR, result.getStatus(), errorBody);
            } else {
                throw new SkyException(SkyErrorType.UNKNOWN_ERROR, result.getStatus(), errorBody);
            }
        }
    }

    /**
     * Returns null only when the caller passed null and the response set no usable cookies.
     * Otherwise it returns the caller's map, or a new one, with the response cookies written into
     * it.
     */
    private Map<String, String> updateCookieMap(Map<String, String> currentCookieMap, HttpResponse result) {
        Map<String, String> cookieMap = getCookieMap(result);

        if (cookieMap != null) {
            Iterator<String> iterator = cookieMap.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();

                if (currentCookieMap == null) {
                    currentCookieMap = new HashMap<>();
                }

                currentCookieMap.put(key, cookieMap.get(key));
            }
        }

        return currentCookieMap;
    }

    /**
     * Collects name/value pairs from every header whose name equals "set-cookie" ignoring case. It
     * returns null rather than an empty map when no pair qualifies.
     */
    private Map<String, String> getCookieMap(HttpResponse result) {
        Map<String, String> cookieMap = null;

        if (result != null) {
            List<Map.Entry<String, String>> headers = result.getHeaders();

            if (headers != null) {
                Iterator<Map.Entry<String, String>> iterator = headers.listIterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> header = iterator.next();

                    if (header.getKey().toLowerCase().equals("set-cookie")) {
                        // Each match takes a name up to the first '=' and a value that ends at the
                        // end of the string, at ';', or at a comma not followed by a space. A
                        // comma followed by a space, as in an Expires date, does not end the
                        // value. For example, "sid=abc; Path=/" yields the pairs sid=abc and
                        // Path=/.
                        Pattern pattern = Pattern.compile("\\s*(.*?)=(.*?)($|;|,(?! ))");
                        Matcher matcher = pattern.matcher(header.getValue());

                        while (matcher.find()) {
                            String name = matcher.group(1);
                            String lowercaseName = name.toLowerCase();

                            // Names equal to domain, path, expires, version or max-age, ignoring
                            // case, are attributes rather than cookies and are skipped.
                            if (!lowercaseName.equals("domain") &&
                                    !lowercaseName.equals("path") &&
                                    !lowercaseName.equals("expires") &&
                                    !lowercaseName.equals("version") &&
                                    !lowercaseName.equals("max-age")) {
                                String value = matcher.group(2);

                                // Pairs with an empty name or value, such as "sid=", are not
                                // stored, so they never overwrite a value the caller already
                                // holds.
                                if (!name.isEmpty() && value != null && !value.isEmpty()) {
                                    if (cookieMap == null) {
                                        cookieMap = new HashMap<>();
                                    }

                                    cookieMap.put(name, value);
                                }
                            }
                        }
                    }
                }
            }
        }

        return cookieMap;
    }

    /**
     * Joins all pairs into one Cookie header such as "a=1; b=2", in the map's iteration order. An
     * empty map adds no header.
     */
    private void addCookies(Map<String, String> cookieMap, Map<String, String> httpHeaders) {
        if (cookieMap != null) {
            StringBuilder cookieStringBuilder = new StringBuilder();
            Iterator<String> iterator = cookieMap.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();

                if (cookieStringBuilder.length() > 0) {
                    cookieStringBuilder.append("; ");
                }

                cookieStringBuilder.append(String.format("%s=%s", key, cookieMap.get(key)));
            }

            if (cookieStringBuilder.length() > 0) {
                httpHeaders.put("Cookie", cookieStringBuilder.toString());
            }
        }
    }



    /**
     * Added to every request URI after all path segments, so booking polls get them after the
     * itinerary id.
     */
    private void addExtraQueryParams(UriBuilder uriBuilder) {
        uriBuilder.addQueryParameter("response_include", "quotes;segment;deeplink")
                .addQueryParameter("geo_schema", "skyscanner")
                .addQueryParameter("carrier_schema", "skyscanner");

    }

    /**
     * Builds a new mutable map for each request so the callers can add headers to it. The
     * traveller context is the user id (empty when null), a ';', then "2" when logged in or "1"
     * otherwise; for example, a null user who is not logged in gives ";1".
     */
    private HashMap<String, String> createBaseHttpHeaders(String userId, boolean isUserLoggedIn, String channelName) {
        HashMap<String, String> headers = new HashMap<>();

        if (mMixpanelID != null) {
            headers.put("X-Skyscanner-MixPanelId", mMixpanelID);
        }

        String userIdString = userId == null ? "" : userId;
        String userState = isUserLoggedIn ? "2" : "1";

        headers.put("X-Skyscanner-Traveller-Context", userIdString + ";" + userState);
        headers.put("X-Skyscanner-ChannelId", channelName);

        return headers;
    }

    /**
     * Tag used by the Log.d calls in the network error handlers.
     */
    private final static String TAG = PricesServiceV3Impl.class.getSimpleName();
}
