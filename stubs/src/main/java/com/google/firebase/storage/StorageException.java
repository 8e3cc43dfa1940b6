/*
 * Stand-in for StorageException of Cloud Storage for Firebase (com.google.firebase:firebase-storage,
 * not served here): a failed upload or download.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    StorageException(String message, Throwable cause) {
        super(message == null ? "The file could not be copied." : message, cause);
    }

    static StorageException notFound(StorageReference reference) {
        return new StorageException("No file is stored at " + reference.getPath() + ".", null);
    }
}
