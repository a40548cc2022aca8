/*
 * A price band made of a category id, a count, a currency, and the band's minimum and maximum
 * price.
 */
package com.brasaro.sdk.flightssdk.model.browse;

public class PriceCategory {

    private final int mCategoryId;
    private final int mCount;
    private final String mCurrency;
    private final double mMinPrice;
    private final double mMaxPrice;

    public PriceCategory(
            final int categoryId,
            final int count,
            final String currency,
            final double minPrice,
            final double maxPrice) {
        // Stores the values as given; nothing checks that minPrice is at most maxPrice or that
        // count is non-negative.
        this.mCategoryId = categoryId;
        this.mCount = count;
        this.mCurrency = currency;
        this.mMinPrice = minPrice;
        this.mMaxPrice = maxPrice;
    }

    public int getCategoryId() {
        return this.mCategoryId;
    }

    public int getCount() {
        return this.mCount;
    }

    public String getCurrency() {
        return this.mCurrency;
    }

    public double getMinPrice() {
        return this.mMinPrice;
    }

    public double getMaxPrice() {
        return this.mMaxPrice;
    }
}
