/*
 * Stand-in for DatabaseException of the Firebase Realtime Database (com.google.firebase:firebase-database,
 * not served here): a value that cannot be written to the tree.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
