package net.brasaro.localization.provider;

/**
 * The examples use lowercase language and market codes joined by a hyphen.
 */
public interface LocaleValidator {
    /**
     * Verifies if the locale code provided is valid.
     * @param localeText locale code. E.g: "en-gb", "fr-fr"
     * @return true if the locale code is valid
     */
    boolean isValidLocale(String localeText);
}
