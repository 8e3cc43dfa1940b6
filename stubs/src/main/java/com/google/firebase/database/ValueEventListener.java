/*
 * Stand-in for ValueEventListener of the Firebase Realtime Database (com.google.firebase:firebase-database,
 * not served here): told the value at its place, on the main thread. The tree in memory never refuses
 * a read, so onCancelled is not called.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
