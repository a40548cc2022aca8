/*
 * Holds the locale, market and currency that widget data was fetched for, mapped by Jackson to the
 * JSON keys locale, market and currency. Instances are compared field by field, which is how
 * WidgetDataModel.isSameLanguage decides whether saved data still matches the current settings.
 */
package net.brasaro.go.widget.viewmodel;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WidgetDataLocalization implements Serializable {

    @JsonProperty("locale")
    String mLocale;

    @JsonProperty("market")
    String mMarket;

    @JsonProperty("currency")
    String mCurrency;

    public WidgetDataLocalization() {
    }

    public WidgetDataLocalization(String pLocale, String pMarket, String pCurrency) {
        mLocale = pLocale;
        mMarket = pMarket;
        mCurrency = pCurrency;
    }

    @JsonProperty("locale")
    public String getLocale() {
        return mLocale;
    }

    @JsonProperty("market")
    public String getMarket() {
        return mMarket;
    }

    @JsonProperty("currency")
    public String getCurrency() {
        return mCurrency;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        } else if (obj instanceof WidgetDataLocalization) {
            WidgetDataLocalization that = (WidgetDataLocalization) obj;

            // Each field matches when both sides are null or String.equals holds, e.g. ("en",
            // null, "EUR") equals ("en", null, "EUR") but not ("en", "UK", "EUR").
            return (mLocale != null ? mLocale.equals(that.mLocale) : that.mLocale == null) &&
                    (mMarket != null ? mMarket.equals(that.mMarket) : that.mMarket == null) &&
                    (mCurrency != null ? mCurrency.equals(that.mCurrency) : that.mCurrency == null);
        } else {
            return false;
        }
    }
}
