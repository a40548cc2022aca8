/*
 * Holds the cost range for a baggage item as a minimum and a maximum whole amount, plus a currency
 * code.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

import java.io.Serializable;

public class BaggageCost implements Serializable {

    private final int mMinAmount;
    private final int mMaxAmount;
    private final String mCurrencyCode;

    /**
     * Stores the values as given; nothing checks that minAmount is at most maxAmount.
     */
    public BaggageCost(final int minAmount, final int maxAmount, String currencyCode) {
        this.mMinAmount = minAmount;
        this.mMaxAmount = maxAmount;
        this.mCurrencyCode = currencyCode;
    }

    public int getMinAmount() {
        return this.mMinAmount;
    }

    public int getMaxAmount() {
        return this.mMaxAmount;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    @Override
    public String toString() {
        // Puts no separator before the currency, so min 20, max 35 and EUR print as
        // BaggageCost{20-35EUR}.
        return "BaggageCost{" +
                this.mMinAmount + "-" + this.mMaxAmount + this.mCurrencyCode +
                '}';
    }
}
