/*
 * Describes one market loaded from JSON. It holds the market code, default locale and currency
 * codes, display name, domain, a miles flag and the first day of the week. Two markets are equal
 * when their codes match, hashCode follows the same rule, and toString gives the translated name
 * for display. LocaleInfo.createChanged reads the miles flag to pick the distance unit when the
 * market is switched.
 */
package net.brasaro.localization.manager.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Market {
    private String code;
    private String defaultLocaleCode;
    private String defaultCurrencyCode;
    private String translatedName;
    private String domain;
    private boolean distanceUnitMiles;
    private String firstDayOfWeek;

    /**
     * The JSON key DefaultLocaleName fills defaultLocaleCode and MarketCode fills code, so these
     * keys differ from the field names.
     */
    public Market(@JsonProperty("MarketCode") String code,
                  @JsonProperty("DefaultLocaleName") String defaultLocaleCode,
                  @JsonProperty("DefaultCurrencyCode") String defaultCurrencyCode,
                  @JsonProperty("TranslatedName") String translatedName,
                  @JsonProperty("Domain") String domain,
                  @JsonProperty("DistanceUnitMiles") boolean distanceUnitMiles,
                  @JsonProperty("FirstDayOfWeek") String firstDayOfWeek)
    {
        this.code = code;
        this.defaultLocaleCode = defaultLocaleCode;
        this.defaultCurrencyCode = defaultCurrencyCode;
        this.translatedName = translatedName;
        this.domain = domain;
        this.distanceUnitMiles = distanceUnitMiles;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Market market = (Market) o;

        // Only the code decides equality; name, domain and the other settings are ignored.
        if (code != null ? !code.equals(market.code) : market.code != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    @Override
    public String toString() {
        return translatedName;
    }

    public String getDefaultLocaleCode() {
        return defaultLocaleCode;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public String getDomain() {
        return domain;
    }

    public boolean isDistanceUnitMiles() {
        return distanceUnitMiles;
    }

    public String getDefaultCurrencyCode() {
        return defaultCurrencyCode;
    }

    /**
     * Returned as the raw JSON string, with no parsing or checking here.
     */
    public String getFirstDayOfWeek() {
        return firstDayOfWeek;
    }
}
