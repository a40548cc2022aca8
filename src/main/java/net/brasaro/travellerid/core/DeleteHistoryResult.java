/*
 * Value object for the outcome of a history deletion. The constructor is private, so it is built
 * only through static factories that each fix one Status. equals and hashCode compare only the
 * status, so two success() results are equal, and toString prints the fully qualified class name
 * with the status.
 */
package net.brasaro.travellerid.core;

class DeleteHistoryResult {
    private final Status status;

    private DeleteHistoryResult(Status status) {
        this.status = status;
    }

    public static DeleteHistoryResult success() {
        return new DeleteHistoryResult(Status.Success);
    }

    public static DeleteHistoryResult unrecognised() {
        return new DeleteHistoryResult(Status.UnspecifiedFailure);
    }

    public static DeleteHistoryResult internalServerError() {
        return new DeleteHistoryResult(Status.InternalServerError);
    }

    public static DeleteHistoryResult serviceUnavailable() {
        return new DeleteHistoryResult(Status.Unavailable);
    }

    public enum Status {
        Success,
        Unavailable,
        UnspecifiedFailure,
        InternalServerError
    }

    @Override
    public String toString() {
        return "net.brasaro.travellerid.core.DeleteHistoryResult{" +
                "status=" + status +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeleteHistoryResult that = (DeleteHistoryResult) o;

        if (status != that.status) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each factory sets a non-null status, so the zero branch is only a guard.
        return status != null ? status.hashCode() : 0;
    }
}
