/*
 * Stand-in for firebase-database's DatabaseError (com.google.firebase.database; not served by any
 * registry): the reason a listener was cancelled, with a code and a message. The in-memory database
 * of this stand-in has no security rules and no network, so it never cancels a listener itself.
 */
package com.google.firebase.database;

public class DatabaseError {

    /**
     * Only this error code is defined in this stub; Firebase's DatabaseError also has codes such
     * as PERMISSION_DENIED and DISCONNECTED.
     */
    public static final int USER_CODE_EXCEPTION = -11;

    private final int mCode;
    private final String mMessage;
    private final String mDetails;

    private DatabaseError(int code, String message, String details) {
        mCode = code;
        mMessage = message;
        mDetails = details == null ? "" : details;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an exception:\n" + e.getMessage(), null);
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDetails() {
        return mDetails;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + mMessage);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + mMessage;
    }
}
