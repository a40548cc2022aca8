/*
 * Outcome handed to handlers: Success, an HTTP status category, or a local connection, body or
 * JSON failure.
 */
package net.brasaro.travellerid.core.accountmanagement;

public enum UserDetailsError {
    Success,
    HttpBadRequest,
    HttpForbidden,
    HttpUserNotFound,
    HttpServerError,
    HttpUnrecognised,
    NoConnection,
    InvalidJson,
    HttpEntityIOException,
    HttpContainerAlreadyExists
}
