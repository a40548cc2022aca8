/*
 * Supplies the fixed SharedPreferences key under which date selection is stored.
 */
package net.brasaro.platform.flights.configuration;

public class DateSelectionStorageConfiguration {

    public String getSharedPreferencesKey() {
        return "date_selection";
    }
}
