/*
 * Built from a PriceListSessionImpl, it takes that session's key and a snapshot of its cookies,
 * then owns a fresh BookingDetailsSessionState for polling. The key can later be replaced through
 * setSessionKey, and getCookieMap hands out the live map for callers to update.
 */
package com.brasaro.sdk.flightssdk.internal.model;

import com.brasaro.sdk.flightssdk.internal.services.prices.BookingDetailsSessionState;
import com.brasaro.sdk.flightssdk.model.BookingDetailsSession;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Booking details session opened from a price list session. It continues that pricing session:
 * it starts with its session key and a copy of its cookies, so booking polls reach the same
 * server-side session without changing the price list session itself. Serializable, like
 * PriceListSessionImpl.
 */
public class BookingDetailsSessionImpl implements BookingDetailsSession, Serializable {

    private String sessionKey;
    /**
     * Null when the price list session had no cookies. Otherwise the pricing service merges the
     * cookies of each booking response into this map.
     */
    private Map<String, String> cookieMap;
    private BookingDetailsSessionState bookingDetailsSessionState;

    /**
     * Throws NullPointerException if priceListSession is null.
     */
    public BookingDetailsSessionImpl(PriceListSessionImpl priceListSession) {
        this.sessionKey = priceListSession.getSessionKey();
        Map<String, String> priceListCookies = priceListSession.getListPricesSessionState().getCookieMap();
        // Copying keeps cookies added during booking out of the price list session's map, and
        // keeps later price list changes out of this one. Example: a price list map with one
        // cookie gives a new one-entry map that grows independently.
        this.cookieMap = priceListCookies != null ? new HashMap<>(priceListCookies) : null;
        // Each booking session gets its own new state instead of sharing the price list session's
        // state.
        this.bookingDetailsSessionState = new BookingDetailsSessionState();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Returns the held map, not a copy, so changes by the caller stay in this session; it may be
     * null.
     */
    public Map<String, String> getCookieMap() {
        return cookieMap;
    }

    /**
     * Created with the session and never replaced, so this never returns null.
     */
    public BookingDetailsSessionState getBookingDetailsSessionState() {
        return bookingDetailsSessionState;
    }
}
