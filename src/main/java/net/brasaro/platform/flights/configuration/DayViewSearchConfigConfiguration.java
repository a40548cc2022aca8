/*
 * Names the SharedPreferences file and key for the day view search config, both as the same
 * string.
 */
package net.brasaro.platform.flights.configuration;

public class DayViewSearchConfigConfiguration {
    public String getSharedPreferencesKey(){
        return "dayview_search_config";
    }

    public String getSharedPreferencesFileName() {
        return "dayview_search_config";
    }
}
