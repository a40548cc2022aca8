package net.brasaro.autosuggestsdk.error;

/**
 * Exception class to be sent to the Listener by the Service.
 * NB: This exception should contain items that are not
 * related with implementation of any Http library used by the SDK,
 * if this was the case, we need to map the specific exception to
 * this Exception.
 */
public class SkyException extends RuntimeException {

    private SkyErrorType mErrorType;

    // properties for service exception
    private Integer mResponeStatus;
    /**
     * The status is boxed so that null can mark an error that is not a REST error; toString relies
     * on this.
     */
    private String mResponseBody;

    public SkyException(SkyErrorType errorType, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        mErrorType = errorType;
    }

    public SkyException(SkyErrorType errorType, Throwable throwable) {
        super(throwable);
        mErrorType = errorType;
    }

    public SkyException(SkyErrorType errorType, String detailMessage) {
        super(detailMessage);
        mErrorType = errorType;
    }

    public SkyException(SkyErrorType errorType) {
        mErrorType = errorType;
    }

    /**
     * Defaults to UNKNOWN. The other constructors store errorType as given, even null.
     */
    public SkyException() {
        mErrorType = SkyErrorType.UNKNOWN;
    }

    /**
     * Exception is a Rest Exception.
     *
     * @param errorType    - error type
     * @param status       - Http status code
     * @param responseBody - response body
     */
    public SkyException(SkyErrorType errorType, int status, String responseBody) {
        // Only this constructor sets the status, so only REST errors print the status line.
        this(errorType);
        mResponeStatus = status;
        mResponseBody = responseBody;
    }

    public SkyErrorType getErrorType() {
        return mErrorType;
    }

    /**
     * Gets the string representation of the exception. This covers both
     * REST errors from the server and internal exceptions.
     *
     * @return The string representation of the exception
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, message "Bad" with SERVICE gives "Bad (SERVICE)". A null message prints as
        // "null".
        String base = String.format("%s (%s)", getMessage(), mErrorType);

        sb.append(base);

        // Adds a second line such as "404 body". A null body prints as nothing after the status.
        if (mResponeStatus != null)
            sb.append(String.format("\n%s %s", mResponeStatus, mResponseBody == null ? "" : mResponseBody));

        return sb.toString();
    }
}
