/*
 * Read-only holder for the market, locale and currency strings that autosuggest requests send. The
 * no-argument constructor keeps the UK, en-GB and GBP defaults.
 */
package net.brasaro.autosuggestsdk;

public class CultureSettings {
    private String mMarket = "UK";
    private String mLocale = "en-GB";
    private String mCurrency = "GBP";

    public CultureSettings() {
    }

    public CultureSettings(String market, String locale, String currency) {
        mMarket = market;
        mLocale = locale;
        mCurrency = currency;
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
