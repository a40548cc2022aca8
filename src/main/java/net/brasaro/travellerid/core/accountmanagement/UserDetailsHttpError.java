/*
 * Status category derived from an HTTP response code by UserDetailsResponse.setHttpError.
 */
package net.brasaro.travellerid.core.accountmanagement;

public enum UserDetailsHttpError {
    Success,
    DetailsUpdated,
    BadRequest,
    Forbidden,
    UserNotFound,
    ContainerAlreadyExists,
    ServerError,
    Unrecognised,
    AuthError,
}
