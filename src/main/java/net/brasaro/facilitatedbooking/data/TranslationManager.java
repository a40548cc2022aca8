package net.brasaro.facilitatedbooking.data;

/**
 * Should be implemented and provided to Facilitated Booking so that it can retrieve translations from the client app.
 */
public interface TranslationManager {
    /**
     * Looks up client-app text by key. What an unknown key returns depends on the implementation.
     */
    public String getLocalisedString(String key);
}
