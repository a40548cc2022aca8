/*
 * Outcome of a login attempt as a single AuthenticationLoginError value, which also covers
 * non-error outcomes such as Success and EmailSent. Instances are built only through the static
 * factories and compared by status alone. Callers therefore test an outcome with equals against a
 * fresh factory result, as LoginPage does with success().
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

public class LoginResult {
    private final AuthenticationLoginError status;

    /**
     * Private, so every instance carries a non-null status from a factory and hashCode can call
     * status.hashCode() without a null check.
     */
    private LoginResult(final AuthenticationLoginError status) {
        this.status = status;
    }

    public static LoginResult success() {
        return new LoginResult(AuthenticationLoginError.Success);
    }

    public static LoginResult emailSent() {
        return new LoginResult(AuthenticationLoginError.EmailSent);
    }

    public static LoginResult badCredentials() {
        return new LoginResult(AuthenticationLoginError.InvalidCredentials);
    }

    public static LoginResult unrecognised() {
        return new LoginResult(AuthenticationLoginError.Unrecognised);
    }

    public static LoginResult notConfirmed() {
        return new LoginResult(AuthenticationLoginError.EmailNotYetVerified);
    }

    public static LoginResult tooMany() {
        return new LoginResult(AuthenticationLoginError.Blocked);
    }

    public static LoginResult serverError() {
        return new LoginResult(AuthenticationLoginError.ServerError);
    }

    public static LoginResult invalidEmail() {
        return new LoginResult(AuthenticationLoginError.InvalidEmail);
    }

    public static LoginResult conflict() {
        return new LoginResult(AuthenticationLoginError.Conflict);
    }

    public static LoginResult noConnection() {
        return new LoginResult(AuthenticationLoginError.NoConnection);
    }

    @Override
    public String toString() {
        return "net.brasaro.travellerid.core.LoginResult{" +
                "status=" + status +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o)
        { result = true; }
        else if (o == null || getClass() != o.getClass())
        { result = false; }
        else {
            LoginResult that = (LoginResult) o;

            // Enum identity comparison is enough; two results are equal exactly when they wrap the
            // same constant.
            result = status == that.status;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        return result;
    }

    /**
     * Lets views choose the error alert and the analytics label from the raw status.
     */
    public AuthenticationLoginError getStatus() {
        return status;
    }
}
