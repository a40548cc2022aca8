/*
 * Supplies fixed storage names. Three of the four getters return the same string, so the list key
 * and both file names coincide, and only the popup-flag key differs.
 */
package net.brasaro.platform.flights.configuration;

public class WatchedFlightsConfigurationImpl implements WatchedFlightsConfiguration {

    @Override
    public String getSharedPreferencesKey() {
        return "watched_flights";
    }

    @Override
    public String getSharedPreferencesFileName() {
        return "watched_flights";
    }

    @Override
    public String getWatchedFlightsWelcomePopupFlagStorageSharedPreferencesFileName() {
        return "watched_flights";
    }

    @Override
    public String getWatchedFlightsWelcomePopupFlagStorageKey() {
        return "migrationflag";
    }
}
