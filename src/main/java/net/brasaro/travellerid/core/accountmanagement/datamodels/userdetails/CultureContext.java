/*
 * Holds the market, locale and currency code that describe a user's regional setting, mapped to
 * the JSON keys "Market", "Locale" and "CurrencyCode". Market and locale are fixed at
 * construction, while currency can be replaced afterwards through setCurrency. Unlike its sibling
 * classes it has no ignoreUnknown setting, so with Jackson's default settings an unknown key fails
 * deserialization. isValid requires only market and locale.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonInclude(value = Include.NON_NULL)
@JsonPropertyOrder({"Market", "Locale", "CurrencyCode"})
public class CultureContext {

    private static final String KEY_MARKET = "Market";
    private static final String KEY_LOCALE = "Locale";
    private static final String KEY_CURRENCY = "CurrencyCode";

    private final String mMarket;
    private final String mLocale;
    // The only non-final field, because setCurrency may replace it after construction.
    private String mCurrency;

    @JsonCreator
    public CultureContext(@JsonProperty (KEY_MARKET) String market,
                          @JsonProperty (KEY_LOCALE) String locale,
                          @JsonProperty(KEY_CURRENCY) String currencyCode) {
        mMarket = market;
        mLocale = locale;
        mCurrency = currencyCode;
    }

    @JsonProperty(KEY_CURRENCY)
    public String getCurrency() {
        return mCurrency;
    }

    // Changing the currency changes equals and hashCode, so an instance must not be mutated while
    // it is stored as a key in a hash-based collection.
    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    @JsonProperty(KEY_MARKET)
    public String getMarket() {
        return mMarket;
    }

    @JsonProperty(KEY_LOCALE)
    public String getLocale() {
        return mLocale;
    }

    @JsonIgnore
    public boolean isValid() {
        // Currency is left out of the check, so a null or empty currency still counts as valid.
        // For example, market "UK", locale "en-GB" and a null currency gives true.
        return mMarket != null && mLocale != null && !mMarket.isEmpty() && !mLocale.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CultureContext) {
            CultureContext cultureContext = (CultureContext) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.mMarket, cultureContext.mMarket);
            builder.append(this.mLocale, cultureContext.mLocale);
            // Currency takes part in equality even though isValid ignores it.
            builder.append(this.mCurrency, cultureContext.mCurrency);
            return builder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.mMarket);
        builder.append(this.mLocale);
        builder.append(this.mCurrency);
        return builder.toHashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("*******CultureContext********\n");
        // Null fields are left out entirely rather than printed as "null", unlike in Address and
        // Provider.
        builder.append(getMarket() == null ? "" : "Market=" + getMarket() + "\n");
        builder.append(getLocale() == null ? "" : "Locale=" + getLocale() + "\n");
        builder.append(getCurrency() == null ? "" : "Currency=" + getCurrency());
        return builder.toString();
    }
}
