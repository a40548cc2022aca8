/*
 * Immutable outcome of importing recent searches, holding only a status. Instances come from the
 * static factories and are equal when their statuses match.
 */
package net.brasaro.travellerid.core;

class ImportRecentSearchesResult {
    private final Status status;

    /**
     * Private, so every instance comes from a factory and carries a non-null status, which lets
     * hashCode call status.hashCode() without a null check.
     */
    private ImportRecentSearchesResult(final Status status) {
        this.status = status;
    }

    public static ImportRecentSearchesResult success() {
        return new ImportRecentSearchesResult(Status.Success);
    }

    public static ImportRecentSearchesResult unavailable() {
        return new ImportRecentSearchesResult(Status.Unavailable);
    }

    public static ImportRecentSearchesResult notConfirmed() {
        return new ImportRecentSearchesResult(Status.InternalServerError);
    }

    public static ImportRecentSearchesResult unspecified() {
        return new ImportRecentSearchesResult(Status.UnspecifiedFailure);
    }

    @Override
    public String toString() {
        return "net.brasaro.travellerid.core.LoginResult{" +
                "status=" + status +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o)
        { result = true; }
        else if (o == null || getClass() != o.getClass())
        { result = false; }
        else {
            ImportRecentSearchesResult that = (ImportRecentSearchesResult) o;

            // Enum constants are singletons, so identity comparison is enough.
            result = status == that.status;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The hash is the status hash alone, matching equals, which compares only the status.
        int result = status.hashCode();
        return result;
    }

    public enum Status {
        Success, Unavailable, InternalServerError, UnspecifiedFailure
    }
}
