/*
 * Stand-in for firebase-database's DatabaseException (com.google.firebase.database; not served by
 * any registry): thrown for an invalid path or key and for a value that cannot be stored or read
 * into the requested class.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
