package net.brasaro.platform.flights.configuration;

/**
 * class to store non-secret day view configurations
 */
public class DayViewConfiguration {
    /**
     * PassengerConfigurationProviderImpl stores passenger counts under this name.
     */
    public String getFilterSharedPreferencesKey() {
        return "day_view";
    }
    /**
     * Returns a new object on every call.
     */
    public DayViewSearchConfigConfiguration getDayViewSearchConfigConfiguration() {
        return new DayViewSearchConfigConfiguration();
    }
}
