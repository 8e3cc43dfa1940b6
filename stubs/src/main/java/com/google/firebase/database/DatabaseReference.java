/*
 * Stand-in for DatabaseReference of the Firebase Realtime Database (com.google.firebase:firebase-database,
 * not served here): a place in the process's tree (DatabaseTree) to write, read and listen to.
 * Writes take effect at once; their Tasks are already complete.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();

    private final DatabaseTree tree;
    private final DatabasePath path;

    DatabaseReference(DatabaseTree tree, DatabasePath path) {
        this.tree = tree;
        this.path = path;
    }

    /**
     * Keys are not checked here; the real child() throws for '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(tree, path.child(pathString));
    }

    /**
     * A new child with a unique key: 8 characters of the time in milliseconds, then 12 random ones,
     * all from an alphabet in ASCII order, so keys pushed later sort after earlier ones.
     */
    public DatabaseReference push() {
        StringBuilder key = new StringBuilder();
        long time = System.currentTimeMillis();
        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        key.append(timeChars);
        // Drawn afresh each time; within one millisecond the real SDK increments the previous
        // ones, keeping push order.
        for (int i = 0; i < 12; i++) key.append(PUSH_CHARS.charAt(random.nextInt(64)));
        return child(key.toString());
    }

    /** Strings, numbers, booleans, maps, lists and objects (by their public getters and fields). */
    public Task<Void> setValue(Object value) {
        Map<DatabasePath, Object> write = new HashMap<>();
        write.put(path, value);
        tree.write(write);
        return Tasks.forResult(null);
    }

    /** Sets each child (a key may be a path below this place) in one step; the others stay. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<DatabasePath, Object> write = new HashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) write.put(path.child(entry.getKey()), entry.getValue());
        tree.write(write);
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.stopListening(path, listener);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).tree == tree
                && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
