/*
 * Collects the four parts of a LocaleInfo through chained setters and passes them to its protected
 * constructor. build does no checks, so unset parts stay null and the result should be tested with
 * isValid. The builder can be reused, and later builds keep any values set earlier.
 */
package net.brasaro.localization.manager.model;

public class LocaleInfoBuilder {
    private Language language;
    private Market market;
    private Currency currency;
    private DistanceUnit distanceUnit;

    public LocaleInfoBuilder setLanguage(Language language) {
        this.language = language;
        return this;
    }

    public LocaleInfoBuilder setMarket(Market market) {
        this.market = market;
        return this;
    }

    public LocaleInfoBuilder setCurrency(Currency currency) {
        this.currency = currency;
        return this;
    }

    public LocaleInfoBuilder setDistanceUnit(DistanceUnit distanceUnit) {
        this.distanceUnit = distanceUnit;
        return this;
    }

    public LocaleInfo build() {
        return new LocaleInfo(language, market, currency, distanceUnit);
    }
}
