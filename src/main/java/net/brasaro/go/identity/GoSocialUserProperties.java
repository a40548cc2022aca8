/*
 * Answers UserProperties queries from the LocalizationManager's current selection, read again on
 * each call, plus fixed device details.
 */
package net.brasaro.go.identity;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.travellerid.core.UserProperties;

public class GoSocialUserProperties implements UserProperties {
    private final LocalizationManager mLocalizationManager;

    public GoSocialUserProperties(LocalizationManager pLocalizationManager) {
        mLocalizationManager = pLocalizationManager;
    }


    @Override
    public String getLanguageCode() {
        // Uses the selected language's default locale code, so a change of language shows up on
        // the next call.
        return mLocalizationManager.getSelectedLanguage().getDefaultLocaleCode();
    }

    @Override
    public String getCountryCode() {
        return mLocalizationManager.getSelectedMarket().getCode();
    }

    @Override
    public String getDeviceType() {
        return "Android";
    }

    @Override
    public String getUserAgent() {
        // Reads the JVM system property, which is null when it is not set.
        return System.getProperty("http.agent");
    }
}
