package net.brasaro.platform.database;

/**
 * Object that wraps around all kinds of database errors
 * An error type variable is added to understand what error has caused the exception
 */
public class GoPlacesDatabaseException extends RuntimeException {

    /**
     * Unchecked, so callers are not forced to catch it. The type is whatever the constructor
     * received, and may be null.
     */
    private GoPlacesDatabaseErrorType mErrorType;

    public GoPlacesDatabaseException(GoPlacesDatabaseErrorType pErrorType, String pDetailedMessage) {
        super(pDetailedMessage);
        mErrorType = pErrorType;
    }

    /**
     * With no message given, the message is taken from the cause's toString.
     */
    public GoPlacesDatabaseException(GoPlacesDatabaseErrorType pErrorType, Throwable pException) {
        super(pException);
        mErrorType = pErrorType;
    }

    public GoPlacesDatabaseErrorType getErrorType() {
        return mErrorType;
    }
}
