/*
 * Maps HTTP status codes from the remote configuration service onto a small set of named outcomes,
 * folding every code not listed here into Unrecognised.
 */
package net.brasaro.remoteconfig.errors;

/**
 * Enum describing all the possible http errors thrown by the remote configuration service
 */
public enum RemoteConfigHttpError {

    Success(200),
    BadRequest(400),
    UnexpectedInternalError(500),
    ServiceUnavailable(503),
    Unrecognised(-1);

    final int mErrorCode;

    RemoteConfigHttpError(final int errorCode) {
        this.mErrorCode = errorCode;
    }

    /**
     * Matches the literal code only, so 404 or 502 become Unrecognised; DefaultHttpExecutor also
     * passes -1 here after an IOException, which lands in the same default.
     */
    public static RemoteConfigHttpError getHttpError(final int httpErrorCode) {
        switch (httpErrorCode) {
            case 200:
                return RemoteConfigHttpError.Success;
            case 400:
                return RemoteConfigHttpError.BadRequest;
            case 500:
                return RemoteConfigHttpError.UnexpectedInternalError;
            case 503:
                return RemoteConfigHttpError.ServiceUnavailable;
            default:
                return RemoteConfigHttpError.Unrecognised;
        }

    }
}
