/*
 * Stand-in for FirebaseDatabase of the Firebase Realtime Database (com.google.firebase:firebase-database),
 * which no registry here serves. A small working replacement: one tree of values shared by the
 * process (DatabaseTree), written and read through DatabaseReference, with value listeners that fire
 * on the main thread when the data under them changes. Nothing leaves the process.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final DatabaseTree tree = new DatabaseTree();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, DatabasePath.ROOT);
    }

    /** Accepted: the tree lives in memory for the life of the process either way. */
    public void setPersistenceEnabled(boolean enabled) {
    }
}
