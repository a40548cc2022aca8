/*
 * Thin pass-throughs that read the selected market and currency from a LocalizationManager, plus
 * private helpers that flag a fixed set of language codes and supply a fallback code.
 */
package com.brasaro.attachments.hotels.platform.core.util;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

public class HotelsLocalizationDataProviderUtil {

    /**
     * The selected market stands in for the billing country; a null manager throws
     * NullPointerException.
     */
    public static Market getCurrentBillingCountry(LocalizationManager localizationManager) {
        return localizationManager.getSelectedMarket();
    }

    public static Currency getCurrentCurrency(LocalizationManager localizationManager) {
        return localizationManager.getSelectedCurrency();
    }


    /**
     * Fallback language code for unsupported languages.
     * @return String
     */
    private static String handleUnsupportedLanguage(){
        return "en-GB";
    }

    private static boolean isUnsupportedLanguage(Language language){
        // Uses equals against the code, so matching is case-sensitive, and a null language code
        // throws NullPointerException.
        return   language.getLanguageCode().equals("bg")
                || language.getLanguageCode().equals("ca")
                || language.getLanguageCode().equals("hr")
                || language.getLanguageCode().equals("sk")
                || language.getLanguageCode().equals("th");
    }
}
