/*
 * Registration outcome codes, starting with None, then connection, password, email, existing-user
 * and server cases, and ending with Unrecognised.
 */
package net.brasaro.travellerid.core.errors;

public enum AuthenticationRegistrationError {
    None,

    NoConnection,
    PasswordMismatch,

    InvalidEmail,
    PasswordTooShort,
    InvalidPassword,
    UnconfirmedEmail,

    UserAlreadyExists,

    BadRequestPleaseTryAgain,
    ServerError,

    Unrecognised
}
