/*
 * Holds what one pricing poll returns: the parsed price list, the cookies to send on the next
 * poll, and authentication key and location strings. The pricing implementation in this package
 * fills in the price list and cookie map, and callers read the cookie map back to pass into their
 * next poll.
 */
package com.brasaro.sdk.flightssdk.internal.services.prices.v3;

import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.PriceListResultV3Dto;

import java.util.Map;

public class ListPricesServiceResultV3 {

    private PriceListResultV3Dto mPriceListResultV3Dto;
    private String authenticationKeyString;
    /**
     * Holds the caller's cookies with any cookies from the response's Set-Cookie headers written
     * over them; null when neither had any.
     */
    private Map<String, String> cookieMap;
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public PriceListResultV3Dto getPriceListResultV3Dto() {
        return mPriceListResultV3Dto;
    }

    public void setPriceListResultV3Dto(PriceListResultV3Dto priceListResultV3Dto) {
        mPriceListResultV3Dto = priceListResultV3Dto;
    }

    public String getAuthenticationKeyString() {
        return authenticationKeyString;
    }

    public void setAuthenticationKeyString(String authenticationKeyString) {
        this.authenticationKeyString = authenticationKeyString;
    }

    public Map<String, String> getCookieMap() {
        return cookieMap;
    }

    public void setCookieMap(Map<String, String> cookieMap) {
        this.cookieMap = cookieMap;
    }
}
