package net.brasaro.go.core.util.localization;

/**
 * The codes arrive as plain strings already mapped by the provider, not as model objects.
 */
public interface CultureChangeHandler {

    /**
     * Handle the Market/Language/Currency change events.
     *
     * Used also for the initial culture config, after registration of the CultureChangeHandler.
     *
     */
    void handleCultureChange(String marketCode, String localeCode, String currencyCode);

}
