/*
 * Classifies the cause held by a GoPlacesDatabaseException.
 */
package net.brasaro.platform.database;

public enum GoPlacesDatabaseErrorType {
    DB_ENTRY_NOT_FOUND, DB_SQLITE_ERROR
}
