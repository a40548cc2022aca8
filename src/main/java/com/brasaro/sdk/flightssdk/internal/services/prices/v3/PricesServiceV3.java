/*
 * Declares the two polling calls of the v3 pricing search: one creates and then polls a flight
 * price search, and the other creates and polls booking details for one itinerary within that
 * search session.
 */
package com.brasaro.sdk.flightssdk.internal.services.prices.v3;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.flightssdk.model.Leg;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public interface PricesServiceV3 {
    /**
     * When isFirstPoll is true the call sends the search parameters as a POST; later polls reuse
     * sessionKey and the cookie map from the previous result.
     */
    ListPricesServiceResultV3 pollListPrices(String channelName, String market, String currency, String locale, List<Leg> legs, int numberOfAdults, int numberOfChildren, int numberOfInfants, String cabinClass, CancellationToken cancellationToken, String sessionKey, Map<String, String> cookieMap, String userId, boolean isUserLoggedIn, String requestId, boolean isFirstPoll) throws SkyException, CancellationException;

    ListPricesServiceResultV3 pollBookingDetails(String channelName, String sessionKey, String itineraryId, CancellationToken cancellationToken, Map<String, String> cookieMap, String userId, boolean isUserLoggedIn, boolean isFirstPoll) throws SkyException, CancellationException;
}
