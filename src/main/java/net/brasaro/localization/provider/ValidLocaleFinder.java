package net.brasaro.localization.provider;

/**
 * Finds a valid locale, based on combination of language, market and fallback, by using a Validator,
 * that makes sure that the locale retrieved by this finder can be supported by the client of this
 * library (for example a Frontend application).
 */
public interface ValidLocaleFinder {

    /**
     * Gets a valid locale based on the language and market provided and, optionally, a fallback.
     * Valid means that one knows that its assets will be supported by the client of this library,
     * which is verified through the use of a Validator.
     * @return a valid locale.
     */
    String getValidLocale();

}
