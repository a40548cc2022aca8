/*
 * Returns fixed preference names. The flag lives under one key in its own file, while the migrated
 * watched searches use the same string as both file name and key.
 */
package net.brasaro.platform.flights.configuration;

public class MigrationConfigurationImpl implements  MigrationConfiguration {

    private final static String UPDATE_PREFERENCES = "update_preference";
    private final static String SETTINGS_MERGED = "settings_merged";

    @Override
    public String getMigrationFlagFileName() {
        return UPDATE_PREFERENCES;
    }

    @Override
    public String getMigrationFlagKey() {
        return SETTINGS_MERGED;
    }

    @Override
    public String getMigratedWatchedSearchesFileName() {
        return "migratedflights";
    }

    @Override
    public String getMigratedWatchedSearchesKey() {
        return "migratedflights";
    }
}
