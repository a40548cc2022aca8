/*
 * Bundles the language, market, currency and distance unit chosen together into one immutable
 * value. Changes never modify an instance. Each createChanged overload copies the other three
 * parts into a new object and replaces one, and the market variant can also reset the distance
 * unit from the market. The constructor is protected; LocaleInfoBuilder calls it within the
 * package.
 */
package net.brasaro.localization.manager.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LocaleInfo {
    private final Language language;
    private final Market market;
    private final Currency currency;
    private final DistanceUnit distanceUnit;

    protected LocaleInfo(
        @JsonProperty(value = "Language") Language language,
        @JsonProperty(value = "Market") Market market,
        @JsonProperty(value = "Currency") Currency currency,
        @JsonProperty(value = "DistanceUnit") DistanceUnit distanceUnit)
    {
        this.language = language;
        this.market = market;
        this.currency = currency;
        this.distanceUnit = distanceUnit;
    }

    public Language getLanguage() {
        return language;
    }

    public Market getMarket() {
        return market;
    }

    public Currency getCurrency() {
        return currency;
    }

    public DistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

    public LocaleInfo createChanged(Language language) {
        return new LocaleInfo(language, getMarket(), getCurrency(), getDistanceUnit());
    }

    /**
     * When the flag is true, the market must not be null because its miles flag is read: set gives
     * MILE, otherwise KM. When the flag is false, the current unit is kept even if it disagrees
     * with the new market.
     */
    public LocaleInfo createChanged(Market market, boolean updateDistanceUnitFromMarket) {
        DistanceUnit newDistanceUnit = getDistanceUnit();

        if (updateDistanceUnitFromMarket) {
            if (market.isDistanceUnitMiles()) {
                newDistanceUnit = DistanceUnit.MILE;
            } else {
                newDistanceUnit = DistanceUnit.KM;
            }
        }

        return new LocaleInfo(getLanguage(), market, getCurrency(), newDistanceUnit);
    }

    public LocaleInfo createChanged(Currency currency) {
        return new LocaleInfo(getLanguage(), getMarket(), currency, getDistanceUnit());
    }

    public LocaleInfo createChanged(DistanceUnit distanceUnit) {
        return new LocaleInfo(getLanguage(), getMarket(), getCurrency(), distanceUnit);
    }

    /**
     * JsonIgnore keeps this derived check out of serialized JSON. The result is true only when all
     * four parts are non-null; it does not check that they fit together.
     */
    @JsonIgnore
    public boolean isValid() {
        return getCurrency() != null &&
               getMarket() != null &&
               getDistanceUnit() != null &&
               getLanguage() != null;
    }
}
