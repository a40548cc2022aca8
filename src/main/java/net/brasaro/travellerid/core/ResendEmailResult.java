/*
 * Outcome of a confirmation-email resend. It holds one Status, and the factories return one of
 * five shared instances, so the same status always yields the same object. Callers read the
 * outcome through getStatus.
 */
package net.brasaro.travellerid.core;

class ResendEmailResult {
    public enum Status {
        Success, BadRequest, UserNotFound, ServerError, UnspecifiedFailure
    }

    final private Status status;

    public Status getStatus() {
        return status;
    }

    private ResendEmailResult(Status status) {
        this.status = status;
    }

    /**
     * Created once when the class loads; since equals is not overridden, these shared instances
     * are what make == hold between results of equal status.
     */
    private static final ResendEmailResult success = new ResendEmailResult(Status.Success);
    public static ResendEmailResult success() {
        return success;
    }

    private static final ResendEmailResult badRequest = new ResendEmailResult(Status.BadRequest);
    public static ResendEmailResult badRequest() {
        return badRequest;
    }

    private static final ResendEmailResult userNotFound = new ResendEmailResult(Status.UserNotFound);
    public static ResendEmailResult userNotFound() {
        return userNotFound;
    }

    private static final ResendEmailResult serverError = new ResendEmailResult(Status.ServerError);
    public static ResendEmailResult serverError() {
        return serverError;
    }

    private static final ResendEmailResult unspecifiedFailure = new ResendEmailResult(Status.UnspecifiedFailure);
    public static ResendEmailResult unspecifiedError() {
        return unspecifiedFailure;
    }

    @Override
    public String toString() {
        return "net.brasaro.travellerid.core.ResendEmailResult{" +
                "status=" + status +
                '}';
    }
}
