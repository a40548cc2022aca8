/*
 * Adds a price-only flag, false by default, to the general session's last-update tracking, so both
 * serialize together.
 */
package com.brasaro.sdk.hotelssdk.internal.session;

import java.io.Serializable;

/**
 * Represents a hotels prices session
 */
public class HotelsPricesSession extends HotelsGeneralSession implements Serializable {
    private boolean isPriceOnly = false;

    public boolean isPriceOnly() {
        return isPriceOnly;
    }

    public void setPriceOnly(boolean priceOnly) {
        isPriceOnly = priceOnly;
    }
}
