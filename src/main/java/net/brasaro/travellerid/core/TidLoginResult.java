/*
 * Value object wrapping one Status, created only through the static factories because the
 * constructor is private. Equality and hashing use the status alone, so two results with the same
 * status are interchangeable, for example as map keys.
 */
package net.brasaro.travellerid.core;

/**
 * Class representing the different outcomes a login can have in the use cases provided by the module.
 */
class TidLoginResult {
    /**
     * Enum to be used to identify every possible authentication result in all use cases.
     */
    public enum Status {
        Success,
        BadRequest,
        Conflict,
        Canceled,
        InvalidEmail,
        UnspecifiedFailure,
        InternalServerError
    }

    private final Status status;

    private TidLoginResult(Status status) {
        this.status = status;
    }

    public static TidLoginResult success() {
        return new TidLoginResult(Status.Success);
    }

    public static TidLoginResult badRequest() {
        return new TidLoginResult(Status.BadRequest);
    }

    public static TidLoginResult unspecified() {
        return new TidLoginResult(Status.UnspecifiedFailure);
    }

    public static TidLoginResult unconfirmedRegistration() {
        // An unconfirmed registration is reported with the Conflict status, so it equals any other
        // Conflict result.
        return new TidLoginResult(Status.Conflict);
    }

    public static TidLoginResult canceled() {
        return new TidLoginResult(Status.Canceled);
    }

    public static TidLoginResult invalidEmail() {
        return new TidLoginResult(Status.InvalidEmail);
    }

    public static TidLoginResult internalServerError() {
        return new TidLoginResult(Status.InternalServerError);
    }

    @Override
    public String toString() {
        return "net.brasaro.travellerid.core.TidLoginResult{" +
                "status=" + status +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TidLoginResult that = (TidLoginResult) o;

        if (status != that.status) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The null branch cannot be reached through the factories, since each one passes a
        // non-null status constant.
        return status != null ? status.hashCode() : 0;
    }
}
