package net.brasaro.go.contest.managers;

import java.util.Map;

import rx.Observable;

/**
 * Looks up contest strings by key in a translation map that is fetched over HTTP.
 */
public interface ContestTranslationsManager {

    /**
     * Gets the translation whose key is the string held by {@code stringResId}.
     *
     * @param stringResId The string resource holding the translation key.
     * @return {@code Observable} containing the matching string.
     */
    Observable<String> getTranslation(int stringResId);

    /**
     * Gets the current translations.
     *
     * @return {@code Observable} containing the translations as a {@code Map}.
     */
    Observable<Map<String, String>> getTranslations();

}
