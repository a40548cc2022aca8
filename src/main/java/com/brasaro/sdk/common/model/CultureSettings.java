/*
 * Holds a market, locale and currency; the no-argument constructor keeps the UK, en-GB and GBP
 * defaults, while the three-argument one replaces all three, nulls included.
 */
package com.brasaro.sdk.common.model;

public class CultureSettings {
    private String mMarket = "UK";
    private String mLocale = "en-GB";
    private String mCurrency = "GBP";

    public CultureSettings() {
    }

    public CultureSettings(String market, String locale, String currency) {

        this.mMarket = market;
        this.mLocale = locale;
        this.mCurrency = currency;
    }

    public String getMarket() {
        return mMarket;
    }

    public String getLocale() {
        return mLocale;
    }

    public String getCurrency() {
        return mCurrency;
    }
}
