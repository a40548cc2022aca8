/*
 * Immutable holder for one language, market and currency. ReleaseConfigShuffler builds one from
 * random picks, shows it in its dialog and applies its three values on confirmation. The fields
 * are set once in the constructor, and null arguments are not checked.
 */
package net.brasaro.go.util.shuffling;

import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

public class LocalizationConfig {

    private final Language mLanguage;
    private final Market mMarket;
    private final Currency mCurrency;

    public LocalizationConfig(final Language language, final Market market, final Currency currency) {
        this.mLanguage = language;
        this.mMarket = market;
        this.mCurrency = currency;
    }

    public Language getLanguage() {
        return this.mLanguage;
    }

    public Market getMarket() {
        return this.mMarket;
    }

    public Currency getCurrency() {
        return this.mCurrency;
    }


}
