package net.brasaro.localization.provider;

import java.util.Map;

import net.brasaro.localization.manager.UpdateCallback;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.LocaleInfo;
import net.brasaro.localization.manager.model.LocalizedPattern;
import net.brasaro.localization.manager.model.Market;

/**
 * Provides data info required for the LocalizationManager.
 */

public interface LocalizationDataProvider {

    /**
     * Retrieves the specific provider for the Markets.
     */
    SetProvider<Market> getMarketSetProvider();

    /**
     * Retrieves the specific provider for the Languages.
     */
    SetProvider<Language> getLanguageSetProvider();

    /**
     * Retrieves the specific provider for the Currencies.
     */

    SetProvider<Currency> getCurrencySetProvider();

    /**
     * Specifies the initial localization configuration.
     */
    LocaleInfo getInitialConfig();

    /**
     * Obtains the default pattern for the specified userLanguage.
     * @param userLanguage
     */
    LocalizedPattern getDatePattern(Language userLanguage, Market userMarket);

    /**
     * Returns the text for the given resource id.
     */
    String getStringFromResourceId(int resourceId);

    /**
     * Updates the translation for the given culture if needed and reports through the callback.
     */
    void updateTranslationIfNeeded(Language language, Market market, Currency currency, UpdateCallback callback);

    /**
     *
     * @param marketCode Skyscanner market code
     * @return Corresponding OS market code
     */
    String mapToOSMarketCode(String marketCode);

    /**
     * Define explicit mapping of the language code to the OS specific language codes
     *
     * @param languageCode
     */
    String mapToOSLanguageCode(String languageCode);

    /**
     * Combines the user's language and market into one locale code.
     */
    String mapToSkyscannerLocaleCode(Language userLanguage, Market userMarket);

    /**
     * Maps translation keys to strings for the given language and market.
     */
    Map<String, String> getTranslationMap(Language userLanguage, Market userMarket);

    /**
     * Clear the list of available languages used by OS UI
     */
    void clearAvailableCache();

    /**
     * The flag says whether a language change should push a notification.
     */
    void onCultureChanged(LocaleInfo initialLocale, boolean pushNotificationOnLanguageChange);

    /**
     * This returns a boxed Boolean, so it may be null; callers must check before unboxing.
     */
    Boolean isTwelveHoursTimeSet();

    /**
     * Says whether a market change should also update the distance unit.
     */
    boolean isUpdateDistanceUnitOnMarketChange();

}
