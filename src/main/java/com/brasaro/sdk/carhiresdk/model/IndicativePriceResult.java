/*
 * Holds the lowest indicative price for the economy, compact and mini car classes as plain doubles
 * with getters and setters; a price never set stays at 0, the same value the converter uses for a
 * missing price.
 */
package com.brasaro.sdk.carhiresdk.model;

public class IndicativePriceResult {
    double mEconomyPrice;
    double mCompactPrice;
    double mMiniPrice;

    public double getEconomyPrice() {
        return mEconomyPrice;
    }

    public void setEconomyPrice(double economyPrice) {
        mEconomyPrice = economyPrice;
    }

    public double getCompactPrice() {
        return mCompactPrice;
    }

    public void setCompactPrice(double compactPrice) {
        mCompactPrice = compactPrice;
    }

    public double getMiniPrice() {
        return mMiniPrice;
    }

    public void setMiniPrice(double miniPrice) {
        mMiniPrice = miniPrice;
    }
}
