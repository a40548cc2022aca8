/*
 * Stores the sort/filter configuration as JSON in a SharedPreferences file and decides whether to
 * restore it. getConfiguration reads the stored JSON only when the remember flag is set.
 * Otherwise, or when the JSON cannot be parsed, it builds a default from the airline ids and
 * direct-only flag given through the two setters, so those setters must run before
 * getConfiguration for the default to reflect them. setConfiguration writes on every call,
 * whatever the remember flag says.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;

public class SortFilterInitialConfigurationProviderImpl implements SortFilterInitialConfigurationProvider {


    private final static String TAG = "SortFilterInitialConfigurationProviderImpl";
    /**
     * This key holds the boolean remember flag inside the filter preferences file.
     */
    public static final String REMEMBER_FILTER_CONFIGURATION = "remember_filter_configuration";

    /**
     * This key holds the JSON form of the last configuration passed to setConfiguration.
     */
    private static final String FILTER_CONFIGURATION = "filter_configuration";

    /**
     * These two fields are read only when building the default configuration. mInitialAirlineIds
     * stays null until setInitialAirlineIds is called.
     */
    private String[] mInitialAirlineIds;
    private boolean mIsDirectOnly;
    private ObjectMapper mObjectMapper;
    private final SharedPreferences sharedPreference;

    public SortFilterInitialConfigurationProviderImpl(Context context,
                                                      SharedPreferencesProvider sharedPreferencesProvider,
                                                      DayViewConfiguration dayViewConfiguration,
                                                      ObjectMapper objectMapper) {
        // The preferences file name comes from DayViewConfiguration rather than from a fixed
        // constant in this class.
        sharedPreference = sharedPreferencesProvider.getSharedPreference(context, dayViewConfiguration.getFilterSharedPreferencesKey());
        mObjectMapper = objectMapper;
    }

    @Override
    public SortFilterConfiguration getConfiguration() {
        SortFilterConfiguration configuration;
        if (isRememberConfiguration()) {
            try {
                // A missing stored value reads as "{}", which the deserializer turns into a
                // configuration with every filter null and sort type PRICE. That is not the same
                // as the default built from mInitialAirlineIds and mIsDirectOnly.
                configuration = mObjectMapper.readValue(sharedPreference.getString(FILTER_CONFIGURATION, "{}"), SortFilterConfiguration.class);
            } catch(IOException e) {
                // A parse failure is logged and not rethrown, so a corrupt stored value falls back
                // to the default configuration.
                SLOG.e(TAG, "Filter configuration JSON parsing error => use default filter", e);
                configuration = getDefaultSortFilterConfiguration();
            }
        } else {
            configuration = getDefaultSortFilterConfiguration();
        }
        return configuration;
    }

    @Override
    public void setConfiguration(SortFilterConfiguration currentConfiguration) {
        try {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. If serialization throws, the previously stored JSON is left untouched.
            sharedPreference.edit().putString(FILTER_CONFIGURATION, mObjectMapper.writeValueAsString(currentConfiguration)).apply();
        } catch (JsonProcessingException e) {
            SLOG.e(TAG, "Filter configuration JSON saving error => keep latest filter", e);
        }
    }

    @Override
    public boolean isRememberConfiguration() {
        // The flag defaults to false, so a stored configuration is ignored until
        // setRememberConfiguration(true) has been called.
        return sharedPreference.getBoolean(REMEMBER_FILTER_CONFIGURATION, false);
    }

    @Override
    public void setRememberConfiguration(boolean rememberMyFilters) {
        sharedPreference.edit().putBoolean(REMEMBER_FILTER_CONFIGURATION, rememberMyFilters).apply();
    }

    public void setInitialAirlineIds(String[] initialAirlineId) {
        mInitialAirlineIds = initialAirlineId;
    }

    public void setIsDirectOnly(boolean isDirectOnly) {
        mIsDirectOnly = isDirectOnly;
    }

    private SortFilterConfiguration getDefaultSortFilterConfiguration() {
        return new SortFilterConfiguration(mInitialAirlineIds, mIsDirectOnly);
    }

}
