package net.brasaro.localization.provider;

import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

/**
 * Class implementing a state machine that will find a valid locale, based on combination of language,
 * market and fallback, by using a Validator, that makes sure that the locale retrieved by this finder
 * can be supported by the client of this library (for example a Frontend application).
 *
 * There are multiple combinations possible, which can be found in the LocaleFindState enum.
 *
 * It is very important to note that the last resort fallback is customisable.
 */
public class ValidLocaleFinderImpl implements ValidLocaleFinder {

    private Language language;
    private Market market;
    private String fallbackLocale;
    private LocalizationDataProvider dataProvider;
    private LocaleValidator validator;

    /**
     * Names the step the next getNextAvailAbleLocale call will take, since each case advances it
     * before building its candidate. It is kept between getValidLocale calls.
     */
    private LocaleFindState state;

    /**
     * Constructor for a ValidLocaleFinderImpl
     * @param language: wished language
     * @param market: wished market
     * @param fallbackLocale: last resort locale used in case everything fails
     * @param dataProvider: a LocalizationDataProvider
     * @param validator: a LocaleValidator
     */
    public ValidLocaleFinderImpl(Language language, Market market, String fallbackLocale,
                                 LocalizationDataProvider dataProvider, LocaleValidator validator) {
        this.language = language;
        this.market = market;
        this.fallbackLocale = fallbackLocale;
        this.dataProvider = dataProvider;
        this.validator = validator;

        this.state = LocaleFindState.INIT;

        // Language, market and fallbackLocale may be null; only the validator and data provider
        // are required.
        if (validator == null || dataProvider == null) {
            throw new IllegalArgumentException("Validator and DataProvider must not be null.");
        }
    }

    /**
     * Gets a valid locale based on the language and market provided and, optionally, a fallback.
     * Valid means that one knows that its assets will be supported by the client of this library,
     * which is verified through the use of a Validator.
     *
     * This can be called multiple times if it fails, each consecutive time going to the next state
     * in the state machine.
     * @return a valid locale.
     */
    @Override
    public String getValidLocale() {
        String validLocale;
        // Takes candidates in order until the validator accepts one; a later call resumes with the
        // candidate after the one returned.
        do {
            validLocale = getNextAvailAbleLocale();

            // Special case for fallback, which is done outside of the machine since the user can input
            // any locale in here.
            if (state == LocaleFindState.FALLBACK && validLocale.equals(fallbackLocale) && !validator.isValidLocale(validLocale)) {
                // FALLBACK never advances, so without this throw an unsupported fallback would
                // come back on every pass and the loop would not end. The equality test is needed
                // because state already reads FALLBACK when OSMARKET returns the market default.
                throw new IllegalArgumentException("No locale is supported");
            }

        } while (!validator.isValidLocale(validLocale));

        return validLocale;
    }

    /**
     * States enumeration. Done for convenience purpose
     */
    enum LocaleFindState {
        /**
         * Declaration order does not drive the walk; each transition is set explicitly in
         * getNextAvailAbleLocale.
         */
        INIT,
        LANGUAGE, OSMARKET,
        LANGUAGEOSMARKET, LANGUAGEDEFAULT, LANGUAGEONLY,
        OSLANGUAGE, OSLANGUAGEOSMARKET, OSLANGUAGEONLY,
        FALLBACK
    }

    /**
     * State Machine that moves to the next state on each call and returns the candidate locale of the
     * current state; the last state returns the fallback provided.
     *
     * This uses the LocalizationDataProvider in order to insure that the returned locales are in the OS
     * format.
     * @return next candidate locale
     */
    private String getNextAvailAbleLocale() {
        String nextlocale;

        // With a language that has a region code and a market, candidates come in this order:
        // LANGUAGE, LANGUAGEOSMARKET, LANGUAGEDEFAULT, LANGUAGEONLY, OSLANGUAGE,
        // OSLANGUAGEOSMARKET, OSLANGUAGEONLY, OSMARKET, FALLBACK. Steps that read language or
        // market are only entered when that value is non-null.
        switch (state) {
            case INIT:
                if (language != null && language.getRegionCode() != null) {
                    state = LocaleFindState.LANGUAGE;
                } else if (language != null && market != null) {
                    state = LocaleFindState.LANGUAGEOSMARKET;
                } else if (language != null) {
                    state = LocaleFindState.LANGUAGEDEFAULT;
                } else if (market != null) {
                    state = LocaleFindState.OSMARKET;
                } else {
                    state = LocaleFindState.FALLBACK;
                }
                // INIT has no candidate of its own; one recursive call returns the first real one.
                nextlocale = getNextAvailAbleLocale();
                break;
            case LANGUAGE:
                if (market != null) {
                    state = LocaleFindState.LANGUAGEOSMARKET;
                } else {
                    state = LocaleFindState.LANGUAGEDEFAULT;
                }

                // For example language code "pt" and region code "BR" give "pt-BR".
                nextlocale = String.format("%s-%s", language.getLanguageCode(), language.getRegionCode());
                break;
            case OSMARKET:
                state = LocaleFindState.FALLBACK;
                nextlocale = market.getDefaultLocaleCode();
                break;
            case LANGUAGEOSMARKET:
                state = LocaleFindState.LANGUAGEDEFAULT;
                nextlocale = String.format("%s-%s", language.getLanguageCode(), dataProvider.mapToOSMarketCode(market.getCode()));
                break;
            case LANGUAGEDEFAULT:
                state = LocaleFindState.LANGUAGEONLY;
                nextlocale = language.getDefaultLocaleCode();
                break;
            case LANGUAGEONLY:
                // OSLANGUAGE reads the region code, so it is only entered when one is present.
                if (language.getRegionCode() != null) {
                    state = LocaleFindState.OSLANGUAGE;
                } else if (market != null) {
                    state = LocaleFindState.OSLANGUAGEOSMARKET;
                } else {
                    state = LocaleFindState.OSLANGUAGEONLY;
                }
                nextlocale = language.getLanguageCode();
                break;
            case OSLANGUAGEONLY:
                if (market != null) {
                    state = LocaleFindState.OSMARKET;
                } else {
                    state = LocaleFindState.FALLBACK;
                }
                nextlocale = dataProvider.mapToOSLanguageCode(language.getLanguageCode());
                break;
            case OSLANGUAGE:
                if (market != null) {
                    state = LocaleFindState.OSLANGUAGEOSMARKET;
                } else {
                    state = LocaleFindState.OSLANGUAGEONLY;
                }
                nextlocale = String.format(
                        "%s-%s",
                        dataProvider.mapToOSLanguageCode(language.getLanguageCode()),
                        language.getRegionCode()
                );
                break;
            case OSLANGUAGEOSMARKET:
                state = LocaleFindState.OSLANGUAGEONLY;
                nextlocale = String.format(
                        "%s-%s",
                        dataProvider.mapToOSLanguageCode(language.getLanguageCode()),
                        dataProvider.mapToOSMarketCode(market.getCode())
                );
                break;
            // The only step that keeps its state, so every later call returns fallbackLocale
            // again.
            case FALLBACK:
            default:
                nextlocale = fallbackLocale;
                break;
        }

        return nextlocale;
    }

}
