/*
 * Connection outcome codes taken by the price alert and recent-search callbacks, with None as the
 * first value.
 */
package net.brasaro.travellerid.core.errors;

public enum ServiceConnectionError {
    None,

    NoConnection,
    ServerError,
    NotLoggedIn,
    InvalidResponse,

    Unrecognised
}
