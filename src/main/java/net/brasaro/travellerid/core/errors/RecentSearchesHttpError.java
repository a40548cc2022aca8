/*
 * HTTP outcome codes for recent searches, with Success first and Unrecognised as the last value.
 */
package net.brasaro.travellerid.core.errors;

public enum RecentSearchesHttpError {
    Success,
    BadRequest,
    UnexpectedUosError,
    ServiceUnavailable,
    Unrecognised
}
