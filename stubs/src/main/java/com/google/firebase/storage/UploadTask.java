/*
 * Stand-in for UploadTask of Cloud Storage for Firebase (com.google.firebase:firebase-storage, not
 * served here): copies a file into the device's store (see StorageReference.putFile).
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference reference;
    private final Callable<InputStream> source;
    private final File destination;

    UploadTask(StorageReference reference, Callable<InputStream> source, File destination) {
        this.reference = reference;
        this.source = source;
        this.destination = destination;
    }

    @Override
    TaskSnapshot run() throws Exception {
        InputStream in = source.call();
        if (in == null) throw new StorageException("Cannot read the file to upload to " + reference.getPath(), null);
        StorageReference.copyToFile(in, destination, bytes -> progress(new TaskSnapshot(reference, bytes)));
        return new TaskSnapshot(reference, destination.length());
    }

    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;

        TaskSnapshot(StorageReference storage, long bytesTransferred) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
