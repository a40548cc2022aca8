/*
 * Names the preference files and keys for a migration flag and for migrated watched searches.
 */
package net.brasaro.platform.flights.configuration;

public interface MigrationConfiguration {

    String getMigrationFlagFileName();

    String getMigrationFlagKey();

    String getMigratedWatchedSearchesFileName();

    String getMigratedWatchedSearchesKey();
}
