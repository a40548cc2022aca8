package com.brasaro.sdk.common.error;

/**
 * The various Skyscanner error types.
 */
public enum SkyErrorType {

    /** Invalid argument */
    INVALID_ARGUMENT,

    /** Invalid HTTP Response (for example, invalid status code) */
    INVALID_RESPONSE,

    /** Exception occurred during de-serialisation */
    JSON_DESERIALIZATION,

    /** JSON response timed-out while being parsed */
    JSON_DESERIALIZATION_TIMEOUT,

    /** A network error. */
    NETWORK,

    /** Socket timeout error */
    SOCKET_TIMEOUT,

    /** Polling took longer than the allocated time allowed */
    POLL_TIMEOUT,

    /** Service error */
    SERVICE,

    /** Unknown error */
    UNKNOWN_ERROR,

    /** The session is still being created */
    SESSION_STILL_BEING_CREATED,

    /** Nothing has changed since the last time we polled */
    RESULTS_NOT_MODIFIED,

    /** The request was incorrectly formed */
    BAD_REQUEST,

    /** The request had to be authorised but it wasn't */
    UNAUTHORIZED_SESSION,

    /** Authorisation has been refused */
    AUTHORISATION_REFUSED,

    /** The session could not be found. */
    SESSION_NOT_FOUND,

    /** Session has expired */
    SESSION_EXPIRED,

    /** The end user has made too many requests. */
    TOO_MANY_REQUESTS,

    /** An unknown client error has occurred.  */
    UNKNOWN_CLIENT_ERROR,

    /** An unknown server error has occurred.  */
    UNKNOWN_SERVER_ERROR,
}
