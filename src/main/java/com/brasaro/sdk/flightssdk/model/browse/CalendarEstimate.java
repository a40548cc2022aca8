/*
 * One calendar day's price estimate, made of the date, the currency and price, the PriceCategory
 * it falls in, and whether it is direct. BrowseCalendarEstimatesResult uses this date as a map
 * key.
 */
package com.brasaro.sdk.flightssdk.model.browse;

import java.util.Date;

public class CalendarEstimate {

    /**
     * Date equality compares exact milliseconds, so two values on the same day but at different
     * times stay separate keys in getEstimatesAsMap.
     */
    private final Date mDate;

    private final String mCurrency;

    private final double mPrice;

    private final PriceCategory mPriceCategory;

    private final boolean mIsDirect;

    public CalendarEstimate(
            final Date date,
            final String currency,
            final double price,
            final PriceCategory priceCategory,
            final boolean isDirect
    ) {
        this.mDate = date;
        this.mCurrency = currency;
        this.mPrice = price;
        this.mPriceCategory = priceCategory;
        this.mIsDirect = isDirect;
    }

    public Date getDate() {
        return this.mDate;
    }

    public String getCurrency() {
        return this.mCurrency;
    }

    public double getPrice() {
        return this.mPrice;
    }

    public PriceCategory getPriceCategory() {
        return this.mPriceCategory;
    }

    public boolean isDirect() {
        return this.mIsDirect;
    }
}
