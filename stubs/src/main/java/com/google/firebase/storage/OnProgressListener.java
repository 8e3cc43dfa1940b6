/*
 * Stand-in for OnProgressListener of Cloud Storage for Firebase (com.google.firebase:firebase-storage,
 * not served here): told, on the main thread, of each block a StorageTask has copied.
 */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
