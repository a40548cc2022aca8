package net.brasaro.platform.flights.util.migration;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.util.migration.pojo.WatchedSearch;

/**
 * This class is responsible for getting the preferences stored in the old shared_prefs and in the cache directory file
 */

public class FlightsMigrator {

    // Constants
    public static final String TAG = "MigrationHelper";
    /**
     * These names must match what the earlier app stored. A changed key makes the matching getter
     * fall back to its default.
     */
    private static final String PREFERENCES_FILE = "SkyscannerPreferences";
    private static final String KEY_CURRENCY_CODE = "currencyCode";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_LANGUAGE_CODE = "languageCode";
    private static final String KEY_DISTANCE_UNIT = "distanceUnit";
    private static final String KEY_REMEMBER_FILTERS = "KEY_PERSIST_FILTERS";
    private static final String WATCHED_SEARCHES_FILE = "SkyscannerWatchedSearchesJson";

    // Variables
    private String mWatchedFlightsFilePath;
    private SharedPreferences mLegacySettingsSharedPreferences;
    private ObjectMapper mMapper;

    /**
     * Only reads. Nothing here writes or clears the legacy preferences or file.
     */
    public FlightsMigrator(Context applicationContext, ObjectMapper mapper) {
        // The file sits in the cache directory, which Android may clear. When that happens,
        // watched searches come back empty.
        mWatchedFlightsFilePath = applicationContext.getCacheDir() + File.separator + WATCHED_SEARCHES_FILE;
        mLegacySettingsSharedPreferences = applicationContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        mMapper = mapper;
    }

    /**
     * Get previous currency code
     *
     * @param defaultValue Default value if no existing value
     * @return Legacy currency code
     */
    public String getCurrencyCode(String defaultValue) {
        return mLegacySettingsSharedPreferences.getString(KEY_CURRENCY_CODE, defaultValue);
    }

    /**
     * Get the previous billing country code
     *
     * @param defaultValue Default value if no existing value
     * @return Legacy country code
     */
    public String getBillingCountryCode(String defaultValue) {
        return mLegacySettingsSharedPreferences.getString(KEY_COUNTRY_CODE, defaultValue);
    }

    /**
     * Get the previous language code
     *
     * @param defaultValue Default value if no existing value
     * @return Legacy language code
     */
    public String getLanguageCode(String defaultValue) {
        return mLegacySettingsSharedPreferences.getString(KEY_LANGUAGE_CODE, defaultValue);
    }

    /**
     * Get the previous distance unit chosen
     *
     * @param defaultValue Default value if no existing value
     * @return DistanceUnit
     */
    public int getDistanceUnit(int defaultValue) {
        // getInt, like the other typed getters, throws ClassCastException if the key was stored
        // with another type.
        return mLegacySettingsSharedPreferences.getInt(KEY_DISTANCE_UNIT, defaultValue);
    }

    /**
     * Get if the last filters have been remembered
     *
     * @param defaultValue Default value if no existing value
     * @return boolean
     */
    public boolean isFiltersRemembered(boolean defaultValue) {
        return mLegacySettingsSharedPreferences.getBoolean(KEY_REMEMBER_FILTERS, defaultValue);
    }

    /**
     * Get the previous watched searches
     *
     * @return List<WatchedSearch>
     */
    public List<WatchedSearch> getWatchedSearches() {
        // Starts empty so a missing or unreadable file gives an empty list instead of an
        // exception.
        List<WatchedSearch> watchedSearches = new ArrayList<>();
        try {
            File watchedFlightsFile = new File(mWatchedFlightsFilePath);
            CollectionType javaType =  mMapper.getTypeFactory().constructCollectionType(ArrayList.class,
                    WatchedSearch.class);
            // A file holding JSON null makes readValue return null, and that null is what gets
            // returned.
            watchedSearches = mMapper.readValue(watchedFlightsFile, javaType);
        } catch (Exception exception) {
            // Any failure, including a missing file, is only logged.
            SLOG.e(TAG, "Exception during watched searches migration: " + exception.getMessage());
        }

        return watchedSearches;
    }
}
