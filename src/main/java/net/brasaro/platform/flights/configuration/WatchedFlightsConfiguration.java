/*
 * Names the shared-preferences file and keys used for watched flights and the welcome-popup flag.
 */
package net.brasaro.platform.flights.configuration;

public interface WatchedFlightsConfiguration {

    String getSharedPreferencesKey();

    String getSharedPreferencesFileName();

    String getWatchedFlightsWelcomePopupFlagStorageSharedPreferencesFileName();

    String getWatchedFlightsWelcomePopupFlagStorageKey();
}
