/*
 * Stand-in for DatabaseError of the Firebase Realtime Database (com.google.firebase:firebase-database,
 * not served here): a refused read, which the tree in memory never gives.
 */
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
