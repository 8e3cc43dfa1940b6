/*
 * Stand-in for DataSnapshot of the Firebase Realtime Database (com.google.firebase:firebase-database,
 * not served here): the value at one place of the tree when a listener was called.
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChildren() {
        return node instanceof Map;
    }

    /** A String, Long, Double or Boolean; a Map or List for a node; null where there is nothing. */
    public Object getValue() {
        return DatabaseTree.toValue(node);
    }
}
