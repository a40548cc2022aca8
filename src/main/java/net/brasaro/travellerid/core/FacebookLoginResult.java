/*
 * Immutable value describing how a login attempt ended: a status, plus an HTTP status code, a raw
 * response body and credentials that only some outcomes carry. The static factories decide which
 * fields each outcome fills, and the chained private constructors default the code to 0, the body
 * to null and the credentials to the empty credentials constant. Equality and hashing cover every
 * field, so two results are equal only when status, code, body bytes and credentials all match.
 */
package net.brasaro.travellerid.core;

import java.util.Arrays;

class FacebookLoginResult {
    private final Status status;
    private final int code;
    private final byte[] bytes;
    private final FacebookCredentials credentials;

    public static FacebookLoginResult success() {
        return new FacebookLoginResult(Status.Success);
    }

    public static FacebookLoginResult conflict() {
        return new FacebookLoginResult(Status.Conflict);
    }

    public static FacebookLoginResult invalidEmail() {
        return new FacebookLoginResult(Status.InvalidEmail);
    }

    public static FacebookLoginResult badRequest() {
        return new FacebookLoginResult(Status.BadRequest);
    }

    public static FacebookLoginResult serverError() {
        return new FacebookLoginResult(Status.ServerError);
    }

    /**
     * The only factory that keeps the HTTP status and body, for responses that have no named
     * status of their own.
     */
    public static FacebookLoginResult unspecified(int httpStatus, byte[] httpContent) {
        return new FacebookLoginResult(Status.UnspecifiedFailure, httpStatus, httpContent);
    }

    public static FacebookLoginResult unconfirmedEmail() {
        return new FacebookLoginResult(Status.UnconfirmedEmail);
    }

    /**
     * Carries the given credentials instead of the empty default; the code stays 0 and the body
     * stays null.
     */
    public static FacebookLoginResult successButVerifyEmail(FacebookCredentials credentials) {
        return new FacebookLoginResult(Status.SuccessButVerifyEmail, 0, null, credentials);
    }

    private FacebookLoginResult(Status status) {
        this(status, 0, null);
    }

    /**
     * Filling in the empty credentials here gives every result built through the shorter
     * constructors non-null credentials, which equals and hashCode dereference.
     */
    private FacebookLoginResult(Status status, int httpStatus, byte[] httpContent) {
        this(status, httpStatus, httpContent, FacebookCredentials.EMPTY_CREDENTIALS);
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show up in
     * equals and hashCode.
     */
    public FacebookLoginResult(Status status, int httpStatus, byte[] httpContent, FacebookCredentials credentials) {
        this.status = status;
        this.code = httpStatus;
        this.bytes = httpContent;
        this.credentials = credentials;
    }

    @Override
    public String toString() {
        // Reports only status and code; the body and credentials are left out.
        return "net.brasaro.travellerid.core.authentication.LoginResult{" +
                "status=" + this.status +
                ", code=" + this.code +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        }
        else if (o == null || this.getClass() != o.getClass()) {
            result = false;
        }
        else {
            FacebookLoginResult that = (FacebookLoginResult) o;
            // Arrays.equals compares bodies by content and treats two null bodies as equal, so two
            // status-only results are equal when their credentials are.
            result = this.code == that.code
                  && Arrays.equals(this.bytes, that.bytes)
                  && this.credentials.equals(that.credentials)
                  && this.status == that.status ;
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = this.status.hashCode();
        result = 31 * result + this.code;
        // A null body hashes to 0, which matches equals treating two null bodies as equal.
        result = 31 * result + (this.bytes != null ? Arrays.hashCode(this.bytes) : 0);
        result = 31 * result + this.credentials.hashCode();
        return result;
    }

    public enum Status {
        Success,
        Conflict,
        BadRequest,
        InvalidEmail,
        ServerError,
        UnspecifiedFailure,
        SuccessButVerifyEmail,
        UnconfirmedEmail,
    }
}
