/*
 * Value type for a registration outcome. It wraps a single Status behind a private constructor, is
 * created only through named factories and is compared by status alone. That lets a fresh instance
 * from RegistrationHttpClient match the keys of RegistrationPage's lookup tables.
 */
package net.brasaro.travellerid.core;

class RegistrationResult  {
    public enum Status {
        Success,
        UnconfirmedRegistration,
        UnspecifiedFailure,
        AlreadyRegistered,
        ServerError,
        BadRequest,
        InvalidEmail,
        PasswordTooShort,
        PasswordContainsUserName,
        NoConnection,
        NonMatchingPasswords
    }

    private final Status status;

    /**
     * Private, so the factories below are the only way to create a result.
     */
    private RegistrationResult(Status status) {
        this.status = status;
    }

    /**
     * Each factory call builds a new instance, so compare results with equals, not with ==.
     */
    public static RegistrationResult success() {
        return new RegistrationResult(Status.Success);
    }

    public static RegistrationResult unconfirmedRegistration() {
        return new RegistrationResult(Status.UnconfirmedRegistration);
    }

    public static RegistrationResult badRequest() {
        return new RegistrationResult(Status.BadRequest);
    }

    public static RegistrationResult alreadyRegistered() {
        return new RegistrationResult(Status.AlreadyRegistered);
    }

    public static RegistrationResult serverError() {
        return new RegistrationResult(Status.ServerError);
    }

    public static RegistrationResult unspecified() {
        return new RegistrationResult(Status.UnspecifiedFailure);
    }

    public static RegistrationResult noConnection() {
        return new RegistrationResult(Status.NoConnection);
    }

    @Override
    public String toString() {
        return "net.brasaro.travellerid.core.LoginResult{" +
                "status=" + status +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RegistrationResult that = (RegistrationResult) o;

        if (status != that.status) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        return result;
    }
}
