/*
 * Stand-in for FirebaseStorage of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * which no registry here serves. A small working replacement: the files are kept on the device, under
 * firebase-storage/ in the app's files directory, one file per reference path.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        File root = new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage");
        if (instance == null || !instance.root.equals(root)) instance = new FirebaseStorage(root);
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
