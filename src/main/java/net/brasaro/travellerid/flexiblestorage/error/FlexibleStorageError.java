/*
 * Categories a storage failure is sorted into; UNKNOWN covers anything unmatched.
 */
package net.brasaro.travellerid.flexiblestorage.error;

public enum FlexibleStorageError {
    AUTHENTICATION,
    NETWORK,
    JSONPARSE,
    UNKNOWN
}
