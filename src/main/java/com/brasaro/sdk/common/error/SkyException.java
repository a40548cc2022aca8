/*
 * Unchecked exception that carries a SkyErrorType and, when built from an HTTP response, its
 * status code and body. The constructors differ only in which of message, cause, status and body
 * they set; anything not passed stays null, and the no-argument form falls back to UNKNOWN_ERROR.
 */
package com.brasaro.sdk.common.error;

/**
 * The exception base class that can hold other error types
 */
public class SkyException extends RuntimeException {

    private SkyErrorType mErrorType;
    /**
     * Boxed so that null can mean no status; toString prints the status and body only when this is
     * non-null.
     */
    private Integer mResponeStatus;
    private String mResponseBody;

    public SkyException(SkyErrorType errorType,String detailMessage, Throwable throwable){
        super(detailMessage, throwable);
        mErrorType = errorType;
    }

    public SkyException(SkyErrorType errorType, Throwable throwable){
        super(throwable);
        mErrorType = errorType;
    }

    public SkyException(SkyErrorType errorType,String detailMessage) {
        super(detailMessage);
        mErrorType = errorType;
    }

    public SkyException(SkyErrorType errorType) {
        mErrorType = errorType;
    }

    public SkyException() {
        mErrorType = SkyErrorType.UNKNOWN_ERROR;
    }

    public SkyException(SkyErrorType errorType, int status) {
        this(errorType);
        mResponeStatus = status;
    }

    public SkyException(SkyErrorType errorType, int status, String body) {
        this(errorType);
        mResponeStatus = status;
        mResponseBody = body;
    }

    /**
     * Status stays null here, so toString does not print the body that this constructor stores.
     */
    public SkyException(SkyErrorType errorType, Throwable throwable, String body) {
        super(throwable);
        mErrorType = errorType;
        mResponseBody = body;
    }

    public Integer getmResponeStatus() {
        return mResponeStatus;
    }

    public String getmResponseBody() {
        return mResponseBody;
    }

    public SkyErrorType getErrorType() {
        return mErrorType;
    }

    /**
     * With status 404, body "x", type SESSION_NOT_FOUND and no message this yields "null
     * (SESSION_NOT_FOUND)" then a newline and "404 x"; a null body prints as an empty string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String base = String.format("%s (%s)", getMessage(), mErrorType);
        sb.append(base);
        if (mResponeStatus != null) {
            sb.append(String.format("\n%s %s", mResponeStatus, mResponseBody == null ? "" : mResponseBody));
        }
        return sb.toString();
    }
}
