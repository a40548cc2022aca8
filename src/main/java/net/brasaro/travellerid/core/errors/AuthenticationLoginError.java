/*
 * Login outcome codes, with Success included as a value so the same type reports both success and
 * failure.
 */
package net.brasaro.travellerid.core.errors;

public enum AuthenticationLoginError {
    Success,

    NoConnection,
    InvalidEmail,
    InvalidCredentials,

    Blocked,
    EmailNotYetVerified,
    ServerError,

    Conflict,
    RegisteredValidEmail,
    EmailSent,

    Unrecognised,
    HttpIoException
}
