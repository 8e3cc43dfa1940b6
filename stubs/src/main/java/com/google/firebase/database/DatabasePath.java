/*
 * Part of the Firebase Realtime Database stand-in (com.google.firebase:firebase-database is not served
 * here): a path of keys from the root of the tree.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DatabasePath {
    static final DatabasePath ROOT = new DatabasePath(Collections.emptyList());

    final List<String> keys;

    private DatabasePath(List<String> keys) {
        this.keys = keys;
    }

    /** The path below this one; pathString may hold several keys separated by '/'. */
    DatabasePath child(String pathString) {
        List<String> joined = new ArrayList<>(keys);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) joined.add(key);
        }
        return new DatabasePath(Collections.unmodifiableList(joined));
    }

    /** Whether one path lies on the other's way to the root (or they are the same). */
    boolean overlaps(DatabasePath other) {
        int common = Math.min(keys.size(), other.keys.size());
        return keys.subList(0, common).equals(other.keys.subList(0, common));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabasePath && ((DatabasePath) other).keys.equals(keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
